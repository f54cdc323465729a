/*
 * Backs the AdNetwork contract with the Tencent GDT ad SDK. init registers the app id with
 * GDTADManager. Each load method builds a fresh SDK object for the slot id, places the ad view in
 * the caller's container or lets the SDK do it, and reports back through the given listener. The
 * splash ends through the finish callback on dismissal or when no ad is found. Banner and native
 * express results go to onAdLoaded or onError.
 */
package com.user.quhua.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.user.quhua.ad.reward.GdtRewardAd;
import com.user.quhua.ad.reward.RewardAdBase;
import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.BannerAdListener;
import com.user.quhua.listener.NativeExpressAdListener;
import com.user.quhua.listener.SplashFinishCallback;

import java.util.List;

public class GDTAD implements AdNetwork {

    @Override
    public void init(Context cx) {
        GDTADManager.getInstance().initWith(cx, "YOUR_GDT_APP_ID");
    }

    @Override
    public void loadSplashAd(Activity act, ViewGroup container, String adPosId, SplashFinishCallback listener) {
        // Only onADDismissed and onNoAD end the splash; the other callbacks are left empty.
        SplashAD splashAD = new SplashAD(act, adPosId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                listener.onSplashFinish();
            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onSplashFinish();
            }

            @Override
            public void onADPresent() {
                // 这里不处理，等待回调 onADDismissed
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

            }
        }, 3000);
        splashAD.preLoad();
        // Unlike the banner and native express paths, the container is not cleared here first.
        splashAD.fetchAndShowIn(container);
    }

    @Override
    public RewardAdBase loadRewardVideo(Activity act, String adPosId, AdEventListener listener) {
        GdtRewardAd ad = new GdtRewardAd(act, adPosId);
        ad.loadAd(listener);
        return ad;
    }

    @Override
    public void loadBannerAd(Activity act, ViewGroup container, String adPosId, int width, int height, BannerAdListener listener) {
        // The banner reports load success at onADReceive and failure at onNoAD with the SDK's
        // error message; its other callbacks do nothing.
        UnifiedBannerView adView = new UnifiedBannerView(act, adPosId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if(listener != null) {
                    listener.onError(adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                if(listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });

        // The view is added, sized by the given width and height, before loadAD is called. Via
        // ADTools this backend gets every type but 1. Type 2 gives screen width by WRAP_CONTENT,
        // and any other type gives screen width by 70.
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(width, height));
        adView.loadAD();
    }

    @Override
    public void loadNativeExpressAd(Activity act, ViewGroup container, String adPosId, int width, int height, NativeExpressAdListener listener) {
        // Via ADTools this backend never sees type 1, so the height is -2; a 1080-wide screen asks
        // for ADSize(1080, -2).
        ADSize adSize = new ADSize(width, height);
        NativeExpressAD adManager = new NativeExpressAD(act, adSize, adPosId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if(listener != null) {
                    listener.onError(adError.getErrorMsg());
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // A render failure reaches the listener as onError with a fixed message, after
                // onAdLoaded may already have fired.
                if(listener != null) {
                    listener.onError("render fail");
                }
            }

            // Success is reported at load time, not here.
            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                // onAdLoaded fires before the list is checked, so an empty result still counts as
                // loaded.
                if(listener != null) {
                    listener.onAdLoaded();
                }

                if (ads == null || ads.size() == 0) {
                    return;
                }

                NativeExpressADView adView = ads.get(0);
                container.removeAllViews();
                // Added without layout params, unlike the CSJ native express view.
                container.addView(adView);
                adView.render();
            }
        });

        // Asks for a single ad, so only ads.get(0) is used.
        adManager.loadAD(1);
    }
}
