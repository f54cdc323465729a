// Stand-in for the Tencent ad SDK's reward video: loading reports loaded and cached; showing plays nothing and at once reports shown, exposed, rewarded, completed and closed, so the app earns the reward through its own call to the server.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAD {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        MAIN.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        // The activity is ignored and onError never comes. All five callbacks run in one main-loop
        // turn.
        MAIN.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
