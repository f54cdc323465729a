/*
 * Binds EditUserInfoActivity's avatar image and its nickname, sex and ID labels. It sends clicks
 * from six views (back, avatar, nickname, sex, autograph and btnbg) to one onViewClicked(View)
 * handler that receives the tapped view. Each clickable view is kept in its own field only so
 * unbind() can remove its listener. unbind() nulls the activity's four view fields first, then
 * detaches and drops the six listeners; a second call throws because target is already null.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * The six viewBtn fields hold views that have no field in the activity. Without them, unbind()
   * could not reach these views to clear their listeners.
   */
  private View viewBtnBack;

  private View viewBtnEditAvatar;

  private View viewBtnEditNickname;

  private View viewBtnEditSex;

  private View viewBtnEditAutograph;

  private View viewBtnbg;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // mImgHead gets no listener here; avatar taps come from the separate btnEditAvatar view.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'mTvID'", TextView.class);
    // All six listeners call the same handler with the clicked view v. Adding a clickable view
    // therefore needs a new field here, a lookup and listener in this constructor, and a matching
    // clear in unbind().
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditAvatar, "method 'onViewClicked'");
    viewBtnEditAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditNickname, "method 'onViewClicked'");
    viewBtnEditNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditSex, "method 'onViewClicked'");
    viewBtnEditSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditAutograph, "method 'onViewClicked'");
    viewBtnEditAutograph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnbg, "method 'onViewClicked'");
    viewBtnbg = view;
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
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvNickname = null;
    target.mTvSex = null;
    target.mTvID = null;

    // Removing the listeners releases the anonymous listener objects, which reach the activity
    // through the final target parameter.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnEditAvatar.setOnClickListener(null);
    viewBtnEditAvatar = null;
    viewBtnEditNickname.setOnClickListener(null);
    viewBtnEditNickname = null;
    viewBtnEditSex.setOnClickListener(null);
    viewBtnEditSex = null;
    viewBtnEditAutograph.setOnClickListener(null);
    viewBtnEditAutograph = null;
    viewBtnbg.setOnClickListener(null);
    viewBtnbg = null;
  }
}
