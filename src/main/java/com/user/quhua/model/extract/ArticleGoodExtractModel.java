package com.user.quhua.model.extract;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.feed.ArticleContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Sends like and view requests to Http through an observer built from the caller's disposable and
 * callback.
 */
public class ArticleGoodExtractModel implements ArticleContract.ArticleModel {
    @Override
    public void likeArticle(int articleId, int likeStatus, CompositeDisposable disposable, NetCallback<Result> callback) {
        Http.getInstance().likeArticle(articleId, likeStatus, ModelHelper.createResultObserver(disposable, callback));
    }

    @Override
    public void addPlayCount(int articleId, CompositeDisposable disposable, NetCallback<Result> callback) {
        // Passes the extra true that the like leaves out. Keep that difference when editing
        // either call.
        Http.getInstance().addPlayCount(articleId, ModelHelper.createResultObserver(disposable, callback, true));
    }


}
