/*
 * Binds HomeHomeFragment's search button, list and pull-to-refresh layout when constructed, and
 * clears all three in unbind.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class HomeHomeFragment_ViewBinding implements Unbinder {
  private HomeHomeFragment target;

  @UiThread
  public HomeHomeFragment_ViewBinding(HomeHomeFragment target, View source) {
    this.target = target;

    // The search button is looked up as a plain View, so only its presence is checked, not its
    // type.
    target.mBtnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch'");
    // Typed lookups throw at once if the id is missing or the view has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSearch = null;
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
