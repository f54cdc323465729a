/*
 * Declares a works list built on WorkFollowContract, so its presenter, view and model inherit the
 * follow calls; loadWorks ends in displayWorks.
 */
package com.user.quhua.contract;

import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public interface WorkContract {
    interface WorkPresenter extends WorkFollowContract.FollowPresenter {
        void loadWorks();
    }

    interface WorkView extends WorkFollowContract.FollowView {
        void displayWorks(List<WorkEntity> list);
    }

    interface WorkModel extends WorkFollowContract.FollowModel {
        /**
         * The CompositeDisposable comes first here, before page and type, unlike the other
         * requests in these contracts.
         */
        void requestWorks(CompositeDisposable d, int page, int type, NetCallback<Result<List<WorkEntity>>> callback);
    }
}
