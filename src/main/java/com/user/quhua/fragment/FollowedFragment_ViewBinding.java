/*
 * Fills FollowedFragment's single list field from its inflated view when constructed, and clears
 * it in unbind. Each instance serves one bind and one unbind.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class FollowedFragment_ViewBinding implements Unbinder {
  private FollowedFragment target;

  @UiThread
  public FollowedFragment_ViewBinding(FollowedFragment target, View source) {
    this.target = target;

    // Throws at once if R.id.recycler is missing or is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
