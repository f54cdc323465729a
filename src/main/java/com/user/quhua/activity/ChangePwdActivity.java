/*
 * Lets a logged-in user change their password with an SMS code sent to the mobile number of the
 * saved user. Getting a code checks that number, requests the code and, on success, starts a
 * countdown on the get-code button. Confirming checks the code and both password fields locally,
 * then calls the change-password endpoint with the saved token. Both requests add their
 * subscriptions to a shared composite, which is cleared on destroy, where the countdown helper is
 * also cancelled. onInitCircle creates the composite and the helper that these callbacks and
 * onDestroy use.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

//修改密码
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etAgainPassword)
    EditText mEtAgainPassword;
    @BindView(R.id.btnGetCode)
    Button mBtnGetCode;

    private CompositeDisposable compositeDisposable;
    /**
     * Runs the resend countdown on the get-code button. It is started only after a code request
     * succeeds.
     */
    private ReciprocalHelper reciprocalHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_change_pwd;
    }

    public void onClickChangePwdBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and disposes any pending request when the screen goes away.
        reciprocalHelper.cancel();
        compositeDisposable.clear();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        compositeDisposable = new CompositeDisposable();
        reciprocalHelper = new ReciprocalHelper();
    }

    @OnClick({R.id.btnConfirmChange, R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirmChange:
                submitChangePwd();
                break;
            case R.id.btnGetCode:
                requestVerifyCode();
                break;
        }

    }

    private void submitChangePwd() {
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        String pwdAgain = mEtAgainPassword.getText().toString().trim();

        // The code is checked before the passwords. A null message means the input is valid, and
        // the first non-null message is shown and stops the submit, so a bad code is reported even
        // when the passwords would also fail.
        String errMsg = VerifyInputUtil.checkCode(code);
        if (errMsg == null) errMsg = VerifyInputUtil.checkPassword(pwd, pwdAgain);
        if (errMsg != null) {
            ToastUtil.getInstance().show(errMsg);
            return;
        }


        // The loading indicator is dismissed in both onNext and onError, which are the two ways
        // this single request ends.
        showLoading();
        Http.getInstance().changePassword(SPUtil.getToken(), code, pwd, new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Both requests register here so the compositeDisposable.clear() call in onDestroy can
                // dispose them.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Result value) {
                dismissLoading();
                // 200 is the success code. Any other code shows the server's message and keeps the
                // screen open for another try.
                if (200 == value.getCode()) {
                    ToastUtil.getInstance().show(R.string.pwd_change_success);
                    finish();
                } else {
                    ToastUtil.getInstance().show(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only hides the loading indicator and shows no message.
                dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    private void requestVerifyCode() {
        // The number comes from the stored user, not from an input field. With no saved user, a
        // null number goes to checkMobile, which produces the error.
        UserEntity userEntity = SPUtil.getUser();
        String mobile = userEntity != null ? userEntity.getMobile() : null;

        String errMsg = VerifyInputUtil.checkMobile(mobile);
        if (errMsg != null) {
            ToastUtil.getInstance().show(errMsg);
            return;
        }
        // This request shows no loading indicator, and its errors are ignored.
        Http.getInstance().sendVerifyCode(mobile, C.verify.NORMAL, new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Result value) {
                if (200 == value.getCode()) {
                    ToastUtil.getInstance().show(R.string.request_code_success);
                    // The countdown starts only after the server accepts the request, so a
                    // rejected request does not start it.
                    reciprocalHelper.start(ChangePwdActivity.this, mBtnGetCode);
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
}
