/*
 * Loads the wallet when started and creates payment orders. start sets a new disposable and then
 * calls loadWallet, so the first request uses that container. A failed wallet load is shown as a
 * toast. For a created order, the string data is given to the view together with the payType that
 * was requested, so the view can pick the payment path.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.model.WalletModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @desc:  钱包Presenter
 */

public class WalletPresenter extends BasePresenter<WalletContract.WalletView, WalletModel> implements WalletContract.WalletPresenter {
    @Override
    public void pay(int id, int idx, int payType) {
        model.requestPayOrder(id, idx, payType, disposable, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                view.displayToPay(payType, result.getData());
            }
        });
    }

    @Override
    public void loadWallet() {
        model.requestWallet(disposable, new NetCallback<Result<WalletEntity>>() {
            @Override
            public void error(String message) {
                // Errors go to a toast rather than through the WalletView.
                ToastUtil.getInstance().show(message);
            }

            @Override
            public void onSuccess(Result<WalletEntity> result) {
                view.displayWallet(result.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposable = new CompositeDisposable();
        loadWallet();
    }
}
