/*
 * Changes the signed-in user's nickname, sex and signature through the API. Nickname and sex share
 * modifyUserInfo: each call sends the field it changes and an empty string for the other. Upload
 * tokens and other users' profiles are not offered; those two methods fail at once through
 * callback.error with a fixed message and never reach the network.
 */
package com.user.quhua.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.UserEditContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Nickname, sex and signature. The server keeps a nickname or sex sent empty as it is.
 */
public class EditNicknameSexSummeryModel implements UserEditContract.UserEditModel {
    /**
     * jsonBody holds "nickname" and "sex"; either may be left out.
     */
    @Override
    public void updateUserInfo(String jsonBody, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        // Malformed jsonBody makes Gson throw a parse exception, and non-object JSON makes
        // getAsJsonObject throw IllegalStateException, both before any request is sent.
        JsonObject body = new JsonParser().parse(jsonBody).getAsJsonObject();
        // A missing key becomes an empty string. For example, {"sex":"1"} sends an empty nickname
        // and sex 1.
        String nickname = body.has("nickname") ? body.get("nickname").getAsString() : "";
        String sex = body.has("sex") ? body.get("sex").getAsString() : "";
        ModelHelper.request(Http.getInstance().getApi().modifyUserInfo(SPUtil.getToken(), nickname, sex), d, callback);
    }

    /**
     * The server has no upload token: uploads go straight to the upload endpoint.
     */
    @Override
    public void requestUploadToken(String fileName, CompositeDisposable d, NetCallback<Result<String>> callback) {
        // Fails synchronously: the callback's error runs before this method returns.
        callback.error("不支持");
    }

    /**
     * The server has no request for another user's UserEntity.
     */
    @Override
    public void requestUserInfo(int uid, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        callback.error("不支持");
    }

    @Override
    public void updateNickName(String nickName, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().modifyUserInfo(SPUtil.getToken(), nickName, ""), d, callback);
    }

    @Override
    public void updateSex(int sex, CompositeDisposable d, NetCallback<Result<UserEntity>> callback) {
        // The int sex is sent as its decimal string, so 2 becomes "2", with an empty nickname.
        ModelHelper.request(Http.getInstance().getApi().modifyUserInfo(SPUtil.getToken(), "", String.valueOf(sex)), d, callback);
    }

    @Override
    public void updateSummary(String summary, CompositeDisposable d, NetCallback<Result<String>> callback) {
        ModelHelper.request(Http.getInstance().getApi().editSignature(SPUtil.getToken(), summary), d, callback);
    }
}
