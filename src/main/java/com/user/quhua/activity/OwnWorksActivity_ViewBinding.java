/*
 * Finds OwnWorksActivity's RecyclerView under R.id.recycler and stores it in mRecycler. unbind()
 * nulls it and throws IllegalStateException if it has already run.
 */
package com.user.quhua.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class OwnWorksActivity_ViewBinding implements Unbinder {
  private OwnWorksActivity target;

  @UiThread
  public OwnWorksActivity_ViewBinding(OwnWorksActivity target, View source) {
    this.target = target;

    // A missing R.id.recycler, or a view there that is not a RecyclerView, fails the constructor
    // with IllegalStateException.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
