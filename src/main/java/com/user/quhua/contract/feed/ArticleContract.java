/*
 * Defines the view, presenter and model roles for article actions: the presenter takes play-count
 * and like requests, the model runs them under a CompositeDisposable and reports through a
 * NetCallback, and the view gets the like result with its list position.
 */
package com.user.quhua.contract.feed;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface ArticleContract {

    interface ArticleView extends XContract.View {
        void articleGoodSuccess(int likeStatus, int articleId, int position);
    }

    interface ArticlePresenter extends XContract.Presenter {
        void addPlayCount(int articleId);
        void likeArticle(int articleId,int likeStatus,int position);
    }


    interface ArticleModel extends XContract.Model {
        void addPlayCount(int articleId, CompositeDisposable d, NetCallback<Result> callback);
        void likeArticle(int articleId,int likeStatus,CompositeDisposable d, NetCallback<Result> callback);
    }
}
