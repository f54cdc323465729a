/*
 * Covers account-security binding. The presenter offers bind and unbind calls for each platform,
 * plus saveBinding for all three at once. The model reduces all of them to one bind call taking
 * three ids and one unbind call keyed by a platform type string.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * Account and security: binding QQ, WeChat and Weibo.
 */
public interface ManagerSafeContract {
    interface ManagerSafeView extends XContract.View {
        void displayAccountSafeInfo(AccountSafeEntity safeEntity);
    }

    interface Presenter extends XContract.Presenter {
        void loadAccountSafe();
        void bindQq(String openId);
        void bindWechat(String openId);
        void bindWeibo(String openId);
        void unbindQq();
        void unbindWechat();
        void unbindWeibo();
        void unbindPlatform(String platformType);
        /**
         * Takes wechat before qq, so passing these on to Model.bind needs the first two arguments
         * swapped.
         */
        void saveBinding(String wechat, String qq, String weibo);
    }

    interface Model extends XContract.Model {
        void getAccountSafe(CompositeDisposable d, NetCallback<Result<AccountSafeEntity>> callback);
        /**
         * qq comes before wechat here. A null id leaves that platform as it is.
         */
        void bind(String qq, String wechat, String weibo, CompositeDisposable d, NetCallback<Result> callback);
        void unbind(String platformType, CompositeDisposable d, NetCallback<Result> callback);
    }
}
