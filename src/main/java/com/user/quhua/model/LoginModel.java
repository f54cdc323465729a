/*
 * Offers three ways to sign in, each a single call returning the UserEntity: phone and password,
 * phone and SMS code after sendVerifyCode, or a platform id. No call here sends a token.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.config.C;
import com.user.quhua.contract.LoginContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Login by password, by SMS code, or by a platform account.
 */
public class LoginModel implements LoginContract.LoginModelContract {
    @Override
    public void sendVerifyCode(String phone, CompositeDisposable d, NetCallback<Result> callback) {
        // The code is requested with C.verify.NORMAL, the same kind RegisterModel uses for a
        // password reset, not REGISTER.
        ModelHelper.request(Http.getInstance().getApi().sendVerifyCode(phone, C.verify.NORMAL), d, callback);
    }

    @Override
    public void loginWithPassword(String phone, String password, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().login(phone, password), d, callback);
    }

    @Override
    public void loginWithSmsCode(String phone, String smsCode, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().loginByVerifyCode(phone, smsCode), d, callback);
    }

    /**
     * A platform id not yet known makes a new account.
     */
    @Override
    public void registerAndLogin(String weixinId, String qqId, String weiboId, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        // ssoLogin takes the ids in the order qq, weibo, weixin, so the parameters are reordered
        // here.
        ModelHelper.request(Http.getInstance().getApi().ssoLogin(qqId, weiboId, weixinId), d, callback);
    }
}
