/*
 * Declares the category browsing screen: the view supplies the category id and the overType,
 * orderType and buyType filters through getters, shows categories and the paged work list, and
 * takes follow results through WorkFollowContract's FollowView.
 */
package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface CategoryWorkContract {
    interface CategoryWorkPresenter extends BaseListPresenter {
        /**
         * Takes no arguments; the filters come from the view's four getters.
         */
        void loadCategoryWorks();
    }

    interface CategoryWorkView extends BaseListView<WorkEntity>, WorkFollowContract.FollowView {
        void displayCategories(List<CategoryEntity> data);
        int getCategoryId();
        int getOverType();
        int getOrderType();
        int getBuyType();
    }

    interface CategoryWorkModel extends XContract.Model {
        /**
         * Its list goes to displayCategories; works arrive through requestWorks one page at a
         * time.
         */
        void requestCategories(CompositeDisposable disposable, NetCallback<Result<List<CategoryEntity>>> callback);
        /**
         * categoryId, buyType, overType and orderType come from the view getters of the same
         * names.
         */
        void requestWorks(int categoryId, int buyType, int overType, int orderType, int page, CompositeDisposable disposable, NetCallback<Result<List<WorkEntity>>> callback);
    }
}
