/*
 * Binds PurchaseVipActivity's avatar, top-right button, RecyclerView, top background, nickname,
 * no-login and VIP-info labels, and purchase button. Clicks on six of them go to one
 * onViewClicked(View) handler that receives the tapped view. Each clickable id is looked up twice:
 * once typed into the activity field and once as a plain View kept here, so the field and the
 * listener holder are the same object. unbind() nulls the eight fields, then clears the six
 * listeners; a repeat call throws.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;

/**
 * The fields and the click views are all found by their R.id names.
 */
public class PurchaseVipActivity_ViewBinding implements Unbinder {
  private PurchaseVipActivity target;

  /**
   * The six view fields mirror activity fields that unbind() nulls first. Keeping separate
   * references lets unbind() still remove the listeners afterwards.
   */
  private View viewImgHead;

  private View viewTvNickname;

  private View viewTvVipInfo;

  private View viewTvNoLogin;

  private View viewBtnTopRight;

  private View viewBtnPurchaseVip;

  @UiThread
  public PurchaseVipActivity_ViewBinding(final PurchaseVipActivity target, View source) {
    this.target = target;

    View view;
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    target.mBtnTopRight = Utils.findRequiredViewAsType(source, R.id.btnTopRight, "field 'mBtnTopRight'", ImageView.class);
    // The field is named mRecyclerView, but the layout id is R.id.recycler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // mTopBg and mRecyclerView are bound as fields only and get no click listener.
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'mTopBg'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvNoLogin = Utils.findRequiredViewAsType(source, R.id.tvNoLogin, "field 'mTvNoLogin'", TextView.class);
    target.mTvVipInfo = Utils.findRequiredViewAsType(source, R.id.tvVipInfo, "field 'mTvVipInfo'", TextView.class);
    target.mBtnPurchaseVip = Utils.findRequiredViewAsType(source, R.id.btnPurchaseVip, "field 'mBtnPurchaseVip'", Button.class);
    // This is the second lookup of R.id.imgHead. The typed lookup above already confirmed it is a
    // RoundedImageView, so this untyped one fetches the same view for its listener.
    view = Utils.findRequiredView(source, R.id.imgHead, "method 'onViewClicked'");
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNickname, "method 'onViewClicked'");
    viewTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVipInfo, "method 'onViewClicked'");
    viewTvVipInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoLogin, "method 'onViewClicked'");
    viewTvNoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "method 'onViewClicked'");
    viewBtnTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The purchase button reports to the shared handler, like the avatar and labels, rather than
    // to a dedicated method, so the handler receives it as v.
    view = Utils.findRequiredView(source, R.id.btnPurchaseVip, "method 'onViewClicked'");
    viewBtnPurchaseVip = view;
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
    PurchaseVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mBtnTopRight = null;
    target.mRecyclerView = null;
    target.mTopBg = null;
    target.mTvNickname = null;
    target.mTvNoLogin = null;
    target.mTvVipInfo = null;
    target.mBtnPurchaseVip = null;

    // Detaching each listener releases the anonymous listener, which keeps the activity reachable
    // through the constructor's final target parameter.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvNickname.setOnClickListener(null);
    viewTvNickname = null;
    viewTvVipInfo.setOnClickListener(null);
    viewTvVipInfo = null;
    viewTvNoLogin.setOnClickListener(null);
    viewTvNoLogin = null;
    viewBtnTopRight.setOnClickListener(null);
    viewBtnTopRight = null;
    viewBtnPurchaseVip.setOnClickListener(null);
    viewBtnPurchaseVip = null;
  }
}
