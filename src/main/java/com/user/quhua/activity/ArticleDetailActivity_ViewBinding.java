/*
 * Connects the five @BindView fields of ArticleDetailActivity to the views in a source tree, and
 * clears them again. The constructor resolves each id once with Utils.findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type. unbind nulls the same fields.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // refresh and recyclerView feed createRefreshLayout and createRecyclerView, so these fields
    // must be set before the activity builds its list.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", TextView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btnReport, "field 'btnReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.etComment = null;
    target.btnSend = null;
    target.btnReport = null;
  }
}
