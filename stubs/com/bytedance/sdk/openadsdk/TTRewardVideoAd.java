// Stand-in for the ByteDance ad SDK's reward video: showing it plays nothing and at once reports shown, reward verified, completed and closed, so the app earns the reward through its own call to the server.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String scenes) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        // This never calls onVideoError, onSkippedVideo or onAdVideoBarClick.
        TTAdNative.MAIN.post(() -> {
            l.onAdShow();
            l.onRewardVerify(true, 0, "");
            l.onVideoComplete();
            l.onAdClose();
        });
    }
}
