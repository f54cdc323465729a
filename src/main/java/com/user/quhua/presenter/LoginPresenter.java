/*
 * Handles sending verification codes and logging in by SMS code, by password, or by third-party
 * ids. Every successful login goes through saveLoginInfo, which records the sign-in with UMeng
 * analytics, saves the user locally, sets a push alias and uploads the device token, all before
 * the view is told of success. start creates the compositeDisposable that every request uses,
 * including the device-token observer built inside saveLoginInfo.
 */
package com.user.quhua.presenter;

import com.umeng.message.PushAgent;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.LoginContract;
import com.user.quhua.model.LoginModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.UMengHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView, LoginModel> implements LoginContract.LoginPresenterContract {

    public static final int LOGIN_TYPE_DEFAULT = 1;

    @Override
    public void start() {
        super.start();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void sendVerifyCode(String phoneNum) {
        model.sendVerifyCode(phoneNum, compositeDisposable, new NetCallback<Result>() {
            @Override
            public void error(String errMsg) {
                // Both calls run on failure: the message is shown first, and then the view is told
                // that sending failed.
                view.showErr(errMsg);
                view.displayVerifySendError();
            }

            @Override
            public void onSuccess(Result result) {
                view.displayVerifySendSuccess();
            }
        });
    }


    private void saveLoginInfo(UserEntity entity) {

        // The order is analytics sign-in, local save, push alias, then the device-token upload.
        // The user is therefore already saved when the token request is made.
        UMengHelper.onSignIn( entity.getIdnumber());

        SPUtil.saveUser(entity);
        // The alias uses the user's idnumber under the alias type "idnumber". Its callback only
        // logs the outcome, so a failed alias does not affect the login.
        PushAgent.getInstance(App.getAppContext()).setAlias(entity.getIdnumber(), "idnumber", (b, s) -> LogUtil.i("b = " + b + ", s = " + s));
        // Only onSuccess is handled, and it sets the "update_device_token" preference to true. Any
        // failure goes to the listener's default handling.
        Observer deviceTokenObserver = ModelHelper.createResultObserver(compositeDisposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                SPUtil.put(App.getAppContext(), "update_device_token", true);
            }
        }, true);
        // The upload goes through the Http singleton rather than the model, with the observer
        // built above.
        Http.getInstance().updateDeviceToken(deviceTokenObserver);
    }

    @Override
    public void loginWithSmsCode(String phone, String smsCode) {
        model.loginWithSmsCode(phone, smsCode, compositeDisposable, new NetCallback<Result<UserEntity>>() {
            @Override
            public void error(String errMsg) {
                view.showErr(errMsg);
            }

            @Override
            public void onSuccess(Result<UserEntity> userEntityResult) {
                saveLoginInfo(userEntityResult.getData());

                // A value of 1 routes to displayLoginSuccessButNoPassword, and any other value
                // routes to showLoginSuccess.
                if (userEntityResult.getData().getIspassword() == 1) {
                    // 还未设置密码
                    view.displayLoginSuccessButNoPassword();
                } else {
                    view.showLoginSuccess();
                }
            }
        });
    }

    @Override
    public void loginWithPassword(String phone, String password) {
        model.loginWithPassword(phone, password, compositeDisposable, new NetCallback<Result<UserEntity>>() {
            @Override
            public void error(String errMsg) {
                view.showErr(errMsg);
            }

            @Override
            public void onSuccess(Result<UserEntity> userEntityResult) {
                // Password login skips the password-set check that code login does.
                saveLoginInfo(userEntityResult.getData());

                view.showLoginSuccess();
            }
        });
    }

    @Override
    public void registerAndLogin(String weixinId, String qqId, String weiboId) {
        // Any of the three ids may be passed. This path alone hands the whole returned user to the
        // view through displayLoginSuccess.
        model.registerAndLogin(weixinId, qqId, weiboId, compositeDisposable, new NetCallback<Result<UserEntity>>() {
            @Override
            public void error(String errMsg) {
                view.showErr(errMsg);
            }

            @Override
            public void onSuccess(Result<UserEntity> userEntityResult) {
                saveLoginInfo(userEntityResult.getData());

                view.displayLoginSuccess(userEntityResult.getData());
            }
        });
    }
}
