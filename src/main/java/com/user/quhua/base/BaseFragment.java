/*
 * Adds view binding to the xmvp fragment: onInitCircle binds against rootView and onDestroyView
 * releases it, so bound fields are valid only while the view exists and are bound again when it is
 * recreated.
 */
package com.user.quhua.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.view.base.v4.XBaseFragment;

/**
 * Fragment base: binds the inflated views before the subclass body of onInitCircle runs.
 */
public abstract class BaseFragment<P extends XBasePresenter> extends XBaseFragment<P> {
    /**
     * The last value given to setUserVisibleHint.
     */
    protected boolean isVisibleToUser;
    private Unbinder unbinder;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before super, so the field already holds the new value during the base call.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
