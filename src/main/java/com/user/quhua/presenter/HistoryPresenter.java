/*
 * Reads the reading history from the local SQLHelper, sorts it, and hands it to the view's rank
 * display, all without a network request.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.RankContract;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.HistoryModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

import java.util.Collections;
import java.util.List;

public class HistoryPresenter extends XBasePresenter<RankContract.RankView, HistoryModel>
        implements RankContract.RankPresenter {
    @Override
    public void loadRank() {
        List data = SQLHelper.getInstance().queryHistory();
        // This sorts the raw list in place by its elements' natural ordering, so the elements must
        // be Comparable or a ClassCastException is thrown.
        Collections.sort(data);
        view.displayRank(data);
    }
}
