/*
 * Sends the profile of a newly created account: name and sex in one call, and the avatar file as a
 * separate upload.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ImproveUserInfoContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * The profile a new platform account fills in.
 */
public class ImproveUserInfoModel implements ImproveUserInfoContract.ImproveUserInfoModelContract {
    @Override
    public void updateUserInfo(String name, int sex, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        // sex goes as a string, so 1 becomes "1". The response carries the updated UserEntity.
        ModelHelper.request(Http.getInstance().getApi().modifyUserInfo(SPUtil.getToken(), name, String.valueOf(sex)), d, callback);
    }

    @Override
    public void uploadAvatar(File file, CompositeDisposable d, NetCallback<Result<String>> callback) {
        // The avatar upload sends no token. ModelHelper.uploadBody wraps the file, and the reply
        // is a single string.
        ModelHelper.request(Http.getInstance().getApi().uploadThumb(ModelHelper.uploadBody(file)), d, callback);
    }
}
