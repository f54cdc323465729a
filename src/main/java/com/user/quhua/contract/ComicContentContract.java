/*
 * Declares the comic reading screen: the presenter loads a chapter's content and an ad and posts
 * chapter comments through the model, and the view shows the content, the ad, a comment success or
 * an error string.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface ComicContentContract {
    interface ComicContentPresenter extends XContract.Presenter {
        void loadAd();
        /**
         * comicId and chapterId go to postComment's bookId and cptId, the same values under other
         * names.
         */
        void sendComment(int comicId, int chapterId, String content);
        void loadComicContent(int workId, int chapterId);
    }

    interface ComicContentView extends XContract.View {
        void displayComicContent(ComicContentEntity comicContentEntity);
        void displayErr(String err);
        void displayAd(AdEntity adEntity);
        /**
         * Takes no arguments; the view learns only that the comment went through.
         */
        void displayCommentSuccess();
    }

    interface ComicContentModel extends XContract.Model {
        /**
         * The work id and the chapter id; a chapter still to buy comes with its price.
         */
        void requestComicContent(int workId, int chapterId, CompositeDisposable d, NetCallback<Result<ComicContentEntity>> callback);
        void requestAd(CompositeDisposable d, NetCallback<Result<AdEntity>> callback);
        void postComment(int bookId, int cptId, String content, CompositeDisposable d, NetCallback<Result> callback);
    }
}
