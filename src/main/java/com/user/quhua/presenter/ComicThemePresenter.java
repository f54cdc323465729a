/*
 * Backs the comic detail screen with theme info, the chapter list, bought info and an ad, each
 * fetched through ComicThemeModel and handed to the matching ComicDetailView method. Unlike the
 * other presenters here, start() creates no CompositeDisposable. It calls super.start() and then
 * loadAd(), so requests use whatever disposables the base classes set up. Theme and chapter
 * failures go to displayErr, while the bought and ad requests have no error override. Follow
 * helpers come from FollowExtractPresenter.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.ComicDetailContract;
import com.user.quhua.model.ComicThemeModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import java.util.List;

public class ComicThemePresenter extends FollowExtractPresenter<ComicDetailContract.ComicDetailView, ComicThemeModel>
        implements ComicDetailContract.ComicDetailPresenter {

    /**
     * Fetches the bought info for the comic id and passes it to displayBought.
     */
    @Override
    public void buyChapter(int id) {
        model.requestBought(id, disposables, new NetRequestListenerImp<Result<BoughtEntity>>() {
            @Override
            public void onSuccess(Result<BoughtEntity> result) {
                view.displayBought(result.getData());
            }

        });
    }

    @Override
    public void loadTheme(int id) {
        // The theme entity is shown as returned, and a failure goes to the shared displayErr.
        model.requestTheme(id, disposables, new NetCallback<Result<ComicThemeEntity>>() {
            @Override
            public void onSuccess(Result<ComicThemeEntity> result) {
                view.displayTheme(result.getData());
            }

            @Override
            public void error(String error) {
                view.displayErr(error);
            }
        });
    }

    @Override
    public void start() {
        // loadAd runs only after super.start(), so any setup done by the base start is in place
        // before the ad request.
        super.start();
        loadAd();
    }

    @Override
    public void loadAd() {
        model.requestAd(9, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> result) {
                view.displayAd(result.getData());
            }
        });
    }

    /**
     * Fetches the chapter list for the id. Errors go to displayErr.
     */
    @Override
    public void loadChapters(int id) {
        model.requestChapterList(id, disposables, new NetCallback<Result<List<ComicChapterEntity>>>() {
            @Override
            public void onSuccess(Result<List<ComicChapterEntity>> result) {
                view.displayComicChapterList(result.getData());
            }

            @Override
            public void error(String error) {
                view.displayErr(error);
            }
        });
    }
}
