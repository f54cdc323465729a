/*
 * Binds the Integral view, presenter and model to XContract without adding methods, so the three
 * only mark their roles.
 */
package com.user.quhua.contract;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * 积分. No members: the roles are only bound together.
 */
public interface IntegralContract {
    interface IntegralView extends XContract.View {
    }

    interface IntegralPresenterContract extends XContract.Presenter {
    }

    interface IntegralModelContract extends XContract.Model {
    }
}
