/*
 * Pages the user's comments through the BaseListView and BaseListPresenter pair, with the view
 * supplying the comment type. A delete carries its list position so that removeComment can drop
 * that row.
 */
package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * The user's own comments. type 11 is comic chapter comments, 12 article comments.
 */
public interface MyCommentContract {
    interface MyCommentView extends BaseListView<CircleMsgEntity.CommentBean> {
        int getType();
        void removeComment(int id, int position);
    }

    interface Presenter extends BaseListPresenter {
        void deleteComment(int type, int commentId, int position);
    }

    interface Model extends XContract.Model {
        /**
         * type is the view's getType() value, 11 or 12, and page starts at 1, as in the base
         * refresh lists.
         */
        void getComments(int type, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> callback);
        void deleteComment(int type, int commentId, CompositeDisposable d, NetCallback<Result> callback);
    }
}
