/*
 * Declares the comment list screen: the presenter loads a chapter's comments in hot or time order
 * and likes a comment, and the view shows the list and hears which row was liked.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface CommentContract {
    interface CommentPresenter extends  XContract.Presenter {
        /**
         * orderType is ORDER_HOT or ORDER_TIME from CommentView.
         */
        void loadComments(int workId, int chapterId, int orderType);
        /**
         * The model call takes only commentId; position comes back through onCommentPraised.
         */
        void praiseComment(int commentId, int position);
    }

    interface CommentView extends XContract.View {
        /**
         * The values 1 and 2 name hot and time ordering. requestComments takes the order as its
         * third int.
         */
        int ORDER_HOT = 1;
        int ORDER_TIME = 2;
        void displayComments(List<CommentEntity> comments);
        void onCommentPraised(int position);
    }

    interface CommentModel extends XContract.Model {
        void requestComments(int workId, int chapterId, int orderType, CompositeDisposable d, NetCallback<Result<List<CommentEntity>>> callback);
        /**
         * Deletion is by comment id.
         */
        void deleteComment(int commentId, CompositeDisposable d, NetCallback<Result> callback);
        void praiseComment(int commentId, CompositeDisposable d, NetCallback<Result> callback);
    }
}
