/*
 * Wraps the com.bytedance openadsdk reward video behind RewardAdBase, using the same numbered
 * callbacks as the other wrapper. loadAd builds an AdSlot from the code id and a user id, then
 * asks the SDK to load. When the ad arrives, it is stored and given an interaction listener that
 * reports show, click, close, playback end, video error and reward. showAd plays the stored ad, or
 * reports code 0 if no ad has loaded yet. Code 4 is never sent here.
 */
package com.user.quhua.ad.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.AdResultListener;
import com.user.quhua.util.SPUtil;

public class TouTiaoRewardAd extends RewardAdBase {
    //激励视频广告
    private TTRewardVideoAd rewardVideoAd=null;

    public TouTiaoRewardAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAd(final AdEventListener listener) {
        //设置用户id，没有就用时间戳
        String userId="";
        // Uses the stored user's id number when both the user and the number exist. Otherwise the
        // current time in milliseconds, as a decimal string, stands in as the id.
        if (SPUtil.getUser()!=null&&SPUtil.getUser().getIdnumber()!=null){
            userId=SPUtil.getUser().getIdnumber();
        }else {
            userId=System.currentTimeMillis()+"";
        }

        //创建激励视频广告位请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setSupportDeepLink(true)
                .setUserID(userId)
                .setOrientation(1)//必填参数，期望视频的播放方向
                .build();

        //请求激励视频广告
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // The SDK answers asynchronously through this listener: code 9 with the SDK message on
        // failure, code 1 when the ad object arrives and code 2 when its video is cached.
        ttAdNative.loadRewardVideoAd(adSlot,
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        listener.onCallback(9, message);
                    }

                    //视频素材缓存完成的回调
                    @Override
                    public void onRewardVideoCached() {
                        listener.onCallback(2, "视频素材缓存成功，可在此回调后进行广告展示");
                    }

                    //视频广告素材加载完毕的回调
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // Code 1 is sent before the ad is stored. A showAd call made synchronously
                        // inside the code 1 callback would still find rewardVideoAd null and get
                        // code 0.
                        listener.onCallback(1, "广告加载成功");
                        rewardVideoAd = ad;
                        // Show, click, close and reward events only reach the caller once this
                        // listener is attached. That happens on load, before showAd can use the
                        // ad.
                        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                listener.onCallback(3, "激励视频广告页面展示");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                listener.onCallback(6, "激励视频广告被点击");
                            }

                            @Override
                            public void onAdClose() {
                                listener.onCallback(8, "激励视频广告被关闭");
                            }

                            //视频播放完成回调
                            @Override
                            public void onVideoComplete() {
                                listener.onCallback(7, "广告视频素材播放完毕");
                            }

                            @Override
                            public void onVideoError() {
                                // A playback failure reuses code 9, the same code as a load error,
                                // but with a fixed message instead of one from the SDK.
                                listener.onCallback(9, "激励视频展示失败");
                            }

                            //奖励验证回调
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                // Sends code 5 whatever rewardVerify says, and does not pass on
                                // the reward amount or name.
                                listener.onCallback(5, "激励视频广告激励发放");

                            }

                            @Override
                            public void onSkippedVideo() {
                                // A skip is reported as code 8, like a close, so the caller cannot
                                // tell the two apart.
                                listener.onCallback(8, "激励视频广告被关闭");
                            }
                        });
                    }
                });
    }

    @Override
    public void showAd(AdResultListener listener) {
        if (rewardVideoAd==null){
            listener.onCallback(0,"激励视频未加载");
            return;
        }
        // Plays in a custom scene with an empty scene name. Code 1 is sent right after this
        // request, not on the SDK's onAdShow.
        rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");
        listener.onCallback(1,"激励视频显示成功");
    }
}
