/*
 * Fills the fragment's recycler field from the view with id recycler, failing if it is missing,
 * and clears that field on unbind.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class HistoryFragment2_ViewBinding implements Unbinder {
  private HistoryFragment2 target;

  @UiThread
  public HistoryFragment2_ViewBinding(HistoryFragment2 target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment2 target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
