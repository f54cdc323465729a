/*
 * Drives a topic detail screen: it follows or unfollows a topic and loads its pinned-item list,
 * forwarding each successful response to the FollowView. Every request is tied to the disposable
 * created in start, so start should come before the other calls. Follow and unfollow leave failure
 * handling to NetRequestListenerImp, while the pinned-list load has its own error callback.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.FollowContract;
import com.user.quhua.model.TopicDetailModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @desc: 话题详情Presenter
 */

public class TopicDetailPresenter extends BasePresenter<FollowContract.FollowView, TopicDetailModel> implements FollowContract.FollowPresenter{
    @Override
    public void follow(int id) {
        model.requestFollow(id, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The view gets the new follow state only after the server accepts the request,
                // not before.
                view.changeFollowStatus(true);
            }
        });
    }

    @Override
    public void unfollow(int id) {
        model.requestUnfollow(id, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.changeFollowStatus(false);
            }
        });
    }

    @Override
    public void loadRoofPlacement(int topicId) {
        model.requestRoofPlacement(topicId, disposable, new NetCallback<Result<List<RoofPlacementEntity>>>() {
            @Override
            public void onSuccess(Result<List<RoofPlacementEntity>> result) {
                view.displayRoofPlacement(result.getData());
            }

            // A failure leaves the view unchanged, and no message is shown.
            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposable = new CompositeDisposable();
    }
}
