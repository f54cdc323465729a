/*
 * Backs the "my" page: the profile summary, the daily check-in and its record. Each is a separate
 * request sent with the saved token and answered through the caller's callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.HomeMyselfContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The "my" page and the daily check-in.
 */
public class HomeMyselfModel implements HomeMyselfContract.HomeMyselfModelContract {
    @Override
    public void loadSelfCenter(CompositeDisposable d, NetCallback<Result<SelfCenterEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getSelfCenter(SPUtil.getToken()), d, callback);
    }

    @Override
    public void sign(CompositeDisposable d, NetCallback<Result> callback) {
        // sign answers with a bare Result carrying no check-in data, so the updated record has to
        // come from loadSignInfo.
        ModelHelper.request(Http.getInstance().getApi().sign(SPUtil.getToken()), d, callback);
    }

    @Override
    public void loadSignInfo(CompositeDisposable d, NetCallback<Result<SignEntity>> callback) {
        ModelHelper.request(Http.getInstance().getApi().getSignDetail(SPUtil.getToken()), d, callback);
    }
}
