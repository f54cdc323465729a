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
     * source is the user replied to, parentId the comment, userId the reply replied to.
     */
    @Override
    public void replyComment(int source, int parentId, String content, String userId, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().replyComment(SPUtil.getToken(), source, parentId, content, userId), d, callback);
    }

    @Override
    public void praiseComment(String id, int status, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().likeCommentReply(SPUtil.getToken(), id, status), d, callback);
    }
}
