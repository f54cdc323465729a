/*
 * Feeds the comic reader. Loading a chapter's content also issues an ad request, and comments can
 * be posted for a work and chapter. All requests share disposables, which start() creates after
 * super.start(), and getDisposables exposes that container to code outside the presenter. Only the
 * content load passes errors on to the view.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.ComicContentContract;
import com.user.quhua.model.ComicReadModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

public class ComicReadPresenter extends BasePresenter<ComicContentContract.ComicContentView, ComicReadModel>
        implements ComicContentContract.ComicContentPresenter {

    @Override
    public void loadComicContent(int workId, int chapterId) {
        // The ad request is issued first, as a separate request from the content request.
        loadAd();
        model.requestComicContent(workId, chapterId, disposables, new NetCallback<Result<ComicContentEntity>>() {
            @Override
            public void onSuccess(Result<ComicContentEntity> result) {
                // If the view is null by the time the content arrives, nothing is drawn.
                if (view == null) return;
                view.displayComicContent(result.getData());
            }

            @Override
            public void error(String error) {
                view.displayErr(error);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Until this runs, disposables holds whatever the base class set.
        disposables = new CompositeDisposable();
    }

    /**
     * This returns the current container. A reference taken before start() points to the one that
     * start() then replaced.
     */
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void sendComment(int workId, int chapterId, String content) {
        // workId and chapterId locate the comment target. On success the view is only told that
        // the post went through, and nothing is reloaded.
        model.postComment(workId, chapterId, content, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.displayCommentSuccess();
            }
        });
    }

    @Override
    public void loadAd() {
        model.requestAd(disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> result) {
                view.displayAd(result.getData());
            }
        });
    }
}
