/*
 * Loads the topic list as soon as the presenter starts and shows it through
 * TopicView.displayTopics, leaving failure handling to NetRequestListenerImp.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.TopicContract;
import com.user.quhua.model.TopicModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @desc:  话题版Presenter
 */

public class TopicPresenter extends BasePresenter<TopicContract.TopicView , TopicModel> implements TopicContract.TopicPresenter{

    @Override
    public void loadTopics() {
        model.requestTopics(disposable, new NetRequestListenerImp<Result<List<TopicEntity>>>() {
            @Override
            public void onSuccess(Result<List<TopicEntity>> result) {
                view.displayTopics(result.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposable = new CompositeDisposable();
        // Called after the disposable is assigned, so the first request is registered with the new
        // container rather than a previous one.
        loadTopics();
    }
}
