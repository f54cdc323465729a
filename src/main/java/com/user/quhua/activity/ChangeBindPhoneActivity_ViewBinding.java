/*
 * Binds the mTvTel field of ChangeBindPhoneActivity and sends btnFinish clicks to its
 * onViewClicked. unbind clears the field and detaches the listener.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  private ChangeBindPhoneActivity target;

  private View viewBtnFinish;

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'mTvTel'", TextView.class);
    // btnFinish is needed only for its click, so it is kept here rather than on the activity;
    // onViewClicked takes no view.
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTel = null;

    // The saved view loses its listener, so it no longer refers to the activity.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
