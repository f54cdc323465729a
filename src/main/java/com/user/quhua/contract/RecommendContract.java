/*
 * Pages a comic list and adds work follow actions. The view supplies the list type and the search
 * text, and the presenter chooses between getWorks and searchWorks.
 */
package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A paged comic list (new, hot, free, a home section, or search results), with follow actions.
 */
public interface RecommendContract {
    interface RecommendView extends BaseListView<WorkEntity>, WorkFollowContract.FollowView {
        /**
         * C.Recommend.SEARCH.id() selects the search list.
         */
        int getType();
        String getSearchValue();
    }

    interface Presenter extends WorkFollowContract.FollowPresenter, BaseListPresenter {
    }

    interface Model extends WorkFollowContract.FollowModel {
        /**
         * Answers with a plain list, unlike searchWorks, whose answer is wrapped in
         * ResultListBean.
         */
        void getWorks(int type, int page, CompositeDisposable d, NetCallback<Result<List<WorkEntity>>> callback);
        void searchWorks(String keyword, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<WorkEntity>>>> callback);
    }
}
