/*
 * Binds DeleteAccountActivity's text field and wires the send button to its no-argument
 * onViewClicked(). unbind() clears the field and the listener, and throws if it is called a second
 * time.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  /**
   * Kept only so unbind() can detach the listener from the send button.
   */
  private View viewBtnSend;

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
    viewBtnSend = view;
    // The debouncing listener drops further taps on any debounced view until a runnable it posts
    // to the main thread has run.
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
    DeleteAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
