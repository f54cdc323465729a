// Stand-in for XMVP (io.xujiaji.xmvp): base presenter holding its view and model.
package io.xujiaji.xmvp.presenters;

import io.xujiaji.xmvp.contracts.XContract;

public class XBasePresenter<V extends XContract.View, M extends XContract.Model> implements XContract.Presenter {
    // Public: the app reads presenter.view from outside the presenter classes.
    public V view;
    protected M model;

    @SuppressWarnings("unchecked")
    public void init(Object view, Object model) {
        this.view = (V) view;
        this.model = (M) model;
    }

    public void start() {
    }

    public void end() {
        view = null;
    }

    protected boolean viewIsExist() {
        return view != null;
    }
}
