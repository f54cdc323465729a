/*
 * Sends profile edits (nickname, sex and avatar file) to the server and, on success, copies them
 * into the locally stored user through SPUtil. The user returned by the update is not read, and
 * the local copy is patched from the method's own arguments instead. start must run first, since
 * both requests pass the compositeDisposable it creates.
 */
package com.user.quhua.presenter;

import android.text.TextUtils;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.ImproveUserInfoContract;
import com.user.quhua.model.ImproveUserInfoModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class ImproveUserInfoPresenter extends BasePresenter<ImproveUserInfoContract.ImproveUserInfoView, ImproveUserInfoModel> implements ImproveUserInfoContract.ImproveUserInfoPresenterContract {
    @Override
    public void start() {
        super.start();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void updateUserInfo(String name, int sex) {
        model.updateUserInfo(name, sex, compositeDisposable, new NetCallback<Result<UserEntity>>() {
            @Override
            public void error(String errMsg) {
                view.showErr(errMsg);
            }

            @Override
            public void onSuccess(Result<UserEntity> userEntityResult) {
                UserEntity userEntity = SPUtil.getUser();
                // An empty name leaves the stored nickname unchanged, while sex is applied
                // whenever a stored user exists.
                if (!TextUtils.isEmpty(name) && userEntity != null) {
                    userEntity.setNickname(name);
                }
                if (userEntity != null) {
                    userEntity.setSex(sex);
                }

                SPUtil.saveUser(userEntity);
                view.showImproveUserInfoSuccess();
            }
        });
    }

    @Override
    public void uploadAvatar(File file) {
        model.uploadAvatar(file, compositeDisposable, new NetCallback<Result<String>>() {
            @Override
            public void error(String errMsg) {
                // A failed upload is only shown as an error toast, and the view gets no callback.
                ToastUtil.getInstance().showError(errMsg);
            }

            @Override
            public void onSuccess(Result<String> stringResult) {
                UserEntity userEntity = SPUtil.getUser();
                if (userEntity != null) {
                    // The response data string becomes the stored user's thumb. The view is not
                    // notified on success.
                    userEntity.setThumb( stringResult.getData());
                }
                SPUtil.saveUser(userEntity);
            }
        });
    }
}
