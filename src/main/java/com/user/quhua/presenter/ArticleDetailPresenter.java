/*
 * Drives an article detail screen. It asks ArticleDetailModel for the article with its paged
 * comments, price info and report reasons, and sends praise, report, comment and purchase
 * requests, forwarding results to the ArticleView. Every request is registered on the shared
 * disposables field, which start() replaces with a new CompositeDisposable, so start() must run
 * before any request. Comment paging goes through loadListData for later pages and refreshList for
 * page 1. refreshList also redraws the article itself, and a successful report or comment calls
 * refreshList so the view shows the server's current state. Only loadListData and refreshList pass
 * failures on to the view.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.ArticleContract;
import com.user.quhua.model.ArticleDetailModel;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ArticleDetailPresenter extends ArticleGoodExtractPresenter<ArticleContract.ArticleView, ArticleDetailModel>
        implements ArticleContract.ArticlePresenter {

    @Override
    public void start() {
        // The new container is assigned after super.start(), so it replaces whatever the base
        // class left in disposables.
        super.start();
        disposables = new CompositeDisposable();
    }


    @Override
    public void loadArticlePrice(int articleId, int position) {
        // articleId and position are not sent to the model. They are only handed back with the
        // price so the view can match the price to the row that asked for it.
        model.requestPriceInfo(disposables, new NetRequestListenerImp<Result<ComicContentEntity.PriceBean>>() {

            @Override
            public void onSuccess(Result<ComicContentEntity.PriceBean> result) {
                view.displayArticlePriceInfo(result.getData(), articleId, position);
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void praiseComment(final int commentId, final int position, final int likeStatus) {
        // likeStatus is sent to the server and echoed to the view on success, so the view can tell
        // which action completed. No error override is given here.
        model.praiseComment(commentId, likeStatus, disposables, new NetRequestListenerImp<Result>() {

            @Override
            public void onSuccess(Result result) {
                view.displayCommentGoodSuccess(commentId, position, likeStatus);
            }
        });
    }

    @Override
    public void reportContent(String reasonId) {
        // The article id is read from the view when the call is made, not stored here. On success,
        // page 1 and the article are reloaded through refreshList.
        model.reportArticle(view.getArticleId(), reasonId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                refreshList();
            }
        });
    }

    @Override
    public void loadReportTypes() {
        model.requestReportList(disposables, new NetRequestListenerImp<Result<List<ReportContentEntity>>>() {

            @Override
            public void onSuccess(Result<List<ReportContentEntity>> result) {
                // The reason list is passed to the view as received, with no filtering or
                // ordering.
                view.displayReportList(result.getData());
            }
        });
    }

    /**
     * 评论
     */
    @Override
    public void commentArticle(int id, int replyCommentId, String content) {
        // The comment is posted with the article id and the replied-to comment id. On success,
        // refreshList reloads page 1 so the new comment can appear.
        model.postComment(id, replyCommentId, content, disposables, new NetCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                refreshList();
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public void payArticle(int id) {
        model.buyArticle(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
            }
        });
    }


    @Override
    public void loadListData(int offset) {
        // offset goes to requestArticleDetail in the same place where refreshList passes 1, so it
        // acts as the page number.
        model.requestArticleDetail(view.getArticleId(), offset, disposables, new NetCallback<Result<CircleMsgEntity>>() {
            @Override
            public void onSuccess(Result<CircleMsgEntity> result) {
                // The comments come nested inside the article entity as a paged list bean, not as
                // a separate response.
                ResultListBean<List<CircleMsgEntity.CommentBean>> comment = result.getData().getCommentList();
                // The last-page flag is page >= pagecount. For example, page 3 of pagecount 3
                // gives true and stops paging, while page 2 of 3 gives false.
                view.loadListDataSuccess(comment.getList(), comment.getPage(), comment.getPage() >= comment.getPagecount());
            }

            @Override
            public void error(String error) {
                view.loadListDataFail(error);
            }
        });
    }

    @Override
    public void refreshList() {
        // A refresh always restarts at page 1 and does not pass a page number to the view.
        model.requestArticleDetail(view.getArticleId(), 1, disposables, new NetCallback<Result<CircleMsgEntity>>() {
            @Override
            public void onSuccess(Result<CircleMsgEntity> result) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> comment = result.getData().getCommentList();
                view.updateListSuccess(comment.getList(), comment.getPage() >= comment.getPagecount());
                // Only the refresh redraws the article header from the same response. loadListData
                // updates comments alone.
                view.displayArticleDetail(result.getData());
            }

            @Override
            public void error(String error) {
                view.updateListFail(error);
            }
        });
    }
}
