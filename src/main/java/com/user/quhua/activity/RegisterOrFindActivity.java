/*
 * Runs both registration and password reset from one layout, with the mode fixed by an Intent
 * extra. Get-code checks the number locally, then asks the presenter, and a successful send starts
 * a countdown on the button. Submit checks the number, the code and both password entries, shows
 * loading and sends. The success and error callbacks dismiss loading, and on success the number is
 * posted on EventBus before the screen closes. The title and the submit label follow the mode.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.RegisterContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.RegisterPresenter;
import com.user.quhua.util.ReciprocalHelper;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.VerifyInputUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * One screen for registering (isRegister true) and for resetting a forgotten password. Both take
 * a mobile number, an SMS code and a new password typed twice.
 */
public class RegisterOrFindActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.RegisterView {

    /**
     * Set once from the Intent. A missing extra means password reset.
     */
    private boolean isRegister;

    private EditText mEtTel;
    private EditText mEtCode;
    private EditText mEtPassword;
    private EditText mEtAgainPassword;
    private Button mBtnGetCode;

    private ReciprocalHelper reciprocalHelper;

    public static void start(Context context, boolean isRegister) {
        Intent intent = new Intent(context, RegisterOrFindActivity.class);
        intent.putExtra("isRegister", isRegister);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_register_or_find;
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        isRegister = intent.getBooleanExtra("isRegister", false);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mEtTel = findViewById(R.id.etTel);
        mEtCode = findViewById(R.id.etCode);
        mEtPassword = findViewById(R.id.etPassword);
        mEtAgainPassword = findViewById(R.id.etAgainPassword);
        mBtnGetCode = findViewById(R.id.btnGetCode);
        ((TextView) findViewById(R.id.tvTitle)).setText(isRegister ? "注册" : "找回密码");
        ((TextView) findViewById(R.id.btnSubmit)).setText(isRegister ? "注册" : "确认修改");
        // onDestroy calls cancel on this without a null check, so it must exist by the time the
        // screen is destroyed.
        reciprocalHelper = new ReciprocalHelper();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnGetCode.setOnClickListener(v -> requestCode());
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    public void onClickRegisterBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown started in showRequestCodeSuccess, which was given this activity
        // and the button.
        reciprocalHelper.cancel();
    }

    /**
     * A registration code first checks that the number is free; a reset code is sent as is.
     */
    private void requestCode() {
        String tel = mEtTel.getText().toString().trim();
        // checkMobile returns null for an acceptable number; otherwise it returns the message to
        // show.
        String errMsg = VerifyInputUtil.checkMobile(tel);
        if (errMsg != null) {
            ToastUtil.getInstance().show(errMsg);
            return;
        }
        if (isRegister) {
            presenter.checkPhoneRegistered(tel);
        } else {
            presenter.requestCode(tel);
        }
    }

    /**
     * Only the first failed check is shown, and then nothing is sent.
     */
    private void submit() {
        String tel = mEtTel.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        // All four inputs are trimmed, so spaces around a password are dropped before checking and
        // sending.
        String pwdAgain = mEtAgainPassword.getText().toString().trim();

        String errMsg = VerifyInputUtil.checkMobile(tel);
        if (errMsg == null) errMsg = VerifyInputUtil.checkCode(code);
        // checkPassword receives both entries, so any comparison between them happens there.
        if (errMsg == null) errMsg = VerifyInputUtil.checkPassword(pwd, pwdAgain);
        if (errMsg != null) {
            ToastUtil.getInstance().show(errMsg);
            return;
        }
        // Loading stays up until showRegisterSuccess, showChangePwdSuccess or showErr dismisses
        // it.
        showLoading();
        // The presenter takes the code before the password.
        if (isRegister) {
            presenter.register(tel, code, pwd);
        } else {
            presenter.changePassword(tel, code, pwd);
        }
    }

    /**
     * The number goes back to the login screen, whose account field subscribes to it.
     */
    private void backToLogin() {
        EventBus.getDefault().post(mEtTel.getText().toString().trim());
        finish();
    }

    @Override
    public void showRegisterSuccess(UserEntity user) {
        dismissLoading();
        ToastUtil.getInstance().show("注册成功");
        backToLogin();
    }

    @Override
    public void showRequestCodeSuccess() {
        ToastUtil.getInstance().show(R.string.request_code_success);
        // The countdown starts only after a successful send, so a failed send leaves the button
        // usable.
        reciprocalHelper.start(this, mBtnGetCode);
    }

    @Override
    public void displayTelRegistered() {
        ToastUtil.getInstance().show("该手机号已注册");
    }

    @Override
    public void showErr(String error) {
        // The error text comes from the presenter and is shown as is. The fields keep their input
        // for another try.
        dismissLoading();
        ToastUtil.getInstance().show(error);
    }

    @Override
    public void showChangePwdSuccess() {
        dismissLoading();
        ToastUtil.getInstance().show(R.string.pwd_change_success);
        backToLogin();
    }
}
