/*
 * Backs the circle screens: article lists for the feed, the user's own articles, a topic, another
 * user and a keyword search, plus ads, delete, buy and the article price. Every method turns its
 * arguments into one call on the Http API, adding the saved token where the endpoint takes it, and
 * hands it to ModelHelper.request. Results come back only through the callbacks, and the class
 * holds no state beyond the search type constant.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CircleContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.extract.ArticleGoodExtractModel;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The circle article lists. The like and view count come from ArticleGoodExtractModel.
 */
public class HomeCircleListModel extends ArticleGoodExtractModel implements CircleContract.HomeCircleListModelContract {
    /**
     * The search type that asks for articles.
     */
    private static final int SEARCH_TYPE = 10;

    @Override
    public void loadAd(int type, CompositeDisposable d, NetCallback<Result<AdEntity>> callback) {
        // The ad call takes no token, so the same type gives the same request for signed-in and
        // guest users.
        ModelHelper.request(Http.getInstance().getApi().getAdInfo(type), d, callback);
    }

    @Override
    public void deleteArticle(int articleId, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().deleteArticle(SPUtil.getToken(), articleId), d, callback);
    }

    @Override
    public void buyArticle(int articleId, CompositeDisposable d, NetCallback<Result> callback) {
        // No price is sent; loadArticlePrice reads it with its own call.
        ModelHelper.request(Http.getInstance().getApi().buyArticle(SPUtil.getToken(), articleId), d, callback);
    }

    @Override
    public void loadCircleList(int page, int type, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback) {
        // page and type are turned into strings for this endpoint, so page 2 becomes "2".
        ModelHelper.request(Http.getInstance().getApi().getCircleList(SPUtil.getToken(), String.valueOf(page), String.valueOf(type)), d, callback);
    }

    @Override
    public void loadMyArticles(int page, int type, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getMyArticleList(SPUtil.getToken(), page), d, callback);
    }

    @Override
    public void loadTopicArticles(int page, int topicId, int type, CompositeDisposable d, NetCallback<Result<TopicDetailEntity>> callback) {
        // The topic id, page and type are all sent as strings, in that order after the token. The
        // reply is a single TopicDetailEntity, not a list bean.
        ModelHelper.request(Http.getInstance().getApi().getTopicDetail(SPUtil.getToken(), String.valueOf(topicId), String.valueOf(page), String.valueOf(type)), d, callback);
    }

    @Override
    public void searchArticles(String keyword, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback) {
        // The keyword is sent unchanged together with SEARCH_TYPE and the page.
        ModelHelper.request(Http.getInstance().getApi().searchCircle(SPUtil.getToken(), keyword, SEARCH_TYPE, page), d, callback);
    }

    @Override
    public void loadUserArticles(long userId, int page, int type, CompositeDisposable d, NetCallback<Result<TopicDetailEntity>> callback) {
        // userId is a long and goes between page and type in the call.
        ModelHelper.request(Http.getInstance().getApi().getArticleList(SPUtil.getToken(), page, userId, type), d, callback);
    }

    @Override
    public void loadArticlePrice(CompositeDisposable d, NetCallback<Result<ComicContentEntity.PriceBean>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getBuyInfo(SPUtil.getToken()), d, callback);
    }
}
