/*
 * Receives the outcome of each BaseListPresenter request. isLastPage tells the view to stop
 * offering more pages, and page echoes the page that was loaded.
 */
package com.user.quhua.base.list;

import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * Paged list callbacks. The loadListData pair answers a page load, the updateList pair a refresh
 * from page 1.
 */
public interface BaseListView<T> extends XContract.View {
    void loadListDataSuccess(List<T> data, int page, boolean isLastPage);

    void loadListDataFail(String msg);

    /**
     * No presenter calls it; a view may override it.
     */
    default void loadListDataOver() {
    }

    void updateListSuccess(List<T> data, boolean isLastPage);

    void updateListFail(String msg);
}
