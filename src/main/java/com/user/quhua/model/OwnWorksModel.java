/*
 * Loads the signed-in author's own works as one unpaged list, with the saved token, answered
 * through the caller's callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.OwnWorksContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * An author's own works.
 */
public class OwnWorksModel implements OwnWorksContract.Model {
    @Override
    public void getOwnWorks(CompositeDisposable d, NetCallback<Result<List<WorkEntity>>> callback) {
        // No page is sent, so the whole list arrives in one response.
        ModelHelper.request(Http.getInstance().getApi().getMyWorks(SPUtil.getToken()), d, callback);
    }
}
