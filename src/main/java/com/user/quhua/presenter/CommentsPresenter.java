package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.CommentContract;
import com.user.quhua.model.CommentsModel;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 评论
 *
 */

public class CommentsPresenter extends BasePresenter<CommentContract.CommentView, CommentsModel>
        implements CommentContract.CommentPresenter {

    /**
     * 获得作品评论
     */
    @Override
    public void loadComments(int workId, int chapterId, int orderType) {
        // workId, chapterId and orderType go to the model as they are. The returned list is shown
        // whole.
        model.requestComments(workId, chapterId, orderType, disposables, new NetRequestListenerImp<Result<List<CommentEntity>>>() {
            @Override
            public void onSuccess(Result<List<CommentEntity>> result) {
                view.displayComments(result.getData() );
            }
        });
    }

    /**
     * @param id       内容id
     * @param position 列表位置
     */
    @Override
    public void praiseComment(final int id, final int position) {
        // On success it tells the view which row was praised via position.
        model.praiseComment(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onCommentPraised(position );
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
