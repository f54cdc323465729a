/*
 * Declares only the view side, which receives the whole history list at once with no paging and no
 * network callback.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.WorkEntity;

import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * The read history list, kept locally.
 */
public interface HistoryContract {
    interface HistoryView extends XContract.View {
        void showHistory(List<WorkEntity> workEntities);
    }
}
