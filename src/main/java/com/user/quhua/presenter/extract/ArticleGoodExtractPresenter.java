package com.user.quhua.presenter.extract;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.feed.ArticleContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

/**
 * Generic base for presenters whose view and model extend the article contract, so subclasses
 * reuse the like and play-count requests with their own types. A like result is sent back to the
 * view with the same status, id and position it was called with.
 */
public class ArticleGoodExtractPresenter<T extends ArticleContract.ArticleView, E extends ArticleContract.ArticleModel> extends BasePresenter<T, E>
            implements ArticleContract.ArticlePresenter{
    @Override
    public void likeArticle(int articleId, int likeStatus,int position) {
        // likeStatus is the current like status. position is never sent; it is only handed back to
        // the view on success.
        model.likeArticle(articleId, likeStatus, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.articleGoodSuccess(likeStatus, articleId,position);
            }
        });
    }

    @Override
    public void addPlayCount(int articleId) {
        // The play count is sent without telling the view, and the result is ignored.
        model.addPlayCount(articleId, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {

            }
        });
    }
}
