/*
 * Sets the signed-in user's password and also sends feedback text, both with the saved token and
 * each as one call.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.SubmitContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 重置密码: sets the signed-in user's password.
 */
public class SetPasswordModel implements SubmitContract.SubmitModel {
    /**
     * Sent without an email.
     */
    @Override
    public void submitFeedback(String content, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().submitFeedback(SPUtil.getToken(), content, null), d, callback);
    }

    @Override
    public void setPassword(String password, CompositeDisposable d, NetCallback<Result> callback) {
        // Only the token and the new password are sent, with no code or old password.
        ModelHelper.request(Http.getInstance().getApi().setPassword(SPUtil.getToken(), password), d, callback);
    }
}
