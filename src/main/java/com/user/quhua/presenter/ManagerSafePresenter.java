/*
 * Links and unlinks WeChat, QQ and Weibo accounts. Each bind method fills one slot of saveBinding
 * and leaves the other two null. Each unbind method passes one platform key to unbindPlatform. Any
 * successful change reloads the account-safety data, so the view redraws from fresh server state.
 * start creates the disposables container and triggers the first load.
 */
package com.user.quhua.presenter;

import com.user.quhua.R;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.ManagerSafeContract;
import com.user.quhua.model.ManagerSafeModel;
import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

public class ManagerSafePresenter extends BasePresenter<ManagerSafeContract.ManagerSafeView, ManagerSafeModel> implements ManagerSafeContract.Presenter {

    /**
     * Platform keys passed to model.unbind by the three unbind methods.
     */
    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";
    public static final String WEIBO = "weibo";

    @Override
    public void unbindWeibo() {
        unbindPlatform(WEIBO);
    }

    @Override
    public void bindWeibo(String weibo) {
        // Only the weibo slot is filled; wechat and qq stay null.
        saveBinding(null, null, weibo);
    }

    @Override
    public void unbindWechat() {
        unbindPlatform(WECHAT);
    }

    @Override
    public void unbindPlatform(String platformType) {
        model.unbind(platformType, disposables, new NetCallback<Result>() {
            @Override
            public void error(String msg) {
                ManagerSafePresenter.this.showError(msg);
            }

            @Override
            public void onSuccess(Result result) {
                // After the toast, the account data is fetched again so the view stops showing the
                // removed binding.
                ToastUtil.getInstance().show(R.string.unbind_success);
                loadAccountSafe();
            }
        });
    }

    @Override
    public void bindWechat(String openId) {
        saveBinding(openId, null, null);
    }

    @Override
    public void unbindQq() {
        unbindPlatform(QQ);
    }

    @Override
    public void bindQq(String openId) {
        saveBinding(null, openId, null);
    }

    @Override
    public void saveBinding(String wechat, String qq, String weibo) {
        // The model receives the values as qq, wechat, weibo, which is not this method's parameter
        // order. Errors get no feedback here; a success reloads the account data.
        model.bind(qq, wechat, weibo, disposables, new NetCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                loadAccountSafe();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Created before loadAccountSafe, which hands this container to the model.
        disposables = new CompositeDisposable();
        loadAccountSafe();
    }

    @Override
    public void loadAccountSafe() {
        model.getAccountSafe(disposables, new NetCallback<Result<AccountSafeEntity>>() {
            @Override
            public void error(String msg) {
                ManagerSafePresenter.this.showError(msg);
            }

            @Override
            public void onSuccess(Result<AccountSafeEntity> result) {
                view.displayAccountSafeInfo(result.getData());
            }
        });
    }

    private void showError(String msg) {
        ToastUtil.getInstance().showError(msg);
    }
}
