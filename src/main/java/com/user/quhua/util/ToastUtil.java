/*
 * A single instance holds the last Toast, so each show cancels it before making a new short toast
 * on the application context.
 */
package com.user.quhua.util;

import android.widget.Toast;

import com.user.quhua.base.App;

/**
 * Short toasts. A new toast replaces the one still showing.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private Toast toast;

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void show(int resId) {
        show(App.getAppContext().getString(resId));
    }

    public void showWarning(String msg) {
        // The warning, error and success variants all show the same plain short toast.
        show(msg);
    }

    public void showError(String msg) {
        show(msg);
    }

    public void showSuccess(String msg) {
        show(msg);
    }
}
