/*
 * Binds HomeCircleFragment's search button, tab strip and pager, and routes clicks on btnPush to
 * the fragment's onClick. unbind clears the fields and detaches that listener.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;

public class HomeCircleFragment_ViewBinding implements Unbinder {
  private HomeCircleFragment target;

  private View viewBtnPush;

  @UiThread
  public HomeCircleFragment_ViewBinding(final HomeCircleFragment target, View source) {
    this.target = target;

    View view;
    target.mBtnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch'");
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The message names the method being bound, so a missing btnPush reports that onClick could
    // not be wired.
    view = Utils.findRequiredView(source, R.id.btnPush, "method 'onClick'");
    // Kept only so that unbind can find the view again and remove its listener.
    viewBtnPush = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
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
    HomeCircleFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSearch = null;
    target.mTab = null;
    target.mViewPager = null;

    // The anonymous listener holds target, so it has to be removed, or the button would keep the
    // fragment alive after unbinding.
    viewBtnPush.setOnClickListener(null);
    viewBtnPush = null;
  }
}
