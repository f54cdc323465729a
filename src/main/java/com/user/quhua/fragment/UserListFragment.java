/*
 * A pull-to-refresh list of FansEntity users, driven by BaseRefreshFragment through the create
 * methods. The presenter reads getType and getUid to choose what to load. Tapping the follow
 * button sends a follow or unfollow request with the row's position and uid. The matching success
 * callback updates that row only if it still holds the same user.
 */
package com.user.quhua.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.activity.UserHomeActivity;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.presenter.UserListPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * The fans of a user, or the users they follow, with a follow button on each row. A row opens
 * that user's home page.
 */
public class UserListFragment extends BaseRefreshFragment<FansEntity, UserListFragment.UserAdapter, UserListPresenter>
        implements UserListContract.UserListView {
    /**
     * Chooses the kind of list. The presenter reads it through getType.
     */
    private UserListContract.Type type;
    /**
     * The user whose list is shown. The presenter reads it through getUid.
     */
    private long uid;

    /**
     * Stored under "type" and "uid", which onArgumentsHandle reads back.
     */
    public static UserListFragment newInstance(UserListContract.Type type, long uid) {
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        // Null if the argument is missing, because the cast lets null through.
        type = (UserListContract.Type) bundle.getSerializable("type");
        // Defaults to 0 when missing.
        uid = bundle.getLong("uid");
    }

    @Override
    protected RecyclerView createRecyclerView() {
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
    protected UserAdapter createAdapter() {
        UserAdapter adapter = new UserAdapter();
        // Shown when the loaded list is empty.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_no_attention, 0);
        return adapter;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // position indexes mAdapter's current data.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                UserHomeActivity.launch(getActivity(), mAdapter.getData().get(position).getUid()));
        // The follow button is the row's only child click.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FansEntity item = mAdapter.getData().get(position);
            // gzStatus 1 means the user is already followed, so a tap unfollows. Any other value
            // follows. Position and uid travel with the request so the reply can find its row
            // again.
            if (item.getGzStatus() == 1) {
                presenter.unfollowUser(position, item.getUid());
            } else {
                presenter.followUser(position, item.getUid());
            }
        });
    }

    /**
     * Loads as soon as its view exists: UserListActivity adds it on its own, outside a pager.
     */
    @Override
    public void onInitCircle() {
        super.onInitCircle();
        onRefresh();
    }

    @Override
    public void onFollowSuccess(int position, long uid) {
        // 1 is the value the click listener treats as followed.
        updateFollow(position, uid, 1);
    }

    @Override
    public void onUnfollowSuccess(int position, long uid) {
        // 0 makes the next tap send a follow again.
        updateFollow(position, uid, 0);
    }

    /**
     * The row is changed only if it still holds this user, so a reloaded list keeps its rows.
     */
    private void updateFollow(int position, long uid, int gzStatus) {
        // The list may have been reloaded and become shorter while the request was pending. For
        // example, a follow sent from row 5 is ignored if only 3 rows remain.
        if (position >= mAdapter.getData().size()) return;
        FansEntity item = mAdapter.getData().get(position);
        // If the list was reloaded and row 5 now holds another user, that user's state is left as
        // it is.
        if (item.getUid() != uid) return;
        item.setGzStatus(gzStatus);
        // Redraws only this row, so the button text switches.
        mAdapter.refreshNotifyItemChanged(position);
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public UserListContract.Type getType() {
        return type;
    }

    /**
     * A user: avatar, name, signature and the follow button (hidden on the user's own row).
     */
    static class UserAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> {

        UserAdapter() {
            // Starts with an empty list rather than null.
            super(R.layout.item_user, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, FansEntity item) {
            PicLoad.loadAvatar(mContext, item.getUserface(), helper.getView(R.id.imgHead));
            // The button label depends on whether gzStatus is 1. addOnClickListener sends button
            // taps to setOnItemChildClickListener instead of the row click.
            helper.setText(R.id.tvNickname, item.getUsername())
                    .setText(R.id.tvSign, item.getSign())
                    .setText(R.id.btnFollow, item.getGzStatus() == 1 ? "已关注" : "+ 关注")
                    .setGone(R.id.btnFollow, !App.getInstance().isOwn(item.getUid()))
                    .addOnClickListener(R.id.btnFollow);
        }
    }
}
