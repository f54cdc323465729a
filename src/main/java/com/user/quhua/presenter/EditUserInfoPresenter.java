/*
 * Shows and updates the stored user's avatar and background. showStoredUser reads SPUtil directly
 * and makes no network call. uploadAvatar writes the returned string into the stored user's thumb
 * and saves it before redisplaying. uploadBackground uploads an image and then passes the returned
 * string to updateCoverImage. start() creates the disposables container that both uploads use.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.AvatarContract;
import com.user.quhua.model.EditUserInfoModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class EditUserInfoPresenter extends BasePresenter<AvatarContract.AvatarView, EditUserInfoModel>
        implements AvatarContract.AvatarPresenter {
    @Override
    public void showStoredUser() {
        // The locally stored user is shown as-is, without refreshing it from the server.
        view.displayUserInfo(SPUtil.getUser());
    }

    @Override
    public void start() {
        super.start();
        // This runs after super.start(), so any container the base set is replaced.
        disposables = new CompositeDisposable();
    }

    @Override
    public void uploadAvatar(File file) {
        model.uploadAvatar(file, disposables, new NetCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // The stored user is read again when the response arrives, so the change applies
                // to the latest saved copy. If no user is stored, nothing is saved and the view is
                // passed null.
                UserEntity user = SPUtil.getUser();
                if (user != null) {
                    // The response data string becomes the new thumb value.
                    user.setThumb(result.getData());
                    SPUtil.saveUser(user);
                }
                view.displayUserInfo(user);
            }

            @Override
            public void error(String error) {
                view.displayErr(error);
            }
        });
    }

    @Override
    public void uploadBackground(File file){
        // This runs in two steps. The file is uploaded, then the returned string
        // is passed to updateCoverImage. The second request starts only after the first succeeds.
        model.uploadImage(file, disposables, new NetCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // The nested request is added to the same disposables as the upload.
                model.updateCoverImage(result.getData(), disposables, new NetCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {

                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
