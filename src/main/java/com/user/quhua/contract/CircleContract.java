/*
 * Defines the view, presenter and model roles for circle article lists. The view receives paged
 * results and also supplies the query values (type, topic id, search text, user id) that the
 * presenter reads to pick a model call. The presenter adds ad, delete, buy and price actions keyed
 * by article id and list position. Every model call takes the caller's CompositeDisposable and
 * answers through a NetCallback.
 */
package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Circle article lists. The feed ArticleContract is written fully qualified, because this
 * package's own ArticleContract would shadow it.
 */
public interface CircleContract {
    interface CircleView extends BaseListView<CircleMsgEntity>, com.user.quhua.contract.feed.ArticleContract.ArticleView {
        /**
         * Picks the request: 6 my articles, -1/-2 a topic, 10 search, 11/12 a user's articles.
         */
        int getType();
        int getTopicId();
        String getSearchValue();
        long getListUserId();
        void displayAd(AdEntity ad);
        /**
         * articleId and position travel with every article action and come back in its answer, so
         * the view can update that one row.
         */
        void displayArticlePriceInfo(ComicContentEntity.PriceBean priceBean, int articleId, int position);
        void buyArticleSuccess(int articleId, int position);
        void deleteArticleSuccess(int articleId, int position);
        /**
         * Header data for a topic or user page; isFollow is an int flag, not a boolean.
         */
        void onTopInfo(String title, String cover, int topicNum, int isFollow, String desc);
    }

    interface HomeCircleListPresenterContract extends BaseListPresenter {
        void loadAd();
        void deleteArticle(int articleId, int position);
        void buyArticle(int articleId, int position);
        void loadArticlePrice(int articleId, int position);
    }

    /**
     * Extends the feed ArticleModel, so every implementation must also supply that model's calls.
     */
    interface HomeCircleListModelContract extends com.user.quhua.contract.feed.ArticleContract.ArticleModel {
        void loadAd(int type, CompositeDisposable d, NetCallback<Result<AdEntity>> callback);
        void deleteArticle(int articleId, CompositeDisposable d, NetCallback<Result> callback);
        void buyArticle(int articleId, CompositeDisposable d, NetCallback<Result> callback);
        void loadCircleList(int page, int type, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);
        /**
         * Type 6: the user's own articles.
         */
        void loadMyArticles(int page, int type, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);
        /**
         * Answers with a TopicDetailEntity rather than a ResultListBean list, as does
         * loadUserArticles.
         */
        void loadTopicArticles(int page, int topicId, int type, CompositeDisposable d, NetCallback<Result<TopicDetailEntity>> callback);
        void searchArticles(String keyword, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);
        void loadUserArticles(long userId, int page, int type, CompositeDisposable d, NetCallback<Result<TopicDetailEntity>> callback);
        /**
         * Takes no article id, unlike the presenter's loadArticlePrice; the presenter keeps the id
         * and position for displayArticlePriceInfo.
         */
        void loadArticlePrice(CompositeDisposable d, NetCallback<Result<ComicContentEntity.PriceBean>> callback);
    }
}
