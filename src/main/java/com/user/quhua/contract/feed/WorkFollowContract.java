/*
 * Declares the follow feature's roles: presenter requests become model calls tied to a
 * CompositeDisposable and answered through a NetCallback, and results reach the view as one item
 * update or a list of followed ids.
 */
package com.user.quhua.contract.feed;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface WorkFollowContract {

    interface FollowView extends XContract.View {
        void updateItem(int workId, int absoluteAdapterPosition, int isFollow);
        void updateFollows(List<Integer> ids);
    }

    interface FollowPresenter extends XContract.Presenter {
        /**
         * followItem and unfollowItem carry the adapter position so the view can update that row,
         * while follow and unfollow take only the id.
         */
        void followItem(int workId, int absoluteAdapterPosition);
        void unfollowItem(int workId,int position);
        void follow(int workId);
        void unfollow(int workId);
        void loadFollows();
    }

    interface FollowModel extends XContract.Model {
        void follow(int workId, CompositeDisposable d, NetCallback<Result<String>> callback);
        void unfollow(int workId, CompositeDisposable d, NetCallback<Result<String>> callback);
        void loadFollows(CompositeDisposable d, NetCallback<Result<List<Integer>>> callback);
    }
}
