/*
 * Loads the works the signed-in user follows, reading the saved token at call time. Follow and
 * unfollow come from the parent, so one model serves the whole followed-works screen.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.WorkContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.extract.FollowExtractModel;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The works the user follows. Follow actions come from FollowExtractModel.
 */
public class FollowedModel extends FollowExtractModel implements WorkContract.WorkModel {
    /**
     * The server sends the whole list at once, so page and type are not sent.
     */
    @Override
    public void requestWorks(CompositeDisposable d, int page, int type, NetCallback<Result<List<WorkEntity>>> callback) {
        // The result reaches the caller only through callback, and d is handed on with the
        // request.
        ModelHelper.request(Http.getInstance().getApi().getMyFollows(SPUtil.getToken()), d, callback);
    }
}
