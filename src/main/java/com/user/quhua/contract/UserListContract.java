/*
 * Declares a paged list of users, either one user's follows or fans: the view supplies that user's
 * id and a Type, and the presenter follows or unfollows a row, which comes back to the view with
 * its position and uid.
 */
package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface UserListContract {
    /**
     * getType returns one of these; the model has one list request for each.
     */
    enum Type{FOLLOW, FANS}
    interface UserListPresenter extends BaseListPresenter {
        void followUser(int position, long uid);
        void unfollowUser(int position, long uid);
    }

    interface UserListView extends BaseListView<FansEntity>, XContract.View {
        void onUnfollowSuccess(int position, long uid);
        void onFollowSuccess(int position, long uid);
        long getUid();
        Type getType();
    }

    interface UserListModel extends XContract.Model {
        void requestFollowList(long userId, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<FansEntity>>>> callback);
        void requestFansList(long userId, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<FansEntity>>>> callback);
        void followUser(long uid, CompositeDisposable d, NetCallback<Result> callback);
        void unfollowUser(long uid, CompositeDisposable d, NetCallback<Result> callback);
    }
}
