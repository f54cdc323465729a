/*
 * Turns a fragment into a paged list by wiring a RecyclerView, a SwipeRefreshLayout and a
 * BaseQuickAdapter together. onInitCircle() builds the three from the subclass factories and hooks
 * up the pull and load-more listeners. The presenter's answers either replace the data (refresh)
 * or append to it (next page), and endPage tells the adapter whether more pages follow. The page
 * field is the only state shared between the request side and the callbacks.
 */
package com.user.quhua.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;

import io.xujiaji.xmvp.presenters.XBasePresenter;

import java.util.List;

/**
 * A paged list with pull-to-refresh. The presenter must be a BaseListPresenter: a pull or
 * onRefresh() asks it for page 1 (answered through the updateList callbacks), the end of the
 * list for the next page (answered through the loadListData callbacks).
 */
public abstract class BaseRefreshFragment<T, A extends BaseQuickAdapter<T, ?>, P extends XBasePresenter>
        extends BaseFragment<P> implements BaseListView<T> {
    protected A mAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last page shown: it starts at 1 and a refresh resets it to 1, so the first load-more asks
     * for page 2.
     */
    private int page = 1;

    protected abstract A createAdapter();

    /**
     * The bound list, with its layout manager set.
     */
    protected abstract RecyclerView createRecyclerView();

    protected abstract SwipeRefreshLayout createRefreshLayout();

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        RecyclerView recyclerView = createRecyclerView();
        refreshLayout = createRefreshLayout();
        mAdapter = createAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // Load-more asks for page + 1. page only moves when loadListDataSuccess reports it, so
        // after a failed load the next attempt asks for the same number again.
        mAdapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        ((BaseListPresenter) presenter).refreshList();
    }

    private void loadNextPage() {
        ((BaseListPresenter) presenter).loadListData(page + 1);
    }

    @Override
    public void updateListSuccess(List<T> data, boolean isLastPage) {
        refreshLayout.setRefreshing(false);
        page = 1;
        mAdapter.setNewData(data);
        endPage(isLastPage);
    }

    @Override
    public void updateListFail(String msg) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadListDataSuccess(List<T> data, int page, boolean isLastPage) {
        refreshLayout.setRefreshing(false);
        // Takes the page number the presenter reports instead of counting; for example, after page
        // 3 succeeds, the next load-more asks for page 4.
        this.page = page;
        // A null page appends nothing but still settles the load-more state below.
        if (data != null) {
            mAdapter.getData().addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        endPage(isLastPage);
    }

    @Override
    public void loadListDataFail(String msg) {
        refreshLayout.setRefreshing(false);
        mAdapter.loadMoreFail();
    }

    private void endPage(boolean isLastPage) {
        if (isLastPage) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
