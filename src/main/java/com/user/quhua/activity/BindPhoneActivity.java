/*
 * Validates and submits a phone binding for the signed-in account in two network steps. First
 * requestVerifyCode asks the server to send a code and starts the button countdown; then
 * submitBind sends the number, password and code with the saved token. onInitCircle creates the
 * views, the CompositeDisposable and the ReciprocalHelper that the click handlers and onDestroy
 * use, so it has to run before onListenerCircle. Every subscription is added to
 * compositeDisposable, and onDestroy cancels the countdown and clears them all so that no answer
 * reaches a finished screen.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.config.C;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.ReciprocalHelper;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Binds a mobile number to the signed-in account, or replaces the bound one, with an SMS code and
 * a login password (dt/bindPhone). The account screen reloads its state when this one closes.
 */
public class BindPhoneActivity extends BaseActivity {

    private EditText mEtTel;
    private EditText mEtCode;
    private EditText mEtPassword;
    private EditText mEtAgainPassword;
    private Button mBtnGetCode;

    /**
     * Holds the Disposable of each request; clear() drops pending answers but leaves the container
     * usable.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Runs the countdown on mBtnGetCode once a code has been sent.
     */
    private ReciprocalHelper reciprocalHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_bind_phone;
    }

    public void onClickBindPhoneBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mEtTel = findViewById(R.id.etTel);
        mEtCode = findViewById(R.id.etCode);
        mEtPassword = findViewById(R.id.etPassword);
        mEtAgainPassword = findViewById(R.id.etAgainPassword);
        mBtnGetCode = findViewById(R.id.btnGetCode);
        compositeDisposable = new CompositeDisposable();
        reciprocalHelper = new ReciprocalHelper();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnGetCode.setOnClickListener(v -> requestVerifyCode());
        findViewById(R.id.btnBind).setOnClickListener(v -> submitBind());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and then the subscriptions, so that neither a tick nor a late answer
        // touches the closed screen.
        reciprocalHelper.cancel();
        compositeDisposable.clear();
    }

    private void requestVerifyCode() {
        String mobile = mEtTel.getText().toString().trim();
        // A null result means the number passed. Otherwise the result is the message to show, and
        // no request is sent.
        String errMsg = VerifyInputUtil.checkMobile(mobile);
        if (errMsg != null) {
            ToastUtil.getInstance().show(errMsg);
            return;
        }
        Http.getInstance().sendVerifyCode(mobile, C.verify.NORMAL, new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered at subscribe time, so that onDestroy can cancel a request that is
                // still in flight.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Result value) {
                // Only code 200 starts the countdown. On any other code the server's message is
                // shown and the button stays usable.
                if (200 == value.getCode()) {
                    ToastUtil.getInstance().show(R.string.request_code_success);
                    reciprocalHelper.start(BindPhoneActivity.this, mBtnGetCode);
                } else {
                    ToastUtil.getInstance().show(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only the first failed check is shown, and then nothing is sent.
     */
    private void submitBind() {
        String mobile = mEtTel.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        String pwdAgain = mEtAgainPassword.getText().toString().trim();

        String errMsg = VerifyInputUtil.checkMobile(mobile);
        // Each check runs only while the previous ones have passed; checkPassword receives both
        // password entries.
        if (errMsg == null) errMsg = VerifyInputUtil.checkCode(code);
        if (errMsg == null) errMsg = VerifyInputUtil.checkPassword(pwd, pwdAgain);
        if (errMsg != null) {
            ToastUtil.getInstance().show(errMsg);
            return;
        }
        // The loading indicator is dismissed again in both onNext and onError.
        showLoading();
        // The request runs on the io scheduler and its answer is handled on the main thread, where
        // toasts and finish may be called. The arguments go in the order token, mobile, password,
        // code.
        Http.getInstance().getApi().bindPhone(SPUtil.getToken(), mobile, pwd, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Result<String> value) {
                        dismissLoading();
                        if (200 == value.getCode()) {
                            // The stored user carries the number the account and password screens read.
                            UserEntity user = SPUtil.getUser();
                            // Without a stored user, only the server record changes; the success
                            // toast and finish still follow.
                            if (user != null) {
                                user.setMobile(mobile);
                                SPUtil.saveUser(user);
                            }
                            ToastUtil.getInstance().show("绑定成功");
                            finish();
                        } else {
                            ToastUtil.getInstance().show(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only hides the loading indicator; no message is shown.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
