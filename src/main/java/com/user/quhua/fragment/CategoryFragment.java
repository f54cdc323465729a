/*
 * Shows a refreshable, lazily loaded list of works for one category, filtered by buy, over and
 * order types. The presenter reads the category id and the filters through the view getters.
 * updateFilter changes the filters, and onLazyLoad refreshes only when the list is empty or the
 * filters differ from those of the last refresh. Follow changes arrive through updateItem for one
 * row or through updateFollows for the whole list.
 */
package com.user.quhua.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.adapter.WorkAdapter;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.config.C;
import com.user.quhua.contract.CategoryWorkContract;
import com.user.quhua.helper.UpdateFollowsHelper;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.CategoryPresenter;
import com.user.quhua.util.LayoutHelper;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class CategoryFragment extends BaseRefreshFragment<WorkEntity, WorkAdapter, CategoryPresenter>
        implements CategoryWorkContract.CategoryWorkView {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Marked for automatic restore on state save; first set from the "id" argument in
     * onArgumentsHandle.
     */
    @AutoRestore
    int categoryId;//分类编号

    int buyType;
    int overType;
    int orderType;

    // filter values used for the last refresh
    int lastBuyType;
    int lastOrderType;
    int lastOverType;


    /**
     * Passes the category id under the key "id", which onArgumentsHandle reads back.
     */
    public static CategoryFragment newInstance(int categoryId) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        return mRecycler;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        mRefresh.setColorSchemeResources(R.color.yellow);
        return mRefresh;
    }

    @Override
    public int getBuyType() {
        return buyType;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public int getOrderType() {
        return orderType;
    }

    @Override
    public int getOverType() {
        return overType;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arg) {
        categoryId = arg.getInt("id");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mAdapter.setFollowPresenter(presenter);
        LayoutHelper.setEmptyView(mAdapter, R.mipmap.default_rectangle, 0);
    }

    @Override
    public void onLazyLoad() {
        // Lazy loading can fire before the presenter or adapter exist, and returning here avoids
        // using a null.
        if (presenter == null || mAdapter == null) {
            return;
        }
        // Refreshes unless the list already has data and all three filters match the last refresh.
        // Example: with data loaded and a last orderType of 1, updateFilter with orderType 2 makes
        // the values differ, so the list reloads and lastOrderType becomes 2.
        if (!(mAdapter.getData().size() > 0 && lastOverType == overType && lastOrderType == orderType && lastBuyType == buyType)) {
            onRefresh();
            lastBuyType = buyType;
            lastOrderType = orderType;
            lastOverType = overType;
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mAdapter.setFollowPresenter(presenter);
        //点击作品
        mAdapter.setOnItemClickListener((adapter, view, position) -> ComicThemeActivity.start(getActivity(), mAdapter.getData().get(position).getId()));
    }

    @Override
    public void displayCategories(List<CategoryEntity> categories) {

    }

    @Override
    protected WorkAdapter createAdapter() {
        // orderType 1 means HOT and any other value means NEW. updateFilter uses the same mapping.
        return new WorkAdapter(orderType == 1? C.Recommend.HOT:C.Recommend.NEW, categoryId);
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    public void updateFollows(List<Integer> ids) {
        UpdateFollowsHelper.update(mAdapter, ids);
    }

    @Override
    public void updateItem(int workId, int position, int isFollow) {
        // Guards against a stale position after the list shrank; the id check below also skips the
        // update if a different work now sits at that position.
        if (position >= mAdapter.getData().size()) return;
        WorkEntity item = mAdapter.getData().get(position);
        if (item.getId() == workId) {
            item.setIsFollow(isFollow);
            mAdapter.refreshNotifyItemChanged(position);
        }
    }
    /**
     * Stores new filters without reloading; the next onLazyLoad sees them differ from the last
     * refresh and reloads. If the adapter already exists, it switches to HOT for orderType 1 and
     * to NEW otherwise.
     */
    public void updateFilter(int buyType, int overType, int orderType) {
        this.buyType = buyType;
        this.orderType = orderType;
        this.overType = overType;
        if (mAdapter != null) {
            mAdapter.setRecommend(this.orderType == 1? C.Recommend.HOT:C.Recommend.NEW);
        }
    }
}
