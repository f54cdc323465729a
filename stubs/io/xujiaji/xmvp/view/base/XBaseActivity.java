// Stand-in for XMVP (io.xujiaji.xmvp): activity base that creates its presenter and runs the lifecycle hooks.
package io.xujiaji.xmvp.view.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.utils.GenericHelper;

public abstract class XBaseActivity<P extends XBasePresenter> extends AppCompatActivity {
    // Public: listener classes in the app's activity package read activity.presenter.
    public P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = GenericHelper.newPresenter(this, XBaseActivity.class);
        if (presenter != null) presenter.start();
        onBeforeCreateCircle();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onBundleHandle(savedInstanceState);
        } else {
            onIntentHandle(getIntent());
        }
        setContentView(layoutId());
        onInitCircle();
        onListenerCircle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.end();
    }

    /** Runs before super.onCreate. */
    public void onBeforeCreateCircle() {
    }

    /** Runs instead of onIntentHandle when the activity is recreated from saved state. */
    public void onBundleHandle(@NonNull Bundle savedInstanceState) {
    }

    /** Runs on a fresh start, before setContentView. */
    public void onIntentHandle(@NonNull Intent intent) {
    }

    public abstract int layoutId();

    public void onInitCircle() {
    }

    public void onListenerCircle() {
    }
}
