/*
 * Loads the user's followed works in a single request through FollowedModel and marks every
 * returned work as followed before display. No start() override is given, so requests use the
 * disposables provided by the base classes.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.WorkContract;
import com.user.quhua.model.FollowedModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import java.util.List;

public class FollowedPresenter extends FollowExtractPresenter<WorkContract.WorkView, FollowedModel>
        implements WorkContract.WorkPresenter {

    @Override
    public void loadWorks() {
        model.requestWorks(disposables, 1, 100000, new NetCallback<Result<List<WorkEntity>>>() {
            @Override
            public void onSuccess(Result<List<WorkEntity>> result) {
                // Every returned work gets isFollow set to 1 without a per-item check, so the view
                // shows all of them as followed.
                for (WorkEntity work : result.getData()) {
                    work.setIsFollow(1);
                }

                view.displayWorks(result.getData());
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
