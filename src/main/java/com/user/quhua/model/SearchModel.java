/*
 * Supplies the search screen: the hot search list and one combined search over works and articles,
 * with like and view counts from the parent. Hot search sends no token; the combined search sends
 * it with the keyword.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.SearchContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.extract.ArticleGoodExtractModel;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Hot search and search over works and articles. The like and view count come from
 * ArticleGoodExtractModel.
 */
public class SearchModel extends ArticleGoodExtractModel implements SearchContract.SearchModel {
    @Override
    public void requestHotSearch(CompositeDisposable d, NetCallback<Result<ResultListBean<List<WorkEntity>>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getHotSearch(), d, callback);
    }

    @Override
    public void requestSearchAll(String keyword, CompositeDisposable d, NetCallback<Result<SearchAllEntity>> callback) {
        // One call returns works and articles together in SearchAllEntity. The keyword is sent
        // unchanged, and no page is given.
        ModelHelper.request(Http.getInstance().getApi().searchAll(SPUtil.getToken(), keyword), d, callback);
    }
}
