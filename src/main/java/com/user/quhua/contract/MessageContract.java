/*
 * Loads one kind of message list with no paging: the presenter hands the type to the model's
 * getMessages, and the view gets the whole list at once.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * The user's messages of one kind.
 */
public interface MessageContract {
    interface MessageView extends XContract.View {
        void displayMessages(List<MessageEntity> list);
    }

    interface Presenter extends XContract.Presenter {
        /**
         * The int goes to the server as the message type: 1 likes, 2 comments, 3 follows,
         * 4 official messages.
         */
        void loadMessages(int type);
    }

    interface Model extends XContract.Model {
        /**
         * type takes the same values as in loadMessages.
         */
        void getMessages(int type, CompositeDisposable d, NetCallback<Result<List<MessageEntity>>> callback);
    }
}
