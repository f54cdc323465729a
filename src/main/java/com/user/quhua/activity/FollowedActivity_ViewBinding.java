/*
 * Finds FollowedActivity's SmartTabLayout and ViewPager by id and stores them in its mTab and
 * mViewPager fields, with no click handlers. unbind() nulls both and throws IllegalStateException
 * on a second call.
 */
package com.user.quhua.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;

public class FollowedActivity_ViewBinding implements Unbinder {
  private FollowedActivity target;

  @UiThread
  public FollowedActivity_ViewBinding(FollowedActivity target, View source) {
    this.target = target;

    // Both lookups are required and typed. A layout lacking R.id.tab or R.id.viewPager, or holding
    // another class there, fails with IllegalStateException.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
