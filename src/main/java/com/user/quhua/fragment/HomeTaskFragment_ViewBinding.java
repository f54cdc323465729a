/*
 * Binds HomeTaskFragment's header, web view container, loading image, loading text and loading
 * overlay from the inflated layout. Clicks on the overlay go through a debouncing listener to
 * reLoad. unbind, allowed only once, clears these fields and removes the listener.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class HomeTaskFragment_ViewBinding implements Unbinder {
  private HomeTaskFragment target;

  private View viewLoadingLayout;

  @UiThread
  public HomeTaskFragment_ViewBinding(final HomeTaskFragment target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredView(source, R.id.home_task_header, "field 'mHeader'");
    target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'mWebViewLayout'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    // The overlay is both stored as a LinearLayout and made clickable, so it is also kept in
    // viewLoadingLayout for unbind.
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout' and method 'reLoad'");
    target.loadingLayout = Utils.castView(view, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    viewLoadingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reLoad();
      }
    });
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaskFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mWebViewLayout = null;
    target.imgLoading = null;
    target.loadingLayout = null;
    target.loadingText = null;

    // The listener captures target, so detaching it drops the last link from the view back to the
    // fragment.
    viewLoadingLayout.setOnClickListener(null);
    viewLoadingLayout = null;
  }
}
