/*
 * Binds the integral view to its model through XBasePresenter's inherited behaviour, adding no
 * members of its own.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.IntegralContract;
import com.user.quhua.model.IntegralModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

public class IntegralPresenter extends XBasePresenter<IntegralContract.IntegralView, IntegralModel> implements IntegralContract.IntegralPresenterContract {
}
