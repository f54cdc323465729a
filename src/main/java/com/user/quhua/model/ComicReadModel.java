/*
 * Loads a chapter for the reader as one chained request. First comes the chapter detail, then its
 * price when its status is 1, then the user's bought ids for the work when a token is stored. Each
 * step fills a field of the same ComicContentEntity inside the first Result, and that Result is
 * what the callback receives. The reader's ad and posting a chapter comment are single calls.
 */
package com.user.quhua.model;

import android.text.TextUtils;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ComicContentContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.ApiService;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A chapter to read. The chapter comes with its price when it is still to buy (status 1), and,
 * for a signed-in user, with what the user holds of the work.
 */
public class ComicReadModel implements ComicContentContract.ComicContentModel {
    /**
     * The reader's ad slot.
     */
    private static final int AD_TYPE = 8;

    @Override
    public void requestComicContent(int workId, int chapterId, CompositeDisposable d, NetCallback<Result<ComicContentEntity>> callback) {
        ApiService api = Http.getInstance().getApi();
        // The token is read once, so all three chained calls use the same value.
        String token = SPUtil.getToken();
        Observable<Result<ComicContentEntity>> content = api.getChapterDetail(token, workId, chapterId)
                .flatMap(result -> {
                    ComicContentEntity entity = result.getData();
                    // With no data, or a status other than 1, the price call is skipped. The price
                    // is asked for with the chapter id the detail returned, not the one passed in.
                    if (entity == null || entity.getStatus() != 1) return Observable.just(result);
                    // An error here fails the whole chain, so the callback gets the error and no
                    // chapter.
                    return api.getChapterPrice(token, workId, entity.getChapterId()).map(price -> {
                        entity.setPriceBean(price.getData());
                        return result;
                    });
                })
                .flatMap(result -> {
                    ComicContentEntity entity = result.getData();
                    // A missing or empty token skips the bought-ids call, so a signed-out reader
                    // gets the chapter without ownership data.
                    if (entity == null || TextUtils.isEmpty(token)) return Observable.just(result);
                    return api.getBoughtIds(token, workId).map(bought -> {
                        entity.setBoughtEntity(bought.getData());
                        return result;
                    });
                });
        ModelHelper.request(content, d, callback);
    }

    @Override
    public void requestAd(CompositeDisposable d, NetCallback<Result<AdEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getAdInfo(AD_TYPE), d, callback);
    }

    @Override
    public void postComment(int bookId, int cptId, String content, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().addComment(SPUtil.getToken(), bookId, cptId, content), d, callback);
    }
}
