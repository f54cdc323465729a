/*
 * Requests list pages; the answers return through the matching BaseListView callbacks.
 */
package com.user.quhua.base.list;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * Paged list presenter: loadListData loads one page, refreshList reloads from page 1.
 */
public interface BaseListPresenter extends XContract.Presenter {
    void loadListData(int page);

    void refreshList();
}
