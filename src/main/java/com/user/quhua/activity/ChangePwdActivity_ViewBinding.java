/*
 * Binds the code and password inputs and the get-code button of ChangePwdActivity, and sends
 * clicks from both the get-code and confirm buttons to one onViewClicked(View). unbind clears the
 * four fields and removes both listeners.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View viewBtnGetCode;

  private View viewBtnConfirmChange;

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mEtAgainPassword = Utils.findRequiredViewAsType(source, R.id.etAgainPassword, "field 'mEtAgainPassword'", EditText.class);
    // btnGetCode is looked up once and used both as the mBtnGetCode field and as a click source.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'mBtnGetCode'", Button.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons reach this same method with the clicked view, so onViewClicked has to
        // branch on that view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmChange, "method 'onViewClicked'");
    viewBtnConfirmChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mEtPassword = null;
    target.mEtAgainPassword = null;
    target.mBtnGetCode = null;

    // Both saved views lose their listeners before the references are dropped.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnConfirmChange.setOnClickListener(null);
    viewBtnConfirmChange = null;
  }
}
