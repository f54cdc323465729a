// Stand-in for the X5 web engine: pages use Android's own WebView, so init loads nothing and reports done (posted to the main looper, after the caller has set its callback).
package com.aaabbbccc.webapp.x5webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class X5Manager {

    private static final X5Manager INSTANCE = new X5Manager();

    private X5InitCallback callback;

    public static X5Manager getInstance() {
        return INSTANCE;
    }

    public X5Manager with(Context context) {
        return this;
    }

    public X5Manager init() {
        new Handler(Looper.getMainLooper()).post(() -> {
            X5InitCallback c = callback;
            if (c == null) return;
            c.onInitStart();
            c.onInitSuccess();
            c.onInitFinish();
        });
        return this;
    }

    public void setCallback(X5InitCallback callback) {
        this.callback = callback;
    }
}
