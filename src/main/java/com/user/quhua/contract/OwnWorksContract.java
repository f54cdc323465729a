/*
 * Loads an author's works in one request with no paging: loadWorks goes to the model's
 * getOwnWorks, and the full list reaches displayWorks.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * An author's own works.
 */
public interface OwnWorksContract {
    interface OwnWorksView extends XContract.View {
        void displayWorks(List<WorkEntity> data);
    }

    interface Presenter extends XContract.Presenter {
        void loadWorks();
    }

    interface Model extends XContract.Model {
        void getOwnWorks(CompositeDisposable d, NetCallback<Result<List<WorkEntity>>> callback);
    }
}
