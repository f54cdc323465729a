/*
 * Backs the AdNetwork contract with the Bytedance open ad SDK. init builds the SDK configuration
 * and starts the SDK. Each load method then creates a fresh TTAdNative for the activity and builds
 * an AdSlot from the slot id and sizes. On success it swaps the returned view into the caller's
 * container. Splash errors, empty results, skips and time-outs end in the finish callback, while
 * banner and native express results go to their own listeners.
 */
package com.user.quhua.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.user.quhua.ad.reward.RewardAdBase;
import com.user.quhua.ad.reward.TouTiaoRewardAd;
import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.BannerAdListener;
import com.user.quhua.listener.NativeExpressAdListener;
import com.user.quhua.listener.SplashFinishCallback;

import java.util.List;

public class CSJAD implements AdNetwork {

    @Override
    public void init(Context cx) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .useTextureView(false)
                .appName("皮皮免费漫画")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)
                .build();

        // Every load method calls TTAdSdk.getAdManager(), so this init must have run before any of
        // them.
        TTAdSdk.init(cx, config);
    }

    @Override
    public void loadSplashAd(Activity act, ViewGroup container, String adPosId, SplashFinishCallback listener) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(act);

        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // 请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                // A load error skips the ad and lets the app move on at once.
                listener.onSplashFinish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    if (null != listener) listener.onSplashFinish();
                    return;
                }
                View view = ad.getSplashView();
                // A missing view or a closing activity ends the splash instead of adding a view to
                // a screen that is going away.
                if (null == view || act.isFinishing()) {
                    if (null != listener) listener.onSplashFinish();
                    return;
                }
                // Clearing first leaves the ad view as the container's only child.
                container.removeAllViews();
                container.addView(view);

                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        if (null != listener) listener.onSplashFinish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (null != listener) listener.onSplashFinish();
                    }
                });
            }

            @Override
            public void onTimeout() {
                // A load timeout ends the splash the same way an error does.
                listener.onSplashFinish();
            }
        });
    }

    @Override
    public RewardAdBase loadRewardVideo(Activity act, String adPosId, AdEventListener listener) {
        // The ad object is returned after loadAd(listener) has been called on it, so the caller
        // can keep a reference to it.
        TouTiaoRewardAd ad = new TouTiaoRewardAd(act, adPosId);
        ad.loadAd(listener);
        return ad;
    }

    @Override
    public void loadBannerAd(Activity act, ViewGroup container, String adPosId, int width, int height, BannerAdListener listener) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(act);
        // The same width and height go to both the express size and the image size. Via ADTools
        // this backend only gets type 1, so the banner is screen width by 70, for example 1080 by
        // 70.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(width, height)
                .build();

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if(listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without calling the listener, so it hears neither
                // onAdLoaded nor onError.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                TTNativeExpressAd expressAd = ads.get(0);
                container.removeAllViews();
                container.addView(expressAd.getExpressAdView());
                // The view is attached to the container before render is called.
                expressAd.render();
                if(listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void loadNativeExpressAd(Activity act, ViewGroup container, String adPosId, int width, int height, NativeExpressAdListener listener) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(act);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if(listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Unlike the banner path, onAdLoaded fires before the list is checked, so the
                // listener hears it even when no ad came back.
                if(listener != null) {
                    listener.onAdLoaded();
                }

                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd expressAd = ads.get(0);
                container.removeAllViews();
                // The view gets explicit layout params of the requested size; via ADTools that is
                // a square, such as 1080 by 1080.
                container.addView(expressAd.getExpressAdView(), new ViewGroup.LayoutParams(width, height));
                expressAd.render();
            }
        });
    }
}
