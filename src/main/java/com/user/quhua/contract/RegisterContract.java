/*
 * Declares phone sign-up and password change with SMS codes: the presenter asks for codes,
 * registers, checks whether a number is taken and changes passwords, and the view hears each
 * outcome or an error string. The model also declares a login request.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface RegisterContract {

    public interface RegisterPresenter extends XContract.Presenter {
        /**
         * A single presenter call, while the model has separate requests for a sign-up code and a
         * reset code.
         */
        void requestCode(String tel);
        /**
         * register takes tel, code, pwd, but requestRegister takes phone, pwd, code, so whoever
         * passes them on must swap the last two.
         */
        void register(String tel, String code, String pwd);
        void checkPhoneRegistered(String tel);
        void changePassword(String tel, String code, String pwd);
    }

    public interface RegisterView extends XContract.View {
        void showRegisterSuccess(UserEntity user);
        void showRequestCodeSuccess();
        void displayTelRegistered();
        void showErr(String error);
        void showChangePwdSuccess();
    }

    public interface RegisterModel extends XContract.Model {
        void requestSmsCode(String phone, CompositeDisposable d, NetCallback<Result> callback);
        void requestResetCode(String phone, CompositeDisposable d, NetCallback<Result> callback);
        /**
         * Takes a code as well as a password; the login itself checks only the password.
         */
        void requestLogin(String phone, String pwd, String code, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        /**
         * The new user comes back, for showRegisterSuccess.
         */
        void requestRegister(String phone, String pwd, String code, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        void changePassword(String phone, String code, String pwd, CompositeDisposable d, NetCallback<Result> callback);
    }
}
