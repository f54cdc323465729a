package com.user.quhua.presenter.extract;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.feed.ArticleContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

/**
 * Generic so subclasses can reuse the like handling with their own view and model types.
 */
public class ArticleGoodExtractPresenter<T extends ArticleContract.ArticleView, E extends ArticleContract.ArticleModel> extends BasePresenter<T, E>
            implements ArticleContract.ArticlePresenter{
    @Override
    public void likeArticle(int articleId, int type,int position) {
        // type is the current like status. position is never sent; it is only handed back to the
        // view on success.
        model.likeArticle(articleId, type, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.articleGoodSuccess(type, articleId,position);
            }
        });
    }

    @Override
    public void loadArticle(int codeId) {
        model.loadArticle(codeId, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {

            }
        });
    }
}
