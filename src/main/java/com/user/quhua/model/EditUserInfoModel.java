/*
 * Uploads picture files, with one endpoint for general images and one for avatars, and sets the
 * profile background from an image URL. ModelHelper.uploadBody builds each upload body from the
 * file. Only the background change carries the token.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.AvatarContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * The avatar and the profile background.
 */
public class EditUserInfoModel implements AvatarContract.AvatarModel {
    @Override
    public void uploadImage(File file, CompositeDisposable d, NetCallback<Result<String>> callback) {
        ModelHelper.request(Http.getInstance().getApi().uploadFile(ModelHelper.uploadBody(file)), d, callback);
    }

    @Override
    public void uploadAvatar(File file, CompositeDisposable d, NetCallback<Result<String>> callback) {
        // Avatar files go to uploadThumb rather than the general uploadFile endpoint used by
        // uploadImage.
        ModelHelper.request(Http.getInstance().getApi().uploadThumb(ModelHelper.uploadBody(file)), d, callback);
    }

    /**
     * The uploaded image becomes the profile background.
     */
    @Override
    public void updateCoverImage(String imageUrl, CompositeDisposable d, NetCallback<Result> callback) {
        // imageUrl is sent as given. Pairing it with the URL an uploadImage result returned is
        // left to the caller.
        ModelHelper.request(Http.getInstance().getApi().editCoverImage(SPUtil.getToken(), imageUrl), d, callback);
    }
}
