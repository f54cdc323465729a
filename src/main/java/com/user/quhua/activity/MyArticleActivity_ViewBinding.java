/*
 * Binds MyArticleActivity's topTitleView as a plain View and clears it on unbind(), which throws
 * if called again.
 */
package com.user.quhua.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class MyArticleActivity_ViewBinding implements Unbinder {
  private MyArticleActivity target;

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target, View source) {
    this.target = target;

    // This required lookup is untyped: any view class with this id is accepted, but a missing id
    // throws IllegalStateException.
    target.topTitleView = Utils.findRequiredView(source, R.id.topTitleView, "field 'topTitleView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleView = null;
  }
}
