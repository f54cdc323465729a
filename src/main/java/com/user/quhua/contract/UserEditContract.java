/*
 * Declares editing the user's sex, nickname and summary: the presenter sends each change, and the
 * view has a callback per field, reports which one is current, shows a success or an error, and
 * gets the summary length as cur out of max.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface UserEditContract {
    interface UserEditPresenter extends XContract.Presenter {
        void updateSex(int sex);
        void updateNickName(String nickName);
        void updateSummary(String summary);
    }

    interface UserEditView extends XContract.View {
        void onEditSex();
        void onEditNickName();
        void onEditSummery();
        int getCurrentType();
        void displayErr(String err);
        void displayModifySuccess();
        void onEditSumChange(int cur, int max);
    }

    interface UserEditModel extends XContract.Model {
        /**
         * Takes the whole edit as one JSON string.
         */
        void updateUserInfo(String jsonBody, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        void requestUploadToken(String fileName, CompositeDisposable d, NetCallback<Result<String>> callback);
        void requestUserInfo(int uid, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        void updateNickName(String nickName, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        void updateSex(int sex, CompositeDisposable d, NetCallback<Result<UserEntity>> callback);
        /**
         * Unlike the other updates, the summary comes back as Result<String>, not a UserEntity.
         */
        void updateSummary(String summary, CompositeDisposable d, NetCallback<Result<String>> callback);
    }
}
