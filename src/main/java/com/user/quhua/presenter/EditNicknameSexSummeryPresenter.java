/*
 * Sends nickname, sex and summary edits for the signed-in user and mirrors each accepted change
 * locally. Nickname and sex share one callback built in start(). The value being sent is kept in
 * inputValue, and on success the view's current type decides which field of the stored user is
 * overwritten before SPUtil saves it. start() must run before any update, because it creates both
 * disposables and userCallback. The summary uses its own callback and stores the text on App.
 */
package com.user.quhua.presenter;

import com.user.quhua.activity.EditNicknameSexSummeryActivity;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserEditContract;
import com.user.quhua.model.EditNicknameSexSummeryModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

public class EditNicknameSexSummeryPresenter extends BasePresenter<UserEditContract.UserEditView, EditNicknameSexSummeryModel>
        implements UserEditContract.UserEditPresenter {

    /**
     * This is null until start() runs, and it is shared by updateNickName and updateSex.
     */
    private NetCallback<Result<UserEntity>> userCallback;
    /**
     * This is read only when a response arrives, so it holds whichever value was sent last. Sex is
     * kept as text, for example 2 becomes "2", and is parsed back on success.
     */
    private String inputValue;

    /**
     * 更改昵称
     *
     * @param nickName 昵称
     */
    @Override
    public void updateNickName(String nickName) {
        // The value is saved before the request so the shared callback can copy it into the stored
        // user.
        this.inputValue = nickName;
        model.updateNickName(nickName, disposables, userCallback);
    }

    /**
     * 更改介绍
     *
     * @param summary 介绍
     */
    @Override
    public void updateSummary(String summary) {
        // The summary is not written to the stored user; on success it is cached in App.
        model.updateSummary(summary, disposables, new NetCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // The summary parameter itself is cached on App, not any value from the response.
                App.getInstance().setSign(summary);
                view.displayModifySuccess();
            }

            @Override
            public void error(String error) {
                view.displayErr(error);
            }
        });
    }

    /**
     * 更改性别
     *
     * @param sex 性别
     */
    @Override
    public void updateSex(int sex) {
        this.inputValue = String.valueOf(sex);
        model.updateSex(sex, disposables, userCallback);
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        userCallback = new NetCallback<Result<UserEntity>>() {
            @Override
            public void onSuccess(Result<UserEntity> result) {
                UserEntity user = SPUtil.getUser();
                    if (user != null) {
                        // The branch is picked by the view's current type, not by which request
                        // finished. Any other type leaves the user unchanged.
                        switch (view.getCurrentType()) {
                            case EditNicknameSexSummeryActivity.TYPE_NICKNAME:
                                user.setNickname(inputValue);
                                break;
                            case EditNicknameSexSummeryActivity.TYPE_SEX:
                                // This turns the stored text back into the number, so "2" becomes
                                // 2.
                                user.setSex(Integer.parseInt(inputValue));
                                break;
                        }
                    }
                // This save runs after the switch, outside the null check.
                SPUtil.saveUser(user);
                view.displayModifySuccess();
            }

            @Override
            public void error(String error) {
                view.displayErr(error);
            }
        };
    }
}
