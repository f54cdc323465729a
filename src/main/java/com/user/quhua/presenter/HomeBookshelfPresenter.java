package com.user.quhua.presenter;

import com.user.quhua.contract.EmptyContract;
import com.user.quhua.model.HomeBookshelfModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

/**
 * 首页书架Presenter
 */

public class HomeBookshelfPresenter extends XBasePresenter<EmptyContract.EmptyView, HomeBookshelfModel>
        implements EmptyContract.EmptyPresenter {
}
