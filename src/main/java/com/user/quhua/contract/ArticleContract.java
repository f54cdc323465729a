/*
 * Declares the article detail screen's MVP pieces: the presenter turns comment, like, price,
 * purchase and report actions into ArticleModel requests, and the view receives the detail, the
 * price, the report reasons and the like results. ArticleView also takes the comment list through
 * BaseListView and extends the feed package's interface of the same simple name, which is why that
 * one is written out in full.
 */
package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface ArticleContract {
    interface ArticleModel extends XContract.Model {
        void requestArticleDetail(int id, int type, CompositeDisposable d, NetCallback<Result<CircleMsgEntity>> callback);
        /**
         * commentArticle on the presenter takes the same id, replyCommentId and content, in this
         * order.
         */
        void postComment(int id, int replyCommentId, String content, CompositeDisposable d, NetCallback<Result> callback);
        void requestPriceInfo(CompositeDisposable d, NetCallback<Result<ComicContentEntity.PriceBean>> callback);
        void praiseComment(int commentId, int likeStatus, CompositeDisposable d, NetCallback<Result> callback);
        void deleteComment(int commentId, int type, CompositeDisposable d, NetCallback<Result> callback);
        void requestReportList(CompositeDisposable d, NetCallback<Result<List<ReportContentEntity>>> callback);
        void reportArticle(int id, String reasonId, CompositeDisposable d, NetCallback<Result> callback);
        void buyArticle(int articleId, CompositeDisposable d, NetCallback<Result> callback);
    }

    interface ArticleView extends BaseListView<CircleMsgEntity.CommentBean>, com.user.quhua.contract.feed.ArticleContract.ArticleView {
        void displayArticleDetail(CircleMsgEntity articleDetailEntity);
        /**
         * articleId and position come back as they were passed to loadArticlePrice.
         */
        void displayArticlePriceInfo(ComicContentEntity.PriceBean priceBean, int articleId, int position);
        void displayReportList(List<ReportContentEntity> list);
        /**
         * Carries commentId, position and likeStatus back, matching the arguments of praiseComment
         * on the presenter.
         */
        void displayCommentGoodSuccess(int commentId, int position, int likeStatus);
        int getArticleId();
    }

    public interface ArticlePresenter extends BaseListPresenter {
        void commentArticle(int id, int replyCommentId, String content);
        void praiseComment(int commentId, int position, int likeStatus);
        void loadArticlePrice(int id, int type);
        void payArticle(int articleId);
        void loadReportTypes();
        /**
         * Takes only the reason id, while reportArticle also needs an article id; getArticleId on
         * the view is where this contract exposes one.
         */
        void reportContent(String reasonId);
    }
}
