/*
 * Supports the sign-up and password-reset flows. Each method sends one request through the model
 * and maps the outcome to view callbacks, and every error message goes to showErr. A successful
 * registration also records the sign-in through UMengHelper, logs the user and saves it through
 * SPUtil before telling the view.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.RegisterContract;
import com.user.quhua.model.RegisterModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.UMengHelper;

import io.reactivex.disposables.CompositeDisposable;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView, RegisterModel> implements RegisterContract.RegisterPresenter {

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void requestCode(String tel) {
        // Asks for a code through requestResetCode, not through the requestSmsCode call that
        // checkPhoneRegistered uses.
        model.requestResetCode(tel, disposables, new NetCallback<Result>() {
            @Override
            public void error(String msg) {
                view.showErr(msg);
            }

            @Override
            public void onSuccess(Result result) {
                view.showRequestCodeSuccess();
            }
        });
    }

    @Override
    public void changePassword(String tel, String code, String pwd) {
        model.changePassword(tel, code, pwd, disposables, new NetCallback<Result>() {
            @Override
            public void error(String msg) {
                view.showErr(msg);
            }

            @Override
            public void onSuccess(Result result) {
                view.showChangePwdSuccess();
            }
        });
    }

    @Override
    public void register(String tel, String code, String pwd) {
        // The model receives the password before the code, the reverse of this method's parameter
        // order.
        model.requestRegister(tel, pwd, code, disposables, new NetCallback<Result<UserEntity>>() {
            @Override
            public void error(String msg) {
                view.showErr(msg);
            }

            @Override
            public void onSuccess(Result<UserEntity> result) {
                // The sign-in record, the log line and the saved user all come before the view
                // callback, so the user is already stored when the view reacts.
                UMengHelper.onSignIn(result.getData().getIdnumber());
                LogUtil.log(result.getData().toString());
                SPUtil.saveUser(result.getData());
                view.showRegisterSuccess(result.getData());
            }
        });
    }

    @Override
    public void checkPhoneRegistered(final String tel) {
        model.requestSmsCode(tel, disposables, new NetCallback<Result>() {
            @Override
            public void error(String msg) {
                view.showErr(msg);
            }

            @Override
            public void onSuccess(Result result) {
                // A result code of 402 still arrives here as a success, but it makes the view show
                // the phone as registered; any other code reports that the code was sent.
                if (402 == result.getCode()) {
                    view.displayTelRegistered();
                } else {
                    view.showRequestCodeSuccess();
                }
            }
        });
    }
}
