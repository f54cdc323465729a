/*
 * Binds ManagerSafeActivity's five status labels and routes taps on five views to one
 * onViewClicked(View) handler that receives the tapped view. Only btnSina is also kept as an
 * activity field, stored as a plain View; the other four views exist here only as listener
 * holders. unbind() nulls six activity fields, then clears and drops the five listeners; a second
 * call throws.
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

public class ManagerSafeActivity_ViewBinding implements Unbinder {
  private ManagerSafeActivity target;

  /**
   * Holds the same view as target.mBtnSina. It is kept separately so unbind() can still reach the
   * view after the activity field is nulled.
   */
  private View viewBtnSina;

  private View viewBtnWX;

  private View viewBtnQQ;

  private View viewBtnPhoneTel;

  private View viewBtnChangePwd;

  @UiThread
  public ManagerSafeActivity_ViewBinding(final ManagerSafeActivity target, View source) {
    this.target = target;

    View view;
    // All five labels are required and must be TextViews, or the constructor throws.
    target.mTvWXStatus = Utils.findRequiredViewAsType(source, R.id.tvWXStatus, "field 'mTvWXStatus'", TextView.class);
    target.mTvSinaStatus = Utils.findRequiredViewAsType(source, R.id.tvSinaStatus, "field 'mTvSinaStatus'", TextView.class);
    target.mTvQQStatus = Utils.findRequiredViewAsType(source, R.id.tvQQStatus, "field 'mTvQQStatus'", TextView.class);
    target.mTvTelStatus = Utils.findRequiredViewAsType(source, R.id.tvTelStatus, "field 'mTvTelStatus'", TextView.class);
    target.mTvPwdStatus = Utils.findRequiredViewAsType(source, R.id.tvPwdStatus, "field 'mTvPwdStatus'", TextView.class);
    // btnSina is looked up once: the untyped View goes straight into mBtnSina and into the
    // listener, so no cast check is made.
    view = Utils.findRequiredView(source, R.id.btnSina, "field 'mBtnSina' and method 'onViewClicked'");
    target.mBtnSina = view;
    viewBtnSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four views follow one pattern: a required lookup, the view kept here, and a
    // debouncing listener that forwards the view to the shared handler.
    view = Utils.findRequiredView(source, R.id.btnWX, "method 'onViewClicked'");
    viewBtnWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQQ, "method 'onViewClicked'");
    viewBtnQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneTel, "method 'onViewClicked'");
    viewBtnPhoneTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePwd, "method 'onViewClicked'");
    viewBtnChangePwd = view;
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
    ManagerSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWXStatus = null;
    target.mTvSinaStatus = null;
    target.mTvQQStatus = null;
    target.mTvTelStatus = null;
    target.mTvPwdStatus = null;
    // mBtnSina is nulled with the other fields, but its listener is removed below through
    // viewBtnSina, which still points to the same view.
    target.mBtnSina = null;

    viewBtnSina.setOnClickListener(null);
    viewBtnSina = null;
    viewBtnWX.setOnClickListener(null);
    viewBtnWX = null;
    viewBtnQQ.setOnClickListener(null);
    viewBtnQQ = null;
    viewBtnPhoneTel.setOnClickListener(null);
    viewBtnPhoneTel = null;
    viewBtnChangePwd.setOnClickListener(null);
    viewBtnChangePwd = null;
  }
}
