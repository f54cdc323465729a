/*
 * Fills HomeBookshelfFragment's indicator, pager, cancel and edit buttons and status view from its
 * inflated view, and clears all five in unbind. No click listeners are set here, so the fragment
 * wires the buttons itself.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;
import github.chenupt.springindicator.SpringIndicator;

public class HomeBookshelfFragment_ViewBinding implements Unbinder {
  private HomeBookshelfFragment target;

  @UiThread
  public HomeBookshelfFragment_ViewBinding(HomeBookshelfFragment target, View source) {
    this.target = target;

    // Each typed lookup throws at once if the id is missing or the view has another type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", SpringIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'mBtnCancel'", ImageButton.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'mBtnEdit'", ImageButton.class);
    // status is looked up as a plain View, so its type is never checked. Only its presence is
    // required.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookshelfFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.mBtnCancel = null;
    target.mBtnEdit = null;
    target.status = null;
  }
}
