/*
 * Gives each presenter one CompositeDisposable for each start/end cycle. start() runs the base
 * start and then creates the container. end() runs the base end and then disposes it, so requests
 * belong in the container only between the two calls.
 */
package com.user.quhua.base;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;
import io.xujiaji.xmvp.presenters.XBasePresenter;

/**
 * Presenter base. The presenters name the request container in three ways, so start() gives
 * all three names one new container and end() disposes what each of them holds then.
 */
public class BasePresenter<V extends XContract.View, M extends XContract.Model> extends XBasePresenter<V, M> {
    protected CompositeDisposable compositeDisposable;
    protected CompositeDisposable disposables;
    protected CompositeDisposable disposable;

    @Override
    public void start() {
        super.start();
        compositeDisposable = disposables = disposable = new CompositeDisposable();
    }

    @Override
    public void end() {
        super.end();
        // The three fields point at the same instance, so this container is disposed up to three
        // times; a CompositeDisposable that is already disposed ignores later dispose calls.
        dispose(compositeDisposable);
        dispose(disposables);
        dispose(disposable);
    }

    /**
     * Skips null, so end() before any start() passes without error here.
     */
    private static void dispose(CompositeDisposable container) {
        if (container != null) {
            container.dispose();
        }
    }
}
