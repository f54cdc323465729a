// Stand-in for the Tencent ad SDK's banner: a view that shows nothing and takes no room; loading reports it received and exposed.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final UnifiedBannerADListener listener;

    /**
     * posId is ignored here, while the real SDK loads the ad for that placement.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setVisibility(GONE);
    }

    public void loadAD() {
        MAIN.post(() -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
