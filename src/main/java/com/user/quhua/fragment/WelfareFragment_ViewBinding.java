/*
 * Fills WelfareFragment's status and mRecyclerView fields from a source view in the constructor,
 * failing if either id is missing or if the list view is not a RecyclerView, and sets both fields
 * back to null in unbind.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  @UiThread
  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.mRecyclerView = null;
  }
}
