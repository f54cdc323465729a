/*
 * Binds the refresh layout, list, close button and count text of CommentDetailActivity to views in
 * a source tree, and nulls those four fields again in unbind.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btnClose is bound as a field only, and no click listener is attached to it here.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeat unbind finds target already null and throws IllegalStateException.
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.btnClose = null;
    target.tvNum = null;
  }
}
