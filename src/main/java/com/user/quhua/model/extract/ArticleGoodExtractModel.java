package com.user.quhua.model.extract;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.feed.ArticleContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.c0;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Sends goods requests to Http through an observer built from the caller's disposable and
 * callback.
 */
public class ArticleGoodExtractModel implements ArticleContract.ArticleModel {
    @Override
    public void loadGoodsPage(int page, int limit, CompositeDisposable disposable, NetCallback<Result> callback) {
        c0 observer = ModelHelper.createResultObserver(disposable, callback);
        Http.getInstance().loadGoodsPage(page, limit, observer);
    }

    @Override
    public void loadGoodsById(int goods_id, CompositeDisposable disposable, NetCallback<Result> callback) {
        // Passes the extra true that the paged load leaves out. Keep that difference when editing
        // either call.
        c0 observer = ModelHelper.createResultObserver(disposable, callback, true);
        Http.getInstance().loadGoodsById(goods_id, observer);
    }


}
