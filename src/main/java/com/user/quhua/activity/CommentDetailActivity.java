/*
 * Lists the replies to one comment in a pull-to-refresh list, with the comment id and reply count
 * taken from the launching intent. The base refresh activity drives loading through onRefresh,
 * using the view and adapter this class supplies. Tapping a reply by another user opens a reply
 * popup for that position. Tapping an avatar or mention opens a profile, and tapping the like icon
 * sends a like toggle through the presenter. When the presenter reports that the like succeeded,
 * praiseSuccess flips the row's count and status locally instead of reloading.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.adapter.CommentDetailAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseRefreshActivity;
import com.user.quhua.contract.CommentDetailContract;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.popupwindow.ReplyPopupWindow;
import com.user.quhua.presenter.CommentDetailPresenter;

public class CommentDetailActivity extends
        BaseRefreshActivity<CommentDetailEntity, CommentDetailAdapter, CommentDetailPresenter>
        implements CommentDetailContract.CommentDetailView {
    @BindView(R.id.refresh)
    SwipeRefreshLayout  swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.btnClose)
    ImageView           btnClose;
    @BindView(R.id.tvNum)
    TextView            tvNum;
    /**
     * Read from the "commentId" extra and handed out through getCommentId, the contract method by
     * which the view supplies it.
     */
    String              commentId;
    /**
     * Kept as a string and shown as it came, so a missing extra prints "null" in the header text.
     */
    String              num;

    public static void start(Context context, String commentId, String num) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    public void CommentsDetailReplySuccess() {
        // After a reply is posted, the whole list is reloaded so the new reply appears.
        onRefresh();
    }

    @Override
    protected RecyclerView createRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow);
        return swipeRefreshLayout;
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        tvNum.setText("全部" + num + "条回复");
        // Starts the first load; onIntentHandle has already set commentId by this point.
        onRefresh();
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        commentId = intent.getStringExtra("commentId");
        num = intent.getStringExtra("num");
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        btnClose.setOnClickListener((v) -> {
            finish();
        });

        // 点击他人的评论时弹出回复框
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A reply written by the current user opens no popup, so people cannot reply to
            // themselves here.
            if (App.getInstance().getUserIdValue() == mAdapter.getItem(position).getFromUid()) {
                return;
            }
            ReplyPopupWindow replyPopupWindow = new ReplyPopupWindow(this);
            // The popup's listener is given the row position so that the reply it sends is tied to
            // the tapped reply.
            replyPopupWindow.setListener(new CommentDetailSecondCommentListener(this, position));
            replyPopupWindow.showPopup();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.roundImage:
                            UserHomeActivity.launch(this, mAdapter.getData().get(position).getFromUid());
                            break;
                        case R.id.tvRemind:
                            // The mention opens the profile of the first user in the reply's
                            // target list.
                            UserHomeActivity.launch(this, mAdapter.getData().get(position).getToUserinfo().get(0).getId());
                            break;
                        case R.id.imgGood:
                            WaitHelper.show(this);
                            // The current like status is sent along so praiseSuccess can later
                            // invert it for the same position.
                            presenter.praise(String.valueOf(mAdapter.getItem(position).getId()),
                                    mAdapter.getData().get(position).getLikeStatus(), position);
                            break;
                    }
                }
        );
    }

    @Override
    protected CommentDetailAdapter createAdapter() {
        return new CommentDetailAdapter();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_commentdetail;
    }

    @Override
    public void praiseSuccess(String id, int likeStatus, int position) {
        CommentDetailEntity entity = mAdapter.getData().get(position);
        // Status 1 means the row was liked, so the count drops by one and the status becomes 0;
        // otherwise the count rises by one and the status becomes 1. For example, 5 likes with
        // status 1 becomes 4 likes with status 0.
        entity.setLikenum(entity.getLikenum() + (likeStatus == 1 ? -1 : 1));
        entity.setLikeStatus(likeStatus == 1 ? 0 : 1);
        // Redraws every row, not only the changed position.
        mAdapter.notifyDataSetChanged();
    }
}
