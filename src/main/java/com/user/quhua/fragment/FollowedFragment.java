/*
 * Lists the works the user follows and lets each one be followed or unfollowed from its row. Login
 * state picks the empty view: logged-in users see empty_follows, and others see
 * empty_login_follows, which uses this fragment as its click listener to open LoginActivity.
 * onLazyLoad checks login again on every call and loads through the presenter only when logged in.
 * The presenter reports follow changes through updateItem and new data through displayWorks.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.R;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.adapter.WorkAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.config.C;
import com.user.quhua.contract.WorkContract;
import com.user.quhua.helper.UnFollowHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.FollowedPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.List;

public class FollowedFragment extends BaseFragment<FollowedPresenter> implements WorkContract.WorkView, View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private WorkAdapter adapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_followed;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkAdapter(C.Recommend.MY);
        // Attaches the adapter to the recycler, and the empty view configured next is shown inside
        // it.
        adapter.bindToRecyclerView(mRecycler);
        // The initial empty view follows the current login state. onLazyLoad sets it again because
        // login may change while the fragment exists.
        if (App.isLogin()) {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
        } else {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_login_follows, 0, this);
        }
    }

    @Override
    public void onLazyLoad() {
        if (App.isLogin()) {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
            // Without a presenter no load is made, but the logged-in empty view has already been
            // set.
            if (presenter == null) {
                return;
            }
            presenter.loadWorks();
        } else {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_login_follows, 0, this);
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            WorkEntity entity = adapter.getData().get(position);
            // An isFollow of 1 means the work is followed, so the tap asks for unfollow
            // confirmation. Any other value follows the work directly.
            if (entity.getIsFollow() == 1) {
                UnFollowHelper.confirmUnFollow(getActivity(), entity.getId(), position, presenter);
            } else {
                presenter.followItem(entity.getId(), position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lambda parameter shadows the field, so the data is read through
                // FollowedFragment.this.adapter.
                ComicThemeActivity.start(getActivity(), FollowedFragment.this.adapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void updateFollows(List<Integer> workIds) {

    }

    @Override
    public void updateItem(int workId, int position, int isFollow) {
        // Every callback removes the row at position; workId and isFollow are not checked. Only
        // that row is notified, which keeps the removal animation.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void displayWorks(List<WorkEntity> works) {
        adapter.setNewData(works);
    }

    /**
     * Registered only on the empty view shown to users who are not logged in, so every tap here
     * leads to login.
     */
    @Override
    public void onClick(View view) {
        LoginActivity.start(getActivity());
    }
}
