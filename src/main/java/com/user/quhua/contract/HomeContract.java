/*
 * Splits the home page into three separate loads (items, banners and ads), each answered by its
 * own view method. Every model call takes the caller's CompositeDisposable and a NetCallback.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * The comic home page: banners, two ad slots and the home items.
 */
public interface HomeContract {
    interface HomeHomeView extends XContract.View {
        void showBanners(List<BannerEntity> banners);
        void showHomeItems(List<HomeMultipleItem> list);
        void displayAd(AdEntity ad);
        void showTopAd(AdEntity topAd);
        /**
         * Ends the refresh indicator; no other method in the contract does.
         */
        void stopRefreshing();
    }

    interface HomeHomePresenterContract extends XContract.Presenter {
        void loadHomeItems();
        void loadBanners();
        /**
         * One presenter call serves both ad slots, while the model loads one slot per call through
         * its type.
         */
        void loadAds();
    }

    interface HomeHomeModelContract extends XContract.Model {
        void loadHomeItems(CompositeDisposable d, NetCallback<Result<List<HomeMultipleItem>>> callback);
        void loadBanners(CompositeDisposable d, NetCallback<Result<List<BannerEntity>>> callback);
        /**
         * type is the ad slot.
         */
        void loadAd(int type, CompositeDisposable d, NetCallback<Result<AdEntity>> callback);
    }
}
