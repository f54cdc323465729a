/*
 * Wraps the com.qq.e reward video SDK behind RewardAdBase. loadAd builds a RewardVideoAD whose
 * listener turns each SDK event into a numbered callback: 1 loaded, 2 video cached, 3 shown, 4
 * exposed, 5 reward granted, 6 clicked, 7 playback finished, 8 closed, and 9 error with the SDK
 * message. showAd plays the stored ad in the activity, so it must follow loadAd.
 */
package com.user.quhua.ad.reward;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.AdResultListener;

public class GdtRewardAd extends RewardAdBase {
    //激励视频广告
    private RewardVideoAD gdtRewardVideoAd=null;

    public GdtRewardAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAd(final AdEventListener listener) {
        gdtRewardVideoAd = new RewardVideoAD(getActivity(), getCodeId(), new RewardVideoADListener() {
            /**
             * 广告加载成功
             */
            @Override
            public void onADLoad() {
                listener.onCallback(1, "广告加载成功");
            }

            /**
             * 视频素材缓存成功，可在此回调后进行广告展示
             */
            @Override
            public void onVideoCached() {
                listener.onCallback(2, "视频素材缓存成功，可在此回调后进行广告展示");
            }

            @Override
            public void onADShow() {
                listener.onCallback(3, "激励视频广告页面展示");
            }

            @Override
            public void onReward() {
                listener.onCallback(5, "激励视频广告激励发放");
            }

            @Override
            public void onADClick() {
                listener.onCallback(6, "激励视频广告被点击");
            }

            @Override
            public void onVideoComplete() {
                listener.onCallback(7, "广告视频素材播放完毕");
            }

            @Override
            public void onADClose() {
                listener.onCallback(8, "激励视频广告被关闭");
            }

            @Override
            public void onError(AdError adError) {
                listener.onCallback(9, adError.getErrorMsg());
            }

            @Override
            public void onADExpose() {
                listener.onCallback(4, "激励视频广告曝光");
            }
        });

        // Only starts the request; results arrive later through the listener above. Code 2 marks
        // the point after which showAd can play the video.
        gdtRewardVideoAd.loadAD();
    }

    @Override
    public void showAd(AdResultListener listener) {
        gdtRewardVideoAd.showAD(getActivity());
        // Code 1 goes to the result listener as soon as the show is requested. It does not wait
        // for the SDK's own onADShow or onADExpose events.
        listener.onCallback(1,"激励视频显示成功");
    }
}
