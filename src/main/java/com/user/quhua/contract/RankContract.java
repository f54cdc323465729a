/*
 * Declares the ranking screen: loadRank ends in displayRank with a list of works, and RankModel
 * declares no requests of its own.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.WorkEntity;

import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface RankContract {
    interface RankPresenter extends XContract.Presenter {
        void loadRank();
    }

    interface RankView extends XContract.View {
        void displayRank(List<WorkEntity> data);
    }

    interface RankModel extends XContract.Model {

    }
}
