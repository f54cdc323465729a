/*
 * Drives the search screen. start loads the hot-search list and also starts a
 * HomeCircleListPresenter that shares this view. search fetches a SearchAllEntity for the entered
 * name. Errors from both requests fall to NetRequestListenerImp's own handling. end also ends the
 * inner presenter, and circle page changes are passed on to it; the remaining event hooks do
 * nothing.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.SearchContract;
import com.user.quhua.model.HomeCircleListModel;
import com.user.quhua.model.SearchModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 搜索的事件控制层
 */

public class SearchPresenter extends ArticleGoodExtractPresenter<SearchContract.SearchView, SearchModel> implements SearchContract.Presenter {
    /**
     * Built together with this presenter but bound to a view and model only in start.
     */
    HomeCircleListPresenter circleListPresenter=new HomeCircleListPresenter();
    @Override
    public void loadHotSearch() {
        model.requestHotSearch(disposables, new NetRequestListenerImp<Result<ResultListBean<List<WorkEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<WorkEntity>>> result) {
                // Only the list inside the paged result reaches the view; the paging fields are
                // not used.
                view.displayHotSearch(result.getData().getList());
            }
        });
    }

    @Override
    public void end() {
        super.end();
        // The inner presenter is ended together with this one, after super.end.
        circleListPresenter.end();
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        loadHotSearch();
        // init runs before start so the inner presenter has its view and model when it starts.
        circleListPresenter.init(view,new HomeCircleListModel());
        circleListPresenter.start();
    }

    @Override
    public void search(String name) {
        model.requestSearchAll(name, disposables, new NetRequestListenerImp<Result<SearchAllEntity>>() {
            @Override
            public void onSuccess(Result<SearchAllEntity> result) {
                view.displaySearchAll(result.getData());
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCirclePageChanged(int id, int commentCount) {
        // Passed to the inner presenter with the article id and comment count as received.
        circleListPresenter.loadArticlePrice(id,commentCount);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onItemsInserted(int positionStart, int itemCount) {

    }

    @Override
    public void onItemsRemoved(int position, int itemCount) {

    }

    @Override
    public void onLoadMore() {

    }
}
