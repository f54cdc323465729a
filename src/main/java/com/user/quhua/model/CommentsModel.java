/*
 * Fetches a chapter's comments in a caller-chosen order, and deletes or likes a comment. Each is
 * one token-carrying API call given to ModelHelper.request.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CommentContract;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The comments on a comic chapter.
 */
public class CommentsModel implements CommentContract.CommentModel {
    @Override
    public void requestComments(int workId, int chapterId, int orderType, CompositeDisposable d, NetCallback<Result<List<CommentEntity>>> callback) {
        // orderType is passed through as given. There is no page argument, so the list arrives in
        // a single response.
        ModelHelper.request(Http.getInstance().getApi().getComments(SPUtil.getToken(), workId, chapterId, orderType), d, callback);
    }

    @Override
    public void deleteComment(int commentId, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().deleteComicComment(SPUtil.getToken(), commentId), d, callback);
    }

    @Override
    public void praiseComment(int commentId, CompositeDisposable d, NetCallback<Result> callback) {
        // No like status is sent here, unlike ArticleDetailModel.praiseComment, which passes one.
        ModelHelper.request(Http.getInstance().getApi().likeComicComment(SPUtil.getToken(), commentId), d, callback);
    }
}
