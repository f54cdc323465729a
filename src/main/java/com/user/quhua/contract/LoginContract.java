/*
 * Lists the login flows. The presenter takes a phone and password, a phone and SMS code, or a
 * platform id, and the model answers each with a UserEntity. sendVerifyCode is the exception and
 * returns a bare Result. The view reports the outcome through the success, no-password,
 * verify-send and error callbacks.
 */
package com.user.quhua.contract;

import android.app.Activity;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * Login by password, by SMS code, or by a QQ, WeChat or Weibo account.
 */
public interface LoginContract {
    interface LoginView extends XContract.View {
        /**
         * After a platform login; a user of type 1 still has to complete the profile.
         */
        void displayLoginSuccess(UserEntity user);
        void displayLoginSuccessButNoPassword();
        void displayVerifySendError();
        void displayVerifySendSuccess();
        void showErr(String msg);
        void showLoginSuccess();
        Activity getActivity();
    }

    interface LoginPresenterContract extends XContract.Presenter {
        void sendVerifyCode(String phone);
        void loginWithPassword(String phone, String password);
        void loginWithSmsCode(String phone, String smsCode);
        /**
         * Platform login: one of the three ids is given, the other two are null.
         */
        void registerAndLogin(String weixinId, String qqId, String weiboId);
    }

    interface LoginModelContract extends XContract.Model {
        /**
         * Sends only the phone; no C.verify type is passed at this level.
         */
        void sendVerifyCode(String phone, CompositeDisposable d, NetCallback<Result> callback);
        void loginWithPassword(String phone, String password, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        void loginWithSmsCode(String phone, String smsCode, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        /**
         * Takes the same three ids as the presenter, in the same order.
         */
        void registerAndLogin(String weixinId, String qqId, String weiboId, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
    }
}
