/*
 * Serves the followed-topics screen: a paged list of followed topics, following and unfollowing a
 * topic, and the topic's pinned list. Each method builds one call on the shared Http API and
 * passes it, the caller's disposable container and the callback to ModelHelper.request. Nothing is
 * returned or kept here.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.FollowContract;
import com.user.quhua.contract.TopicDetailContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The topics the user follows, with the topic follow actions.
 */
public class FollowedTopicModel implements TopicDetailContract.TopicDetailModel, FollowContract.FollowModel {
    @Override
    public void requestTopicDetail(int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<TopicDetailEntity>>>> callback) {
        // page is sent unchanged, so the caller keeps its own count and chooses the first page
        // number.
        ModelHelper.request(Http.getInstance().getApi().getFollowedTopics(SPUtil.getToken(), page), d, callback);
    }

    /**
     * The int is the topic id.
     */
    @Override
    public void requestFollow(int topicId, CompositeDisposable d, NetCallback<Result> callback) {
        // Follow and unfollow take the same topic id and differ only in endpoint.
        ModelHelper.request(Http.getInstance().getApi().likeTopic(SPUtil.getToken(), topicId), d, callback);
    }

    @Override
    public void requestUnfollow(int topicId, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().cancelTopicLike(SPUtil.getToken(), topicId), d, callback);
    }

    @Override
    public void requestRoofPlacement(int topicId, CompositeDisposable d, NetCallback<Result<List<RoofPlacementEntity>>> callback) {
        // Unlike the other calls here, the pinned list is asked for without the token.
        ModelHelper.request(Http.getInstance().getApi().getRoofList(topicId), d, callback);
    }
}
