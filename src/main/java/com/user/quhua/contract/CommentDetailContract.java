package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface CommentDetailContract {
    interface CommentDetailPresenter extends BaseListPresenter {
        /**
         * toUid and commentId are ints, but childId is a String.
         */
        void sendReply(int toUid, int commentId, String content,String childId);
        /**
         * Here the id is a String, unlike sendReply's int commentId.
         */
        void praise(String id, int praiseStatus,int position);
    }

    interface CommentDetailView extends BaseListView<CommentDetailEntity> {
        void CommentsDetailReplySuccess();
        String getCommentId();
        /**
         * praiseSuccess returns id, status and position so the view can update that row.
         */
        void praiseSuccess(String id, int praiseStatus,int position);
    }

    interface CommentDetailModel extends XContract.Model {
        /**
         * The comment id is a String and replies are paged.
         */
        void requestCommentReplies(String commentId, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CommentDetailEntity>>>> callback);
        /**
         * toUid and commentId are in the same order as in sendReply.
         */
        void replyComment(int toUid, int commentId, String content, String childId, CompositeDisposable d, NetCallback<Result> callback);
        void praiseComment(String id, int status, CompositeDisposable d, NetCallback<Result> callback);
    }
}
