/*
 * Declares following a topic: the presenter follows, unfollows and loads a RoofPlacementEntity
 * list, the model sends each as a request, and the view shows that list and the follow state as a
 * boolean.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface FollowContract {
    interface FollowPresenter extends XContract.Presenter {
        /**
         * The model's matching call names this id topicId.
         */
        void loadRoofPlacement(int parentId);
        void follow(int id);
        void unfollow(int id);
    }

    interface FollowView extends XContract.View {
        void displayRoofPlacement(List<RoofPlacementEntity> list);
        void changeFollowStatus(boolean followStatus);
    }

    interface FollowModel extends XContract.Model {
        void requestFollow(int topicId, CompositeDisposable d, NetCallback<Result> callback);
        void requestUnfollow(int topicId, CompositeDisposable d, NetCallback<Result> callback);
        void requestRoofPlacement(int topicId, CompositeDisposable d, NetCallback<Result<List<RoofPlacementEntity>>> callback);
    }
}
