/*
 * Loads the works list as soon as the presenter starts and shows it in the view; failures appear
 * as a toast.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.OwnWorksContract;
import com.user.quhua.model.OwnWorksModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class OwnWorksPresenter extends BasePresenter<OwnWorksContract.OwnWorksView, OwnWorksModel> implements OwnWorksContract.Presenter {

    @Override
    public void loadWorks() {
        model.getOwnWorks(disposables, new NetCallback<Result<List<WorkEntity>>>() {
            @Override
            public void error(String msg) {
                ToastUtil.getInstance().show(msg);
            }

            @Override
            public void onSuccess(Result<List<WorkEntity>> result) {
                // The list goes to the view exactly as returned.
                view.displayWorks(result.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Runs after the container is created because loadWorks passes it to the model. Calling
        // loadWorks again reloads the list.
        loadWorks();
    }

}
