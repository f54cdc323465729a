/*
 * Connects the personal page's profile summary and its daily check-in. checkSignStatus, checkIn
 * and loadSignInfo each end in a view callback: displaySignAvailable, showCheckInFinished or
 * showCheckInDetail. The model sends the check-in through sign.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * The "my" page: profile counts and the daily check-in.
 */
public interface HomeMyselfContract {
    interface HomeMyselfView extends XContract.View {
        void showSelfCenter(SelfCenterEntity selfCenter);
        /**
         * Not yet checked in today.
         */
        void displaySignAvailable();
        void showCheckInFinished(boolean nextDayFreeRead);
        void showCheckInDetail(SignEntity signDetail);
        void showPraiseDialog();
    }

    interface HomeMyselfPresenterContract extends XContract.Presenter {
        void checkSignStatus();
        void loadSelfCenter();
        /**
         * Sends the check-in.
         */
        void checkIn();
        void loadSignInfo();
    }

    interface HomeMyselfModelContract extends XContract.Model {
        void loadSelfCenter(CompositeDisposable d, NetCallback<Result<SelfCenterEntity>> callback);
        /**
         * The untyped Result carries no data, so only success or failure reaches the presenter.
         */
        void sign(CompositeDisposable d, NetCallback<Result> callback);
        void loadSignInfo(CompositeDisposable d, NetCallback<Result<SignEntity>> callback);
    }
}
