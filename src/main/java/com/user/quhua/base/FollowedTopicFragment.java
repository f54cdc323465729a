/*
 * Shows the followed topics as a pull-to-refresh list, built on BaseRefreshFragment with the
 * refresh_load layout. The list loads on the first lazy load and again after every follow change.
 * Follow and unfollow go through FollowedTopicPresenter, and its changeFollowStatus answer
 * triggers a full refresh rather than a row update. Tapping a row opens TopicDetailActivity with
 * the topic's id; the follow button follows at once, or asks for confirmation before unfollowing.
 */
package com.user.quhua.base;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.activity.TopicDetailActivity;
import com.user.quhua.contract.TopicDetailContract;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.presenter.FollowedTopicPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.PicLoad;
import com.xdialog.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics the user follows. A row opens the topic; its button unfollows it (after a confirm)
 * and the list reloads without it.
 */
public class FollowedTopicFragment extends BaseRefreshFragment<TopicDetailEntity, FollowedTopicFragment.TopicAdapter, FollowedTopicPresenter>
        implements TopicDetailContract.TopicDetailView {

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        // Called from the base onInitCircle, so refresh_load must contain the recycler id.
        RecyclerView recycler = rootView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        SwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.yellow);
        return refresh;
    }

    @Override
    protected TopicAdapter createAdapter() {
        TopicAdapter adapter = new TopicAdapter();
        // Shows the empty-follows image whenever the adapter has no rows.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
        return adapter;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // position indexes the adapter's data list; TopicDetailActivity receives the topic id, not
        // the position.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TopicDetailActivity.launch(getActivity(), mAdapter.getData().get(position).getId()));
        // The follow button is the row's only child click.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TopicDetailEntity item = mAdapter.getData().get(position);
            // Only is_follow == 1 counts as followed; any other value, such as 0, follows straight
            // away with no dialog.
            if (item.getIs_follow() != 1) {
                presenter.follow(item.getId());
                return;
            }
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(getActivity());
            builder.setContent(getString(R.string.cancel_follow))
                    .setConfirmListener(dialog -> {
                        // The dialog closes after unfollow is sent; the row disappears only when
                        // the presenter answers through changeFollowStatus and the list reloads.
                        presenter.unfollow(item.getId());
                        dialog.dismiss();
                    }).show();
        });
    }

    @Override
    public void onLazyLoad() {
        // The first lazy load shows the spinner and asks the presenter for page 1.
        onRefresh();
    }

    /**
     * The answer names no topic, so the list is reloaded.
     */
    @Override
    public void changeFollowStatus(boolean followStatus) {
        // followStatus is ignored, so a follow and an unfollow lead to the same reload.
        onRefresh();
    }

    /**
     * Pinned posts belong to a topic's own page, not to this list.
     */
    @Override
    public void displayRoofPlacement(List<RoofPlacementEntity> list) {
    }

    /**
     * A topic: cover, title, post count, introduction and the follow button.
     */
    static class TopicAdapter extends BaseQuickAdapter<TopicDetailEntity, BaseViewHolder> {

        TopicAdapter() {
            // Starts with an empty ArrayList so that getData().addAll in the load-more path always
            // has a list to append to.
            super(R.layout.item_followed_topic, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicDetailEntity item) {
            ImageView img = helper.getView(R.id.imgThumb);
            PicLoad.loadCover(mContext, item.getThumb(), img);
            // The button label uses the same is_follow == 1 rule as the click handler, and
            // addOnClickListener sends its taps to the item-child listener.
            helper.setText(R.id.tvTitle, item.getTitle())
                    .setText(R.id.tvNum, String.format("%s个帖子", item.getTopicNum()))
                    .setText(R.id.tvDesc, item.getTopic_desc())
                    .setText(R.id.btnFollow, item.getIs_follow() == 1 ? "已关注" : "+ 关注")
                    .addOnClickListener(R.id.btnFollow);
        }
    }
}
