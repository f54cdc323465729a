/*
 * Binds the week view to its model through XBasePresenter's inherited behaviour, adding no members
 * of its own.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.HomeWeekContract;
import com.user.quhua.model.HomeWeekModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

public class HomeWeekPresenter extends XBasePresenter<HomeWeekContract.HomeWeekView, HomeWeekModel> implements HomeWeekContract.HomeWeekPresenterContract{
}
