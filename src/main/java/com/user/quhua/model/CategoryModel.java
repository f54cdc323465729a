/*
 * Fetches the category list and, for a chosen category, one page of works filtered by buy type,
 * over type and order type. Both requests go out without a sign-in token. The follow requests
 * inherited from FollowExtractModel serve the same presenter contract.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CategoryWorkContract;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.extract.FollowExtractModel;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Categories and their filtered work lists. Follow actions come from FollowExtractModel.
 */
public class CategoryModel extends FollowExtractModel implements CategoryWorkContract.CategoryWorkModel {
    @Override
    public void requestCategories(CompositeDisposable disposable, NetCallback<Result<List<CategoryEntity>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getCategories(), disposable, callback);
    }

    /**
     * The callers pass the category id, buy type, over type, order type and page, in that order.
     */
    @Override
    public void requestWorks(int categoryId, int buyType, int overType, int orderType, int page, CompositeDisposable disposable, NetCallback<Result<List<WorkEntity>>> callback) {
        // The five ints reach getCategoryDetails in the order received, so swapping two at a call
        // site silently changes the filter. Each page is its own request.
        ModelHelper.request(Http.getInstance().getApi().getCategoryDetails(categoryId, buyType, overType, orderType, page), disposable, callback);
    }
}
