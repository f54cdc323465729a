/*
 * Loads the three parts of the comic home page, the recommended sections, the banners and an ad.
 * Each is its own request with no token, so they are independent of each other and of sign-in.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.HomeContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The comic home page.
 */
public class HomeHomeModel implements HomeContract.HomeHomeModelContract {
    @Override
    public void loadHomeItems(CompositeDisposable d, NetCallback<Result<List<HomeMultipleItem>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getHomeRecommend(), d, callback);
    }

    @Override
    public void loadBanners(CompositeDisposable d, NetCallback<Result<List<BannerEntity>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getIndexBanner(), d, callback);
    }

    @Override
    public void loadAd(int type, CompositeDisposable d, NetCallback<Result<AdEntity>> callback) {
        // Shares the getAdInfo call with the circle model, and type is sent unchanged.
        ModelHelper.request(Http.getInstance().getApi().getAdInfo(type), d, callback);
    }
}
