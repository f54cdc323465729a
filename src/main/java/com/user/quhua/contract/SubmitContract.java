/*
 * Declares a one-field submit screen: submit takes a string, the model can send one as feedback or
 * as a password, and the view shows an error or finishes.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface SubmitContract {

    interface SubmitView extends XContract.View {
        void displayErr(String content);
        void displayFinish();
    }

    interface SubmitPresenter extends XContract.Presenter {
        void submit(String content);
    }

    interface SubmitModel extends XContract.Model {
        void submitFeedback(String content, CompositeDisposable d, NetCallback<Result> callback);
        void setPassword(String password, CompositeDisposable d, NetCallback<Result> callback);
    }
}
