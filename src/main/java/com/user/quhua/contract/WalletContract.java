/*
 * Declares the wallet screen: loadWallet ends in displayWallet, and pay asks the model for a
 * payment order, returned as a string that displayToPay receives with a type.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface WalletContract {
    interface WalletPresenter extends XContract.Presenter {
        void loadWallet();
        /**
         * payType, price and buyType match requestPayOrder's arguments, in the same order.
         */
        void pay(int payType, int price, int buyType);
    }

    interface WalletView extends XContract.View {
        void displayWallet(WalletEntity walletEntity);
        void displayToPay(int type, String orderInfo);
    }

    interface WalletModel extends XContract.Model {
        void requestWallet(CompositeDisposable disposable, NetCallback<Result<WalletEntity>> callback);
        void requestPayOrder(int type, int price, int buyType, CompositeDisposable disposable, NetCallback<Result<String>> callback);
    }
}
