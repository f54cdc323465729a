/*
 * Covers sign-up and password reset by phone. A code is requested first, REGISTER for a new number
 * and NORMAL for a reset, then register or resetPassword sends it with the password. None of these
 * calls sends a token.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.config.C;
import com.user.quhua.contract.RegisterContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Registration and the forgotten password.
 */
public class RegisterModel implements RegisterContract.RegisterModel {
    /**
     * The code for a new account; the server answers 402 when the number is taken.
     */
    @Override
    public void requestSmsCode(String phone, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().sendVerifyCode(phone, C.verify.REGISTER), d, callback);
    }

    @Override
    public void requestResetCode(String phone, CompositeDisposable d, NetCallback<Result> callback) {
        // Reset codes use C.verify.NORMAL, the same kind as LoginModel's SMS sign-in.
        ModelHelper.request(Http.getInstance().getApi().sendVerifyCode(phone, C.verify.NORMAL), d, callback);
    }

    @Override
    public void requestLogin(String phone, String pwd, String code, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        // Signs in with phone and password only, through the same login call LoginModel uses.
        ModelHelper.request(Http.getInstance().getApi().login(phone, pwd), d, callback);
    }

    @Override
    public void requestRegister(String phone, String pwd, String code, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().register(phone, pwd, code), d, callback);
    }

    @Override
    public void changePassword(String phone, String code, String pwd, CompositeDisposable d, NetCallback<Result> callback) {
        // resetPassword takes phone, password, code, so code and pwd swap places from the
        // parameter order.
        ModelHelper.request(Http.getInstance().getApi().resetPassword(phone, pwd, code), d, callback);
    }
}
