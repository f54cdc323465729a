/*
 * Sends a new password through SetPasswordModel and reports the outcome to a SubmitContract view:
 * a failure message goes to displayErr and success calls displayFinish. start must run before
 * submit, since it sets the disposable that the request is registered with.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.SubmitContract;
import com.user.quhua.model.SetPasswordModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @desc: 重置密码Presenter
 */

public class SetPasswordPresenter extends BasePresenter<SubmitContract.SubmitView, SetPasswordModel> implements SubmitContract.SubmitPresenter{
    @Override
    public void submit(String password) {
        model.setPassword(password, disposable, new NetCallback<Result>() {
            @Override
            public void error(String message) {
                view.displayErr(message);
            }

            @Override
            public void onSuccess(Result result) {
                view.displayFinish();
            }
        });
    }


    @Override
    public void start() {
        super.start();
        // Set after super.start(), so it replaces any container held before.
        disposable = new CompositeDisposable();
    }
}
