/*
 * Binds LoginActivity's password-login and verify-login buttons, its pager, root and title
 * layouts, and btnBlack. The two buttons are wired to two separate no-argument handlers. Each
 * button is both an activity field and a click source, so its lookup result is cast into the field
 * and also kept here for unbind(). btnBlack is bound as a plain View field with no listener.
 * unbind() nulls six fields, then detaches the two listeners, and throws if it has already run.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnPwdLogin;

  private View viewBtnVerifyLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing R.id.btnPwdLogin fails
    // with a message pointing at both.
    view = Utils.findRequiredView(source, R.id.btnPwdLogin, "field 'mBtnPwdLogin' and method 'onMBtnPwdLoginClicked'");
    target.mBtnPwdLogin = Utils.castView(view, R.id.btnPwdLogin, "field 'mBtnPwdLogin'", TextView.class);
    viewBtnPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnPwdLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyLogin, "field 'mBtnVerifyLogin' and method 'onMBtnVerifyLoginClicked'");
    target.mBtnVerifyLogin = Utils.castView(view, R.id.btnVerifyLogin, "field 'mBtnVerifyLogin'", TextView.class);
    viewBtnVerifyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnVerifyLoginClicked();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutLoginRootView = Utils.findRequiredViewAsType(source, R.id.layoutLoginRootView, "field 'mLayoutLoginRootView'", RelativeLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    // This lookup is untyped: btnBlack is stored as a View, so any view class with this id is
    // accepted.
    target.btnBlack = Utils.findRequiredView(source, R.id.btnBlack, "field 'btnBlack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPwdLogin = null;
    target.mBtnVerifyLogin = null;
    target.mViewPager = null;
    target.mLayoutLoginRootView = null;
    target.mTitleLayout = null;
    target.btnBlack = null;

    // Only the two login buttons carry listeners here; btnBlack has none to clear.
    viewBtnPwdLogin.setOnClickListener(null);
    viewBtnPwdLogin = null;
    viewBtnVerifyLogin.setOnClickListener(null);
    viewBtnVerifyLogin = null;
  }
}
