/*
 * Shows one comment's replies as a paged list and sends praises and replies. The comment id is
 * read from the view on each list request. loadListData fetches a given page and refreshList
 * fetches page 1, each computing a last-page flag from page and pagecount. start() creates the
 * disposables container that all requests use. Praise and reply report only success back to the
 * view, and their error overrides do nothing.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.CommentDetailContract;
import com.user.quhua.model.CommentDetailModel;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CommentDetailPresenter extends BasePresenter<CommentDetailContract.CommentDetailView, CommentDetailModel>
        implements CommentDetailContract.CommentDetailPresenter {

    @Override
    public void start() {
        super.start();
        // This runs after super.start(), so it replaces any container the base class set.
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadListData(int offset) {
        // offset is sent as the page number.
        model.requestCommentReplies(view.getCommentId(), offset, disposables, new NetCallback<Result<ResultListBean<List<CommentDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<CommentDetailEntity>>> result) {
                ResultListBean<List<CommentDetailEntity>> comment = result.getData();
                // Paging ends when page >= pagecount. For example, page 2 of 5 gives false, page 5
                // of 5 gives true, and a pagecount of 0 makes even page 1 the last.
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
        // A refresh always restarts at page 1, so no page number is passed to the view.
        model.requestCommentReplies(view.getCommentId(), 1, disposables, new NetCallback<Result<ResultListBean<List<CommentDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<CommentDetailEntity>>> result) {
                ResultListBean<List<CommentDetailEntity>> comment = result.getData();
                view.updateListSuccess(comment.getList(), comment.getPage() >= comment.getPagecount());
            }

            @Override
            public void error(String error) {
                view.updateListFail(error);
            }
        });
    }

    @Override
    public void praise(final String id, final int praiseStatus, final int position) {
        // praiseStatus is sent to the server along with id. position is only echoed back to the
        // view on success.
        model.praiseComment(id, praiseStatus, disposables, new NetCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // id, praiseStatus and position are all echoed back so the view can update the
                // right row to the new state.
                view.praiseSuccess(id, praiseStatus, position);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 发送回复
     */
    @Override
    public void sendReply(int toUid, int commentId, String content, String childId) {
        // content and childId go to the model unchanged. On success the view is told, but no list
        // is reloaded here.
        model.replyComment(toUid, commentId, content, childId, disposables, new NetCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The view is notified, and any list reload is left to it.
                view.CommentsDetailReplySuccess();
            }

            @Override
            public void error(String error) {

            }
        });

    }
}
