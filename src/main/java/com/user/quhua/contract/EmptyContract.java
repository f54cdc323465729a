/*
 * Declares presenter, view and model types that add no methods to their XContract bases.
 */
package com.user.quhua.contract;

import io.xujiaji.xmvp.contracts.XContract;

public interface EmptyContract {
    interface EmptyPresenter extends XContract.Presenter {

    }

    interface EmptyView extends XContract.View {

    }

    interface EmptyModel extends XContract.Model {

    }
}
