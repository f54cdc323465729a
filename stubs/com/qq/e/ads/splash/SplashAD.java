// Stand-in for the Tencent ad SDK's splash ad: shows nothing and, when asked to show, at once reports loaded, presented, exposed and dismissed, so the app leaves the splash.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

public class SplashAD {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void preLoad() {
    }

    public void fetchAndShowIn(ViewGroup container) {
        MAIN.post(() -> {
            // The expiry is fixed at thirty minutes ahead. fetchDelay is ignored and preLoad
            // fetches nothing.
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
