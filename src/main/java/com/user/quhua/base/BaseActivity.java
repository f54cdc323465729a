/*
 * Extends the xmvp activity with view binding, a default light status bar and loading-dialog
 * shortcuts. The binder is created in onInitCircle and released in onDestroy, so bound fields are
 * usable only between the two.
 */
package com.user.quhua.base;

import android.graphics.Color;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.user.quhua.helper.WaitHelper;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.view.base.XBaseActivity;

/**
 * Activity base: binds the views, gives the default status bar and a loading dialog.
 */
public abstract class BaseActivity<P extends XBasePresenter> extends XBaseActivity<P> {
    /**
     * Set to false in onBeforeCreateCircle by screens that style the status bar themselves.
     */
    protected boolean useDefaultStatusBar = true;
    private Unbinder unbinder;

    /**
     * Runs after setContentView; the views are bound before the subclass body runs.
     */
    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Binding follows super so the layout is already set; the returned binder is kept to undo
        // it in onDestroy.
        unbinder = ButterKnife.bind(this);
        if (useDefaultStatusBar) {
            getWindow().setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            // The flag is added with OR so other system UI flags stay; it asks for dark status
            // icons, which the white bar needs to stay readable.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showLoading() {
        WaitHelper.show(this);
    }

    public void dismissLoading() {
        WaitHelper.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before onInitCircle ran, and nulling makes a
        // repeated onDestroy harmless, since unbind throws on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
