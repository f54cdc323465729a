/*
 * Declares another user's home page: the presenter loads the profile, follows or unfollows and
 * reports the user, and the view shows the profile, the follow state and the report types. The
 * model has a matching request for each call.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface UserHomeContract {
    interface UserHomePresenter extends XContract.Presenter {
        void loadUserInfo(long uid);
        void follow(long uid);
        void unfollow(long uid);
        /**
         * Ends in reportType, which gets the list from requestReportTypes.
         */
        void loadReportTypes();
        /**
         * uid is an int here, not a long; reportTypes joins the chosen report type ids with commas.
         */
        void reportUser(int uid,String reportTypes,String content);
    }

    interface UserHomeView extends XContract.View {
        void changeFollowStatus(boolean followed);
        void displayUserInfo(UserHomeEntity entity);
        void reportType(List<ReportTypeBean> reportTypes);
    }

    interface UserHomeModel extends XContract.Model {
        /**
         * uid is a long in every model call here except reportUser.
         */
        void requestUserHome(long uid, CompositeDisposable d, NetCallback<Result<UserHomeEntity>> callback);
        void followUser(long uid, CompositeDisposable d, NetCallback<Result> callback);
        void unfollowUser(long uid, CompositeDisposable d, NetCallback<Result> callback);
        void requestReportTypes(CompositeDisposable d, NetCallback<Result<List<ReportTypeBean>>> callback);
        void reportUser(int uid,String reportTypes,String content,CompositeDisposable d, NetCallback<Result> callback);
    }
}
