/*
 * Reads which platforms the account is bound to, and binds or unbinds one, all with the saved
 * token. getAccountSafe returns the AccountSafeEntity flags that bind and unbind act on.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ManagerSafeContract;
import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Account and security: the bound platforms.
 */
public class ManagerSafeModel implements ManagerSafeContract.Model {
    @Override
    public void getAccountSafe(CompositeDisposable d, NetCallback<Result<AccountSafeEntity>> callback) {
        // Neither bind nor unbind returns the flags, so this call has to be made again to see the
        // new state.
        ModelHelper.request(Http.getInstance().getApi().getAccountSafe(SPUtil.getToken()), d, callback);
    }

    @Override
    public void bind(String qq, String wechat, String weibo, CompositeDisposable d, NetCallback<Result> callback) {
        // bindThirdParty takes wechat, qq, weibo in that order, so the parameters are reordered.
        ModelHelper.request(Http.getInstance().getApi().bindThirdParty(SPUtil.getToken(), wechat, qq, weibo), d, callback);
    }

    /**
     * platformType is "wechat", "qq" or "weibo".
     */
    @Override
    public void unbind(String platformType, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().unbindAccount(SPUtil.getToken(), platformType), d, callback);
    }
}
