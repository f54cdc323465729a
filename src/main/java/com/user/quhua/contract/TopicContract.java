/*
 * Declares the topic list screen: loadTopics ends in displayTopics, and the model returns the
 * topics as one list with no page argument.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface TopicContract {
    interface TopicPresenter extends XContract.Presenter {
        void loadTopics();
    }

    interface TopicView extends XContract.View {
        void displayTopics(List<TopicEntity> list);
    }

    interface TopicModel extends XContract.Model {
        void requestTopics(CompositeDisposable d, NetCallback<Result<List<TopicEntity>>> callback);
    }
}
