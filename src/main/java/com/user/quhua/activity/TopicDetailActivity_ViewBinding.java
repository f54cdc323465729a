/*
 * Wires TopicDetailActivity's annotated fields and click handlers to views found by id. The
 * constructor looks up each required view, by default under the window's decor view, casts it to
 * the field's type, and installs debouncing listeners that forward to onClick and onPushMsgClick.
 * unbind reverses this: it nulls every bound field, detaches both listeners, and can succeed only
 * once.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.user.quhua.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private TopicDetailActivity target;

  /**
   * Kept so unbind can remove the listener. btnPushMsg has no field on the activity, so
   * btnPushMsgView is its only reference here.
   */
  private View btnFollowView;

  private View btnPushMsgView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type, so a layout change surfaces at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    // btnFollow binds both a field and a click method, so it is found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = Utils.castView(view, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
    btnFollowView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mBlur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'mBlur'", ImageView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tbv_roofplacement = Utils.findRequiredViewAsType(source, R.id.tbvRoofplacement, "field 'tbv_roofplacement'", TextBannerView.class);
    // Only a method is bound to btnPushMsg, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.btnPushMsg, "method 'onPushMsgClick'");
    btnPushMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPushMsgClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mAppbar = null;
    target.mCollapsing = null;
    target.mNum = null;
    target.mBtnFollow = null;
    target.mImgHead = null;
    target.mBlur = null;
    target.mBtnBack = null;
    target.tvIntroduce = null;
    target.tbv_roofplacement = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous classes
    // that capture target.
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnPushMsgView.setOnClickListener(null);
    btnPushMsgView = null;
  }
}
