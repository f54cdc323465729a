/*
 * Loads a comic's detail page through separate requests: the comic info, its chapter list, an ad
 * for a given slot, and the ids the signed-in user bought. Only the bought request carries the
 * token, and follow actions are inherited from FollowExtractModel. Each call goes to
 * ModelHelper.request with the caller's disposable and callback, and nothing here combines their
 * results.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ComicDetailContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.extract.FollowExtractModel;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A comic's detail page. Follow actions come from FollowExtractModel.
 */
public class ComicThemeModel extends FollowExtractModel implements ComicDetailContract.ComicDetailModel {
    @Override
    public void requestTheme(int bid, CompositeDisposable d, NetCallback<Result<ComicThemeEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getComicInfo(bid), d, callback);
    }

    @Override
    public void requestChapterList(int comicId, CompositeDisposable d, NetCallback<Result<List<ComicChapterEntity>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getChapterList(comicId), d, callback);
    }

    /**
     * type is the ad slot.
     */
    @Override
    public void requestAd(int type, CompositeDisposable d, NetCallback<Result<AdEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getAdInfo(type), d, callback);
    }

    /**
     * The int is the comic id.
     */
    @Override
    public void requestBought(int comicId, CompositeDisposable d, NetCallback<Result<BoughtEntity>> callback) {
        // The same getBoughtIds call that ComicReadModel chains after a chapter, made here on its
        // own.
        ModelHelper.request(Http.getInstance().getApi().getBoughtIds(SPUtil.getToken(), comicId), d, callback);
    }
}
