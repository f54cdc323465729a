/*
 * Fills the home screen: start fires the banner, ad and item requests together and passes each
 * result to the view. start creates the compositeDisposable before the three loads, since each
 * model call receives it. Both the banner and the item request call stopRefreshing on success and
 * on failure, so the indicator is told to stop once per finished request. Ad results never touch
 * the refresh state.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.HomeContract;
import com.user.quhua.model.HomeHomeModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class HomeHomePresenter extends BasePresenter<HomeContract.HomeHomeView, HomeHomeModel> implements HomeContract.HomeHomePresenterContract {
    @Override
    public void loadHomeItems() {
        model.loadHomeItems(compositeDisposable, new NetRequestListenerImp<Result<List<HomeMultipleItem>>>() {
            @Override
            public void error(String s) {
                // The listener's default error handling runs first, and then the refresh indicator
                // is stopped, so a failed load still ends the refresh.
                super.error(s);
                view.stopRefreshing();
            }

            @Override
            public void onSuccess(Result<List<HomeMultipleItem>> entityResult) {
                view.showHomeItems(entityResult.getData());
                // Stopping comes after the items are shown, so the list is already filled when the
                // indicator stops.
                view.stopRefreshing();
            }
        });
    }

    @Override
    public void loadBanners() {
        model.loadBanners(compositeDisposable, new NetRequestListenerImp<Result<List<BannerEntity>>>() {
            @Override
            public void error(String s) {
                super.error(s);
                view.stopRefreshing();
            }

            @Override
            public void onSuccess(Result<List<BannerEntity>> entityResult) {
                view.showBanners(entityResult.getData());
                view.stopRefreshing();
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Assigned after super.start() and before the loads, because every load hands this field
        // to the model.
        compositeDisposable = new CompositeDisposable();
        loadBanners();
        loadAds();
        loadHomeItems();
    }

    @Override
    public void loadAds() {
        // Slot 7 feeds displayAd and slot 10 feeds showTopAd. Ad results never call
        // stopRefreshing.
        model.loadAd(7, compositeDisposable, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> entityResult) {
                view.displayAd(entityResult.getData());
            }
        });
        model.loadAd(10, compositeDisposable, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> entityResult) {
                view.showTopAd(entityResult.getData());
            }
        });
    }
}
