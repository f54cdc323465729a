/*
 * Drives the personal-centre screen: it derives the check-in state from a locally stored
 * timestamp, fetches profile data from the server, checks in, and loads check-in details.
 * loadSelfCenter always refreshes the check-in state first, and calls the server only when a token
 * is stored. A successful checkIn notifies the static CheckDetailViewHolder.signListener, shows
 * the server message and then reruns loadSelfCenter. start must run first to create the
 * compositeDisposable.
 */
package com.user.quhua.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.HomeMyselfContract;
import com.user.quhua.model.HomeMyselfModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.view_holder.CheckDetailViewHolder;

import io.reactivex.disposables.CompositeDisposable;

public class HomeMyselfPresenter extends BasePresenter<HomeMyselfContract.HomeMyselfView, HomeMyselfModel> implements HomeMyselfContract.HomeMyselfPresenterContract {
    @Override
    public void checkSignStatus() {
        UserEntity entity = SPUtil.getUser();
        // With no stored user there is no id to build the preference key from, so check-in is
        // offered.
        if (entity == null) {
            view.displaySignAvailable();
            return;
        }

        // The key is the user's idnumber followed by "sign_today", with a default of 0L. The cast
        // expects the stored value to be a Long, and 0 or null means no check-in has been
        // recorded.
        Long signToday = (Long) SPUtil.get(App.getAppContext(), entity.getIdnumber() + "sign_today", 0L);
        if (signToday == null || signToday.equals(0L)) {
            view.displaySignAvailable();
            return;
        }

        // compare by day
        if (signToday / DateUtils.DAY_IN_MILLIS == System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS) {
            // Both values are integer-divided by DAY_IN_MILLIS, giving whole days since the epoch,
            // so 172800000 / 86400000 = 2. Day boundaries therefore fall at midnight UTC, not
            // local midnight.
            view.showCheckInFinished(false);
        } else {
            view.displaySignAvailable();
        }
    }

    @Override
    public void loadSelfCenter() {
        checkSignStatus();

        // Without a token, an empty SelfCenterEntity is shown and no request is sent.
        if (TextUtils.isEmpty(SPUtil.getToken())) {
            view.showSelfCenter(new SelfCenterEntity());
            return;
        }

        model.loadSelfCenter(compositeDisposable, new NetCallback<Result<SelfCenterEntity>>() {
            // Failures are ignored, so the screen keeps whatever it last displayed.
            @Override
            public void error(String errMsg) {

            }

            @Override
            public void onSuccess(Result<SelfCenterEntity> selfCenterEntityResult) {
                view.showSelfCenter(selfCenterEntityResult.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void checkIn() {
        model.sign(compositeDisposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                CheckDetailViewHolder.signListener.onSignSuccess();
                ToastUtil.getInstance().show(result.getMsg());
                // A result code of 203 passes false to showCheckInFinished, and any other
                // successful code passes true.
                view.showCheckInFinished(result.getCode() != 203);
                // Reloading reruns checkSignStatus and refetches the profile, so the screen
                // reflects the new check-in.
                loadSelfCenter();
            }
        });
    }

    @Override
    public void loadSignInfo() {
        model.loadSignInfo(compositeDisposable, new NetRequestListenerImp<Result<SignEntity>>() {
            @Override
            public void onSuccess(Result<SignEntity> signEntityResult) {
                view.showCheckInDetail(signEntityResult.getData());
            }
        });
    }
}
