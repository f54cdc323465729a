/*
 * Loads the wallet with its packages, then requests a payment order for the chosen package. The
 * order text is handed to the payment SDK outside this class. Both calls send the saved token.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 钱包: the packages on sale and the payment order.
 */
public class WalletModel implements WalletContract.WalletModel {
    @Override
    public void requestWallet(CompositeDisposable disposable, NetCallback<Result<WalletEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getWallet(SPUtil.getToken()), disposable, callback);
    }

    /**
     * The order comes back unpaid, as the text the payment SDK takes.
     */
    @Override
    public void requestPayOrder(int type, int price, int buyType, CompositeDisposable disposable, NetCallback<Result<String>> callback) {
        // type, price and buyType go unchanged in that order, and price is an int.
        ModelHelper.request(Http.getInstance().getApi().pay(SPUtil.getToken(), type, price, buyType), disposable, callback);
    }
}
