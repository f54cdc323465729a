/*
 * Shows the comments of a work or chapter with pull-to-refresh, and lets the user praise a
 * comment. type, workId and chapterId arrive through newInstance and are kept across state
 * restoration. onRefresh passes them to CommentsPresenter, and displayComments puts the result in
 * the list and stops the spinner. A praise goes through presenter.praiseComment, and its success
 * returns to onCommentPraised, which updates the row locally.
 */
package com.user.quhua.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.activity.CommentsActivity;
import com.user.quhua.adapter.CommentAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.CommentContract;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.presenter.CommentsPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class CommentsFragment extends BaseFragment<CommentsPresenter> implements CommentContract.CommentView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @AutoRestore
    int type;
    @AutoRestore
    int workId;
    @AutoRestore
    int chapterId;

    private CommentAdapter adapter;

    /**
     * The bundle keys must match the ones read in onArgumentsHandle.
     */
    public static CommentsFragment newInstance(int type, int workId, int chapterId) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("work_id", workId);
        args.putInt("chapter_id", chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        type = bundle.getInt("type");
        workId = bundle.getInt("work_id");
        chapterId = bundle.getInt("chapter_id");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.yellow);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        adapter = new CommentAdapter();
        mRecycler.setAdapter(adapter);
        // Posted so the spinner and the first load start after the view has been laid out, which
        // makes the initial refresh indicator visible.
        mRecycler.post(() -> {
            mRefresh.setRefreshing(true);
            onRefresh();
        });

        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_message, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            CommentEntity entity = adapter.getData().get(position);
            // An isPraise of 1 marks a comment this user already praised, so a toast is shown
            // instead of sending a request.
            if (entity.getIsPraise() == 1) {
                ToastUtil.getInstance().show("您已点赞哦");
                return;
            }

            presenter.praiseComment(entity.getId(), position);
        });
    }

    @Override
    public void displayComments(List<CommentEntity> commentEntities) {
        adapter.setNewData(commentEntities);
        stopRefreshing();
    }

    @Override
    public void onRefresh() {
        presenter.loadComments(workId, chapterId, type);
    }

    /**
     * Called after every display, whether the load came from a pull or from the initial post.
     */
    private void stopRefreshing() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCommentPraised(int position) {
        // Updates the comment in place instead of reloading: it is marked as praised and its count
        // rises, for example from 5 to 6. notifyDataSetChanged then rebinds every row.
        CommentEntity entity = adapter.getData().get(position);
        entity.setIsPraise(1);
        entity.setNum(entity.getNum() + 1);
        adapter.notifyDataSetChanged();
        // Only a CommentsActivity host is asked to refresh its own list. Any other host receives
        // only the local update.
        if (getActivity() instanceof CommentsActivity) {
            ((CommentsActivity)getActivity()).refreshList();
        }
    }
}
