package com.user.quhua.model.extract;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.c0;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Each method builds an observer from the caller's disposable and callback, then hands it to the
 * matching Http call.
 */
public class FollowExtractModel implements WorkFollowContract.FollowModel {

    @Override
    public void loadFollowIds(CompositeDisposable disposable, NetCallback<Result<List<Integer>>> callback) {
        // Only the follow-id load passes true to createResultObserver. The page and detail loads
        // use the two-argument form.
        c0 observer = ModelHelper.createResultObserver(disposable, callback, true);
        Http.getInstance().loadFollowIds(observer);
    }

    @Override
    public void loadFollowPage(int page, CompositeDisposable disposable, NetCallback<Result<String>> callback) {
        c0 observer = ModelHelper.createResultObserver(disposable, callback);
        Http.getInstance().loadFollowPage(page, observer);
    }

    @Override
    public void loadFollowDetail(int workId, CompositeDisposable disposable, NetCallback<Result<String>> callback) {
        c0 observer = ModelHelper.createResultObserver(disposable, callback);
        Http.getInstance().loadFollowDetail(workId, observer);
    }
}
