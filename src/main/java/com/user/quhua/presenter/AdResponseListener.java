/*
 * Handles the ad request's response. When the returned ad exists and its status is nonzero, it
 * opens an AdDialog on the context of the presenter's view.
 */
package com.user.quhua.presenter;

import com.user.quhua.dialog.AdDialog;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

class AdResponseListener extends NetRequestListenerImp<Result<AdEntity>> {
    final MainPresenter presenter;

    AdResponseListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Result<AdEntity> result) {
        AdEntity adEntity = result.getData();
        if (adEntity == null) {
            return;
        }
        // Only a status of exactly 0 suppresses the dialog; any other value, negatives included,
        // shows it.
        if (adEntity.getStatus() == 0) {
            return;
        }
        AdDialog adDialog=new AdDialog(presenter.view.getContext(),adEntity);
        adDialog.show();
    }

}
