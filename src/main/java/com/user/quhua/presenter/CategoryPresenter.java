/*
 * Loads category tabs and a filtered, paged list of works, marking which works the user follows
 * through the FollowExtractPresenter helpers. The filter values (category, buy type, over type and
 * order type) are read from the view on every request, so refreshList always uses the view's
 * current choices, starting at page 1. start() must run first to create the disposables container.
 * The end of the list is taken from the server's isEnd flag rather than from page counts.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.CategoryWorkContract;
import com.user.quhua.model.CategoryModel;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CategoryPresenter extends FollowExtractPresenter<CategoryWorkContract.CategoryWorkView, CategoryModel>
        implements CategoryWorkContract.CategoryWorkPresenter {
    @Override
    public void start() {
        super.start();
        // The container is created after super.start(), so it replaces any value the base class
        // set.
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadCategoryWorks() {
        // The category list goes to the view as returned.
        model.requestCategories(disposables, new NetRequestListenerImp<Result<List<CategoryEntity>>>() {
            @Override
            public void onSuccess(Result<List<CategoryEntity>> result) {
                view.displayCategories(result.getData());
            }
        });
    }

    /**
     * 请求装载漫画类别页数据
     */
    @Override
    public void loadListData(final int page) {
        // When viewIsExist() is false, this returns before any request, because every filter
        // argument is read from the view.
        if (!viewIsExist()) return;
        model.requestWorks(view.getCategoryId(), view.getBuyType(), view.getOverType(), view.getOrderType(), page, disposables, new NetRequestListenerImp<Result<List<WorkEntity>>>() {
            @Override
            public void onSuccess(Result<List<WorkEntity>> result) {
                // 标记关注作品
                markFollowed(result.getData());
                // Only an isEnd value of exactly 1 ends paging. Any other value, such as 0, lets
                // the view ask for more.
                view.loadListDataSuccess(result.getData(), page, result.getIsEnd() == 1);
            }

            @Override
            public void error(String error) {
                view.loadListDataFail(error);
            }
        });
    }

    /**
     * 刷新漫画列表
     */
    @Override
    public void refreshList() {
        if (!viewIsExist()) return;
        if(model == null) return;
        model.requestWorks(view.getCategoryId(), view.getBuyType(), view.getOverType(), view.getOrderType(), 1, disposables, new NetRequestListenerImp<Result<List<WorkEntity>>>() {
            @Override
            public void onSuccess(Result<List<WorkEntity>> result) {
                // When markFollowed returns false, loadFollows() is called. loadListData ignores
                // this return value.
                if (!markFollowed(result.getData())) {
                    loadFollows();
                }
                // The view receives the same list after markFollowed has run on it.
                view.updateListSuccess(result.getData(), result.getIsEnd() == 1);
            }

            @Override
            public void error(String error) {
                view.updateListFail(error);
            }
        });
    }
}
