/*
 * Pages through comments of the type the view reports: loadListData fetches a given page, and
 * refreshList fetches page 1. Both success paths first strip comments that have no article when
 * the view shows article comments, then tell the view whether the last page has been reached.
 * deleteComment removes one comment on the server before the view drops it.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.MyCommentContract;
import com.user.quhua.fragment.CommentFragment;
import com.user.quhua.model.MyCommentModel;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.List;

public class MyCommentPresenter extends BasePresenter<MyCommentContract.MyCommentView, MyCommentModel> implements MyCommentContract.Presenter {

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadListData(int page) {
        model.getComments(view.getType(), page, disposables, new NetCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>>() {
            @Override
            public void error(String msg) {
                view.loadListDataFail(msg);
            }

            @Override
            public void onSuccess(Result<ResultListBean<List<CircleMsgEntity.CommentBean>>> result) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> list = result.getData();
                // The list is filtered in place, so the view receives the same list object without
                // the removed entries.
                filterDeletedComments(list.getList());
                // The last page is reached when page >= pagecount: page 2 of 3 gives false, page 3
                // of 3 gives true, and a pagecount of 0 always gives true.
                view.loadListDataSuccess(list.getList(), list.getPage(), list.getPage() >= list.getPagecount());
            }
        });
    }

    /**
     * Drops every comment whose article id is 0, but only when the view type is TYPE_ARTICLE; for
     * other types the list is unchanged. Removal goes through the iterator so the loop does not
     * throw ConcurrentModificationException.
     */
    private void filterDeletedComments(List<CircleMsgEntity.CommentBean> data) {
        Iterator<CircleMsgEntity.CommentBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            CircleMsgEntity.CommentBean comment = iterator.next();
            if (comment.getArticleId() == 0 && view.getType() == CommentFragment.TYPE_ARTICLE) {
                iterator.remove();
            }
        }
    }

    @Override
    public void refreshList() {
        // Always asks for page 1, and reports through the update callbacks instead of the load
        // ones.
        model.getComments(view.getType(), 1, disposables, new NetCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>>() {
            @Override
            public void error(String msg) {
                view.updateListFail(msg);
            }

            @Override
            public void onSuccess(Result<ResultListBean<List<CircleMsgEntity.CommentBean>>> result) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> list = result.getData();
                filterDeletedComments(list.getList());
                view.updateListSuccess(list.getList(), list.getPage() >= list.getPagecount());
            }
        });
    }

    @Override
    public void deleteComment(int type, int commentId, int position) {
        // Errors fall back to NetRequestListenerImp's own handling. The view is told only on
        // success, with the comment id and position passed in.
        model.deleteComment(type, commentId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.removeComment(commentId, position);
            }
        });
    }
}
