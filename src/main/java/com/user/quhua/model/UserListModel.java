/*
 * Loads, page by page, the users a given user follows and that user's fans, and lets the viewer
 * follow or unfollow anyone on those lists. Every call sends the saved token, and both lists
 * return a paged ResultListBean of FansEntity.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 关注、粉丝列表: a user's fans or the users they follow.
 */
public class UserListModel implements UserListContract.UserListModel {
    @Override
    public void requestFollowList(long userId, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<FansEntity>>>> callback) {
        // userId picks whose list is loaded, so it can be another user's list. page is sent
        // unchanged.
        ModelHelper.request(Http.getInstance().getApi().getFollowingList(SPUtil.getToken(), userId, page), d, callback);
    }

    @Override
    public void requestFansList(long userId, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<FansEntity>>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getFansList(SPUtil.getToken(), userId, page), d, callback);
    }

    @Override
    public void followUser(long uid, CompositeDisposable d, NetCallback<Result> callback) {
        // Follow and unfollow use the same endpoints as UserHomeModel and take the listed user's
        // uid.
        ModelHelper.request(Http.getInstance().getApi().followUser(SPUtil.getToken(), uid), d, callback);
    }

    @Override
    public void unfollowUser(long uid, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().unfollowUser(SPUtil.getToken(), uid), d, callback);
    }
}
