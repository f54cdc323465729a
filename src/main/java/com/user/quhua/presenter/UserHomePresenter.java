/*
 * Backs a user's home page: it loads the profile, follows or unfollows the user, fetches the list
 * of report reasons and submits a report. Results are passed to the UserHomeView. This class
 * creates no disposable of its own and uses the one held by BasePresenter.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserHomeContract;
import com.user.quhua.model.UserHomeModel;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.NetCallback;

import java.util.List;

public class UserHomePresenter extends BasePresenter<UserHomeContract.UserHomeView, UserHomeModel> implements UserHomeContract.UserHomePresenter{
    @Override
    public void loadReportTypes() {
        model.requestReportTypes(disposable, new NetCallback<Result<List<ReportTypeBean>>>() {
            @Override
            public void onSuccess(Result<List<ReportTypeBean>> result) {
                // The reason list is handed over as received, and on failure nothing reaches the
                // view.
                view.reportType(result.getData());
            }

            @Override
            public void error(String message) {
            }
        });
    }

    @Override
    public void follow(long uid) {
        model.followUser(uid, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The view's follow flag changes only on a successful response.
                view.changeFollowStatus(true);
            }
        });
    }

    @Override
    public void unfollow(long userId) {
        model.unfollowUser(userId, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.changeFollowStatus(false);
            }
        });
    }

    @Override
    public void loadUserInfo(long userId) {
        model.requestUserHome(userId, disposable, new NetRequestListenerImp<Result<UserHomeEntity>>() {
            @Override
            public void onSuccess(Result<UserHomeEntity> result) {
                // The response may come back after the view has gone, so the callback returns
                // early instead of calling a missing view.
                if (view == null) {
                    return;
                }
                view.displayUserInfo(result.getData());
            }
        });
    }

    @Override
    public void reportUser(int uid, String cause, String des) {
        // Both callbacks are empty, so the view gets no signal about whether the report went
        // through.
        model.reportUser(uid, cause, des, disposable, new NetCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void error(String message) {

            }
        });
    }
}
