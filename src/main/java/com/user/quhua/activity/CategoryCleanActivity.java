/*
 * Base for category screens that implements the CategoryWorkView callbacks with empty bodies and
 * zero returns, so a subclass overrides only the ones it uses. Until they are overridden, the
 * filter and category getters report 0 and list results are dropped.
 */
package com.user.quhua.activity;

import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.CategoryWorkContract;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.CategoryPresenter;

import java.util.List;

public abstract class CategoryCleanActivity extends BaseActivity<CategoryPresenter> implements CategoryWorkContract.CategoryWorkView {

    @Override
    public void displayCategories(List<CategoryEntity> categories) {

    }

    @Override
    public int getBuyType() {
        return 0;
    }

    @Override
    public int getOverType() {
        return 0;
    }

    @Override
    public int getOrderType() {
        return 0;
    }

    @Override
    public int getCategoryId() {
        return 0;
    }

    /**
     * Loading, paging and follow updates are ignored here; a subclass that shows a work list must
     * override them to see any data.
     */
    @Override
    public void loadListDataSuccess(List<WorkEntity> workEntities, int page, boolean hasNextPage) {

    }

    @Override
    public void loadListDataOver() {

    }

    @Override
    public void loadListDataFail(String msg) {

    }

    @Override
    public void updateListSuccess(List<WorkEntity> workEntityList, boolean isLastPage) {

    }

    @Override
    public void updateListFail(String msg) {

    }

    @Override
    public void updateFollows(List<Integer> followedIds) {

    }

    @Override
    public void updateItem(int workId, int position, int isFollow) {

    }
}
