/*
 * Loads every topic to choose from, grouped, in one call with no token and no page.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.TopicContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 话题版: the topics to choose from, by group.
 */
public class TopicModel implements TopicContract.TopicModel {
    @Override
    public void requestTopics(CompositeDisposable d, NetCallback<Result<List<TopicEntity>>> callback) {
        // Nothing is cached here, so each call asks the server again.
        ModelHelper.request(Http.getInstance().getApi().getTopicList(), d, callback);
    }
}
