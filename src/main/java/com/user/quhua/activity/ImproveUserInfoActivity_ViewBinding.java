/*
 * Binds ImproveUserInfoActivity's nickname input, sex radio group and its two buttons, the layout
 * root, the finish image and the avatar. Clicks on the finish image, the avatar and btnBlack go to
 * one onViewClicked(View) handler. btFinish and imgHead serve both as activity fields and as click
 * sources, so each is looked up once, cast, and then given a listener. unbind() nulls all seven
 * fields, then clears the three listeners; a repeat call throws.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;

public class ImproveUserInfoActivity_ViewBinding implements Unbinder {
  private ImproveUserInfoActivity target;

  private View viewBtFinish;

  private View viewImgHead;

  private View viewBtnBlack;

  @UiThread
  public ImproveUserInfoActivity_ViewBinding(final ImproveUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView puts the same view object in the field and gives it the
    // listener. castView throws IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'onViewClicked'");
    target.btFinish = Utils.castView(view, R.id.btFinish, "field 'btFinish'", ImageView.class);
    viewBtFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditText.class);
    target.mSexGroup = Utils.findRequiredViewAsType(source, R.id.sexGroup, "field 'mSexGroup'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rbMan, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rbWoman, "field 'mRbWoman'", RadioButton.class);
    // Same pattern as btFinish: one lookup feeds both mImgHead and the avatar's click listener.
    view = Utils.findRequiredView(source, R.id.imgHead, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutImproveInfo = Utils.findRequiredViewAsType(source, R.id.layoutImproveInfo, "field 'layoutImproveInfo'", RelativeLayout.class);
    // btnBlack has no activity field, so viewBtnBlack is the only reference unbind() has for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.btnBlack, "method 'onViewClicked'");
    viewBtnBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners. Every listener holds the activity, so both steps are
    // needed to drop references to it.
    target.btFinish = null;
    target.mEtNickName = null;
    target.mSexGroup = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mImgHead = null;
    target.layoutImproveInfo = null;

    viewBtFinish.setOnClickListener(null);
    viewBtFinish = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewBtnBlack.setOnClickListener(null);
    viewBtnBlack = null;
  }
}
