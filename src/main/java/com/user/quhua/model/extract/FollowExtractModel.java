/*
 * Sends work-follow actions to the shared Http instance: loading the followed work ids, following
 * one work and unfollowing it. Each call passes the caller's CompositeDisposable and NetCallback
 * to ModelHelper.createResultObserver and hands the result to Http. The class keeps no state of
 * its own.
 */
package com.user.quhua.model.extract;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class FollowExtractModel implements WorkFollowContract.FollowModel {

    @Override
    public void loadFollows(CompositeDisposable disposable, NetCallback<Result<List<Integer>>> callback) {
        // Only the follow-id load passes true to createResultObserver. follow and unfollow
        // use the two-argument form.
        Http.getInstance().loadFollowIds(ModelHelper.createResultObserver(disposable, callback, true));
    }

    @Override
    public void follow(int workId, CompositeDisposable disposable, NetCallback<Result<String>> callback) {
        // The work id is passed on unchecked. follow and unfollow differ only in which Http method
        // they call.
        Http.getInstance().followWork(workId, ModelHelper.createResultObserver(disposable, callback));
    }

    @Override
    public void unfollow(int workId, CompositeDisposable disposable, NetCallback<Result<String>> callback) {
        Http.getInstance().unfollowWork(workId, ModelHelper.createResultObserver(disposable, callback));
    }
}
