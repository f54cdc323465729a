/*
 * Serves an article's detail screen from the server: the article itself, plus the comments,
 * purchase and reporting around it. Every method builds one ApiService call, adding the stored
 * sign-in token from SPUtil where the call takes one. It then passes that call to
 * ModelHelper.request with the caller's CompositeDisposable and callback. Nothing is cached here.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ArticleContract;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.extract.ArticleGoodExtractModel;
import com.user.quhua.model.net.ApiService;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * One article with its comments. The like and view count come from ArticleGoodExtractModel.
 */
public class ArticleDetailModel extends ArticleGoodExtractModel implements ArticleContract.ArticleModel {
    /**
     * The second int is the comment page.
     */
    @Override
    public void requestArticleDetail(int id, int page, CompositeDisposable d, NetCallback<Result<CircleMsgEntity>> callback) {
        // One request returns both the article and the given page of its comments.
        ModelHelper.request(Http.getInstance().getApi().getArticleDetail(SPUtil.getToken(), id, page), d, callback);
    }

    /**
     * With replyCommentId 0 the text comments on article id; otherwise it replies to comment
     * replyCommentId of user id.
     */
    @Override
    public void postComment(int id, int replyCommentId, String content, CompositeDisposable d, NetCallback<Result> callback) {
        ApiService api = Http.getInstance().getApi();
        if (replyCommentId == 0) {
            ModelHelper.request(api.addArticleComment(SPUtil.getToken(), id, content), d, callback);
        } else {
            // Sends null as the child reply id, unlike CommentDetailModel.replyComment, which
            // passes the reply being answered.
            ModelHelper.request(api.replyComment(SPUtil.getToken(), id, replyCommentId, content, null), d, callback);
        }
    }

    @Override
    public void requestPriceInfo(CompositeDisposable d, NetCallback<Result<ComicContentEntity.PriceBean>> callback) {
        // Token-scoped buy info, delivered typed as ComicContentEntity.PriceBean.
        ModelHelper.request(Http.getInstance().getApi().getBuyInfo(SPUtil.getToken()), d, callback);
    }

    @Override
    public void praiseComment(int commentId, int likeStatus, CompositeDisposable d, NetCallback<Result> callback) {
        // likeStatus is forwarded unchanged, so the caller decides whether this likes or unlikes.
        ModelHelper.request(Http.getInstance().getApi().likeComment(SPUtil.getToken(), commentId, likeStatus), d, callback);
    }

    @Override
    public void deleteComment(int commentId, int type, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().deleteComment(SPUtil.getToken(), commentId), d, callback);
    }

    @Override
    public void requestReportList(CompositeDisposable d, NetCallback<Result<List<ReportContentEntity>>> callback) {
        // The list of report reasons is requested without a token.
        ModelHelper.request(Http.getInstance().getApi().getReportContents(), d, callback);
    }

    /**
     * reasonId is the id of the chosen report reason.
     */
    @Override
    public void reportArticle(int id, String reasonId, CompositeDisposable d, NetCallback<Result> callback) {
        // Integer.parseInt throws NumberFormatException for a reasonId that is not a decimal int,
        // such as "3a", before any request is made.
        ModelHelper.request(Http.getInstance().getApi().reportContent(SPUtil.getToken(), id, Integer.parseInt(reasonId)), d, callback);
    }

    @Override
    public void buyArticle(int articleId, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().buyArticle(SPUtil.getToken(), articleId), d, callback);
    }
}
