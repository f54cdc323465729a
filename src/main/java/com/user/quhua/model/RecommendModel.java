/*
 * Loads the recommended works by list type and page, and searches works by keyword. Follow and
 * unfollow are inherited, so a work can be followed in place from the list. The lists send no
 * token; the search sends it with SEARCH_TYPE 1.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.RecommendContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.extract.FollowExtractModel;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The recommendation lists and the work search. Follow actions come from FollowExtractModel.
 */
public class RecommendModel extends FollowExtractModel implements RecommendContract.Model {
    /**
     * The search type that asks for works.
     */
    private static final int SEARCH_TYPE = 1;

    @Override
    public void getWorks(int type, int page, CompositeDisposable d, NetCallback<Result<List<WorkEntity>>> callback) {
        // type and page go unchanged. The reply is a plain list, not the paged ResultListBean the
        // search returns.
        ModelHelper.request(Http.getInstance().getApi().getIndexList(type, page), d, callback);
    }

    @Override
    public void searchWorks(String keyword, int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<WorkEntity>>>> callback) {
        ModelHelper.request(Http.getInstance().getApi().searchWorks(SPUtil.getToken(), keyword, SEARCH_TYPE, page), d, callback);
    }
}
