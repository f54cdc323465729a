/*
 * Pages through the replies under one article comment, and sends replies and reply likes. Each is
 * one token-carrying API call handed to ModelHelper.request. Comment and reply ids travel as
 * strings here, unlike the int ids in ArticleDetailModel.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CommentDetailContract;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The replies to one article comment.
 */
public class CommentDetailModel implements CommentDetailContract.CommentDetailModel {
    @Override
    public void requestCommentReplies(String commentId, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CommentDetailEntity>>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getMoreReplies(commentId, SPUtil.getToken(), page), d, callback);
    }

    /**
     * toUid is the user replied to, commentId the comment, childId the reply replied to.
     */
    @Override
    public void replyComment(int toUid, int commentId, String content, String childId, CompositeDisposable d, NetCallback<Result> callback) {
        // A non-null childId aims the reply at another reply. ArticleDetailModel.postComment sends
        // null here to answer the comment itself.
        ModelHelper.request(Http.getInstance().getApi().replyComment(SPUtil.getToken(), toUid, commentId, content, childId), d, callback);
    }

    @Override
    public void praiseComment(String id, int status, CompositeDisposable d, NetCallback<Result> callback) {
        // status is forwarded as given to likeCommentReply, so the caller chooses like or unlike.
        ModelHelper.request(Http.getInstance().getApi().likeCommentReply(SPUtil.getToken(), id, status), d, callback);
    }
}
