/*
 * Connects UserHomeActivity's fields and click handling to the views of its inflated layout, in
 * the shape ButterKnife bindings take. The constructor looks up each view by id in source, casts
 * it to the field's type and stores it on target. Five clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick, and those views are kept in this
 * object's own fields. unbind must run once, after the constructor, and reverses both steps so
 * neither the fields nor the listeners keep the views reachable.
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
import com.user.quhua.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * gone, which is how a second unbind is caught.
   */
  private UserHomeActivity target;

  /**
   * Each clickable view is held here, apart from the target's fields, so unbind can remove its
   * listener; btnFans and btnFollows have no target field at all.
   */
  private View viewBtnFollow;

  private View viewTvReport;

  private View viewBtnEdit;

  private View viewBtnFans;

  private View viewBtnFollows;

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mUserAutograph = Utils.findRequiredViewAsType(source, R.id.tvUserAutograph, "field 'mUserAutograph'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'mTvFansNum'", TextView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'mTvFollowNum'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'mTvPost'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBlur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'mBlur'", ImageView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast, so the same object gets the field value and the listener.
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = Utils.castView(view, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
    viewBtnFollow = view;
    // The debouncing listener drops taps that come right after an accepted one before doClick
    // runs; every bound view shares the single target.onClick, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReport, "field 'mReport' and method 'onClick'");
    target.mReport = Utils.castView(view, R.id.tvReport, "field 'mReport'", TextView.class);
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'mBtnEdit' and method 'onClick'");
    // Kept as a plain View, so no cast is done and any view type with this id is accepted.
    target.mBtnEdit = view;
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only, so the error text names the method and no field is set.
    view = Utils.findRequiredView(source, R.id.btnFans, "method 'onClick'");
    viewBtnFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFollows, "method 'onClick'");
    viewBtnFollows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second call finds target already null and fails here instead of touching the views of a
    // torn-down screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mImgHead = null;
    target.mUserAutograph = null;
    target.mTvFansNum = null;
    target.mTvFollowNum = null;
    target.mTvPost = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mCollapsing = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mBlur = null;
    target.mBtnFollow = null;
    target.mReport = null;
    target.mBtnEdit = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity through the anonymous listeners.
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnFans.setOnClickListener(null);
    viewBtnFans = null;
    viewBtnFollows.setOnClickListener(null);
    viewBtnFollows = null;
  }
}
