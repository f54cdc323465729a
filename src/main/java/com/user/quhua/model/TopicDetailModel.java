/*
 * Follows or unfollows a topic and loads its pinned list, using the same three calls as
 * FollowedTopicModel but without the paged list. Follow and unfollow send the token; the pinned
 * list does not.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.FollowContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 话题详情: following a topic and its pinned articles.
 */
public class TopicDetailModel implements FollowContract.FollowModel {
    /**
     * The int is the topic id.
     */
    @Override
    public void requestFollow(int topicId, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().likeTopic(SPUtil.getToken(), topicId), d, callback);
    }

    @Override
    public void requestUnfollow(int topicId, CompositeDisposable d, NetCallback<Result> callback) {
        // Unfollow sends the same topic id as follow, so the caller can switch between them with
        // one id.
        ModelHelper.request(Http.getInstance().getApi().cancelTopicLike(SPUtil.getToken(), topicId), d, callback);
    }

    @Override
    public void requestRoofPlacement(int topicId, CompositeDisposable d, NetCallback<Result<List<RoofPlacementEntity>>> callback) {
        // Pinned entries come as a plain list, not a paged bean.
        ModelHelper.request(Http.getInstance().getApi().getRoofList(topicId), d, callback);
    }
}
