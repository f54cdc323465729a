/*
 * Gives every SearchContract.SearchView method a default that does nothing or returns 0 or null,
 * so a subclass overrides only the callbacks it uses. SearchActivity extends it and overrides the
 * search-result, hot-search, price, purchase and like callbacks. The list-loading, top-info,
 * delete and ad callbacks stay empty there.
 */
package com.user.quhua.activity;

import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.SearchContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.SearchPresenter;

import java.util.List;

public abstract class SearchActivityNone extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {


    @Override
    public void loadListDataSuccess(List<CircleMsgEntity> data, int pageNum, boolean hasNext) {

    }

    @Override
    public void loadListDataFail(String msg) {

    }

    @Override
    public void updateListSuccess(List<CircleMsgEntity> data, boolean isLastPage) {

    }

    @Override
    public void updateListFail(String msg) {

    }

    @Override
    public void loadListDataOver() {

    }

    @Override
    public int getType() {
        // Returns 0 for any subclass that does not override it; getTopicId behaves the same way.
        return 0;
    }

    @Override
    public int getTopicId() {
        return 0;
    }

    @Override
    public String getSearchValue() {
        // Callers get null, not an empty string, unless a subclass overrides this.
        return null;
    }

    @Override
    public void onTopInfo(String avatar, String nickname, int postCount, int followCount, String level) {

    }

    @Override
    public void displayHotSearch(List<WorkEntity> list) {

    }

    @Override
    public void displaySearchAll(SearchAllEntity allEntity) {

    }

    @Override
    public void articleGoodSuccess(int likeStatus, int articleId, int position) {

    }

    @Override
    public void deleteArticleSuccess(int articleId, int position) {

    }

    @Override
    public void displayArticlePriceInfo(ComicContentEntity.PriceBean priceBean, int chapterId, int position) {

    }

    @Override
    public void buyArticleSuccess(int articleId, int position) {

    }

    /**
     * Returns 0 unless a subclass overrides getListUserId.
     */
    @Override
    public long getListUserId() {
        return 0;
    }

    @Override
    public void displayAd(AdEntity ad) {

    }
}
