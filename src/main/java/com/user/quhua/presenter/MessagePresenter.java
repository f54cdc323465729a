/*
 * Fetches a message list for a given type on demand. loadMessages passes the type and the
 * disposables container to the model, and the success callback gives the returned list straight to
 * the view. start only sets up the container and loads nothing, so the view has to call
 * loadMessages afterwards.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.MessageContract;
import com.user.quhua.model.MessageModel;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Loads messages of one type. Errors are shown as a toast instead of going to the view.
 */
public class MessagePresenter extends BasePresenter<MessageContract.MessageView, MessageModel> implements MessageContract.Presenter {

    @Override
    public void loadMessages(int type) {
        model.getMessages(type, disposables, new NetCallback<Result<List<MessageEntity>>>() {
            @Override
            public void error(String msg) {
                ToastUtil.getInstance().show(msg);
            }

            @Override
            public void onSuccess(Result<List<MessageEntity>> result) {
                view.displayMessages(result.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Must run before loadMessages, which passes this container to the model.
        disposables = new CompositeDisposable();
    }
}
