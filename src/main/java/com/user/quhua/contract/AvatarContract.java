package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;

/**
 * 头像上传订约
 */

public interface AvatarContract {
    interface AvatarPresenter extends  XContract.Presenter {
        void uploadBackground(File file);
        void uploadAvatar(File file);
        void showStoredUser();
    }

    /**
     * Both uploads return the file's URL; updateCoverImage takes the one from uploadImage.
     */
    interface AvatarModel extends  XContract.Model {
        void uploadImage(File file, CompositeDisposable d, NetCallback<Result<String>> callback);
        /**
         * Unlike uploadImage, this one makes the file the user's avatar.
         */
        void uploadAvatar(File file, CompositeDisposable d, NetCallback<Result<String>> callback);
        void updateCoverImage(String imageUrl, CompositeDisposable d, NetCallback<Result> callback);
    }

    interface AvatarView extends XContract.View {
        void displayUserInfo(UserEntity info);
        void displayErr(String err);
    }
}
