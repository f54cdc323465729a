/*
 * Lists and deletes the user's own comments, choosing one of two endpoint pairs by type. Both
 * methods compare type with TYPE_ARTICLE in the same way. A comment must therefore be deleted with
 * the type its list was loaded with, or its id reaches the wrong endpoint.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.MyCommentContract;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.ApiService;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The user's own comments: type 12 on articles, any other type on comic chapters.
 */
public class MyCommentModel implements MyCommentContract.Model {
    private static final int TYPE_ARTICLE = 12;

    @Override
    public void getComments(int type, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> callback) {
        ApiService api = Http.getInstance().getApi();
        // For example, type 12 with page 2 calls getMyComments(token, 2), while type 0 or 13 with
        // page 2 calls getComicComments(token, 2).
        if (type == TYPE_ARTICLE) {
            ModelHelper.request(api.getMyComments(SPUtil.getToken(), page), d, callback);
        } else {
            ModelHelper.request(api.getComicComments(SPUtil.getToken(), page), d, callback);
        }
    }

    @Override
    public void deleteComment(int type, int commentId, CompositeDisposable d, NetCallback<Result> callback) {
        ApiService api = Http.getInstance().getApi();
        // This is the same split as getComments: 12 deletes an article comment, and anything else
        // deletes a chapter comment.
        if (type == TYPE_ARTICLE) {
            ModelHelper.request(api.deleteComment(SPUtil.getToken(), commentId), d, callback);
        } else {
            ModelHelper.request(api.deleteComicComment(SPUtil.getToken(), commentId), d, callback);
        }
    }
}
