/*
 * Declares the comic detail screen on top of WorkFollowContract, so its presenter, view and model
 * inherit the follow calls. The presenter loads the theme, the chapter list and an ad and buys
 * chapters; the model returns a ComicThemeEntity, a chapter list, an AdEntity and a BoughtEntity,
 * and the view shows each through its own display method.
 */
package com.user.quhua.contract;

import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public interface ComicDetailContract {
    interface ComicDetailPresenter extends WorkFollowContract.FollowPresenter {
        /**
         * loadAd takes no id, while loadTheme and loadChapters need the comicId.
         */
        void loadAd();
        void loadTheme(int comicId);
        void loadChapters(int comicId);
        /**
         * The purchase result comes back as a BoughtEntity for displayBought.
         */
        void buyChapter(int chapterId);
    }

    interface ComicDetailView extends WorkFollowContract.FollowView {
        void displayErr(String err);
        void displayTheme(ComicThemeEntity comicThemeEntity);
        void displayComicChapterList(List<ComicChapterEntity> comicChapterEntity);
        void displayAd(AdEntity adEntity);
        void displayBought(BoughtEntity boughtEntity);
    }

    interface ComicDetailModel extends WorkFollowContract.FollowModel {
        void requestTheme(int bid, CompositeDisposable d, NetCallback<Result<ComicThemeEntity>> callback);
        void requestChapterList(int comicId, CompositeDisposable d, NetCallback<Result<List<ComicChapterEntity>>> callback);
        /**
         * Unlike loadAd, the model request takes an int type.
         */
        void requestAd(int type, CompositeDisposable d, NetCallback<Result<AdEntity>> callback);
        void requestBought(int chapterId, CompositeDisposable d, NetCallback<Result<BoughtEntity>> callback);
    }
}
