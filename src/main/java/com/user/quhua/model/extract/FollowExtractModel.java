package com.user.quhua.model.extract;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Each method builds an observer from the caller's disposable and callback, then hands it to the
 * matching Http call.
 */
public class FollowExtractModel implements WorkFollowContract.FollowModel {

    @Override
    public void loadFollows(CompositeDisposable disposable, NetCallback<Result<List<Integer>>> callback) {
        // Only the follow-id load passes true to createResultObserver. follow and unfollow
        // use the two-argument form.
        Observer observer = ModelHelper.createResultObserver(disposable, callback, true);
        Http.getInstance().loadFollowIds(observer);
    }

    @Override
    public void follow(int workId, CompositeDisposable disposable, NetCallback<Result<String>> callback) {
        Observer observer = ModelHelper.createResultObserver(disposable, callback);
        Http.getInstance().followWork(workId, observer);
    }

    @Override
    public void unfollow(int workId, CompositeDisposable disposable, NetCallback<Result<String>> callback) {
        Observer observer = ModelHelper.createResultObserver(disposable, callback);
        Http.getInstance().unfollowWork(workId, observer);
    }
}
