/*
 * Backs another user's home page: the profile, follow and unfollow, and a report built from the
 * report types loaded first. Every call except getReportTypes sends the saved token, and every
 * result comes back through the caller's callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.UserHomeContract;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A user's home page: following and reporting the user.
 */
public class UserHomeModel implements UserHomeContract.UserHomeModel {
    @Override
    public void requestUserHome(long uid, CompositeDisposable d, NetCallback<Result<UserHomeEntity>> callback) {
        // uid is the viewed user's id and is sent with the viewer's token.
        ModelHelper.request(Http.getInstance().getApi().getUserHome(SPUtil.getToken(), uid), d, callback);
    }

    @Override
    public void followUser(long uid, CompositeDisposable d, NetCallback<Result> callback) {
        // These are the same followUser and unfollowUser calls that UserListModel makes.
        ModelHelper.request(Http.getInstance().getApi().followUser(SPUtil.getToken(), uid), d, callback);
    }

    @Override
    public void unfollowUser(long uid, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().unfollowUser(SPUtil.getToken(), uid), d, callback);
    }

    @Override
    public void requestReportTypes(CompositeDisposable d, NetCallback<Result<List<ReportTypeBean>>> callback) {
        // The ids chosen from this list are the ones joined into reportTypes for reportUser.
        ModelHelper.request(Http.getInstance().getApi().getReportTypes(), d, callback);
    }

    /**
     * uid is the reported user's id and reportTypes the chosen report type ids ("1,3").
     */
    @Override
    public void reportUser(int uid, String reportTypes, String content, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().reportUser(SPUtil.getToken(), uid, reportTypes, content), d, callback);
    }
}
