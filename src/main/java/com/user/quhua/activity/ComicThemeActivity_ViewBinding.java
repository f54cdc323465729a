/*
 * Binds twelve ComicThemeActivity fields to views in a source tree: the collapsing toolbar, app
 * bar, tab strip, pager, buttons, text views, tag row and header image. No listener is set here,
 * and unbind only nulls the fields.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;

public class ComicThemeActivity_ViewBinding implements Unbinder {
  private ComicThemeActivity target;

  @UiThread
  public ComicThemeActivity_ViewBinding(ComicThemeActivity target, View source) {
    this.target = target;

    // The field name and the id differ here: the id collapsing fills mCollapsingTitle.
    target.mCollapsingTitle = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsingTitle'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBtnStartRead = Utils.findRequiredViewAsType(source, R.id.btnStartRead, "field 'mBtnStartRead'", Button.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'mTvHistory'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // layoutFollow is looked up with findRequiredView and no type, so any View class is accepted
    // for mLayoutFollow.
    target.mLayoutFollow = Utils.findRequiredView(source, R.id.layoutFollow, "field 'mLayoutFollow'");
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'mBtnFollow'", TextView.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.tvViewNum, "field 'mTvViewNum'", TextView.class);
    // tagGroupView has to be a LinearLayout, or the typed lookup throws.
    target.mTagGroupView = Utils.findRequiredViewAsType(source, R.id.tagGroupView, "field 'mTagGroupView'", LinearLayout.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicThemeActivity target = this.target;
    // target is set to null on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve fields need clearing, because no listeners were attached.
    target.mCollapsingTitle = null;
    target.mAppbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mBtnStartRead = null;
    target.mTvHistory = null;
    target.mToolbar = null;
    target.mLayoutFollow = null;
    target.mBtnFollow = null;
    target.mTvViewNum = null;
    target.mTagGroupView = null;
    target.mImgHead = null;
  }
}
