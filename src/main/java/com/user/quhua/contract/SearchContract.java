/*
 * Declares the search screen's contracts. SearchPresenter also takes CircleContract's circle-list
 * calls, while Presenter lists the page and item events itself. The view combines the feed article
 * view and the circle view and shows the search results and hot searches, which the model fetches.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface SearchContract {
    interface SearchPresenter extends XContract.Presenter, CircleContract.HomeCircleListPresenterContract {
        void search(String keyword);

        void clearHistory();
    }

    /**
     * What the search screen's presenter offers: search, hot search, and the circle results'
     * page and list events.
     */
    interface Presenter extends XContract.Presenter {
        void search(String keyword);
        void loadHotSearch();
        void onRefresh();
        void onLoadMore();
        void onPageSelected(int position);
        void onCirclePageChanged(int articleId, int position);
        void onItemsInserted(int positionStart, int itemCount);
        void onItemsRemoved(int position, int itemCount);
    }
    interface SearchView extends XContract.View, com.user.quhua.contract.feed.ArticleContract.ArticleView, CircleContract.CircleView {
        void displaySearchAll(SearchAllEntity searchAllEntity);
        void displayHotSearch(List<WorkEntity> list);
    }

    interface SearchModel extends XContract.Model {
        /**
         * Hot searches come wrapped in ResultListBean, while displayHotSearch takes a plain list.
         */
        void requestHotSearch(CompositeDisposable d, NetCallback<Result<ResultListBean<List<WorkEntity>>>> callback);
        void requestSearchAll(String keyword, CompositeDisposable d, NetCallback<Result<SearchAllEntity>> callback);
    }
}
