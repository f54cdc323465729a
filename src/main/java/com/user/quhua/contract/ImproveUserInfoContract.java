/*
 * Completes the profile in two separate requests. The presenter sends name and sex through
 * updateUserInfo and uploads the avatar file on its own, and the view gets either showErr or
 * showImproveUserInfoSuccess.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;

/**
 * Completing the profile after a first platform login.
 */
public interface ImproveUserInfoContract {
    interface ImproveUserInfoView extends XContract.View {
        void showErr(String err);
        void showImproveUserInfoSuccess();
    }

    interface ImproveUserInfoPresenterContract extends XContract.Presenter {
        void updateUserInfo(String name, int sex);
        void uploadAvatar(File file);
    }

    interface ImproveUserInfoModelContract extends XContract.Model {
        /**
         * The server answers with the updated UserEntity.
         */
        void updateUserInfo(String name, int sex, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        /**
         * The result is the uploaded image's URL.
         */
        void uploadAvatar(File file, CompositeDisposable d, NetCallback<Result<String>> callback);
    }
}
