/*
 * Holds one process-wide ad configuration and routes each ad request to one of two ad SDK
 * backends. init must run first: it stores the configuration, then creates and initializes both
 * backends. Each show or load method reads the slot's type from the configuration. It picks the
 * CSJAD backend when the type is 1 and GDTAD for any other value, then passes the slot id, sizes
 * and listener through.
 */
package com.user.quhua.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.user.quhua.ad.reward.RewardAdBase;
import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.BannerAdListener;
import com.user.quhua.listener.NativeExpressAdListener;
import com.user.quhua.listener.SplashFinishCallback;
import com.user.quhua.model.entity.IADEntity;
import com.user.quhua.util.ScreenUtils;

public class ADTools {

    public static ADTools INSTANCE = new ADTools();
    /**
     * Static, so every caller sees the configuration from the latest init. init must come before
     * any show or load call, because those calls dereference this value through getAdEntity().
     */
    private static IADEntity adEntity;

    private AdNetwork csjAd;
    private AdNetwork gdtAd;

    private ADTools() {
        // 私有化的构造方法
    }

    public static synchronized ADTools getInstance() {
        return INSTANCE;
    }

    /**
     * Both SDKs are initialized on every call, whatever types the configuration selects, and any
     * earlier backend objects are replaced.
     */
    public void init(Context cx, IADEntity adEntity) {
        ADTools.adEntity = adEntity;

        csjAd = new CSJAD();
        gdtAd = new GDTAD();
        csjAd.init(cx);
        gdtAd.init(cx);
    }

    public IADEntity getAdEntity() {
        return adEntity;
    }

    public void showSplashAd(Activity act, ViewGroup container, SplashFinishCallback listener) {
        AdNetwork splashAd = getAdEntity().getSplashAdPosType() == 1 ? csjAd : gdtAd;
        splashAd.loadSplashAd(act, container, getAdEntity().getSplashAdPosId(), listener);
    }

    public RewardAdBase loadRewardVideo(Activity act, AdEventListener listener) {
        AdNetwork ad = getAdEntity().getTaskRewardVideoType() == 1 ? csjAd : gdtAd;
        return ad.loadRewardVideo(act, getAdEntity().getTaskRewardVideoId(), listener);
    }

    public void showComicReadBanner(Activity act, ViewGroup container, BannerAdListener listener) {
        AdNetwork banner = getAdEntity().getComicReadBannerType() == 1 ? csjAd : gdtAd;
        int width = ScreenUtils.getScreenWidth(act);
        // Type 2 gets WRAP_CONTENT. Every other type gets a fixed height of 70.
        int height = getAdEntity().getComicReadBannerType() == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT : 70;
        banner.loadBannerAd(act, container, getAdEntity().getComicReadBannerId(), width, height, listener);
    }

    public void showComicReadNativeExpress(Activity act, ViewGroup container, NativeExpressAdListener listener) {
        AdNetwork network = getAdEntity().getComicReadNativeExpressType() == 1 ? csjAd : gdtAd;
        int width = ScreenUtils.getScreenWidth(act);
        // Only type 1 reaches CSJAD here, and it gets a square slot: a 1080-wide screen asks for
        // 1080 by 1080. Every other type goes to GDTAD with -2, the same value as WRAP_CONTENT.
        int height = getAdEntity().getComicReadNativeExpressType() == 1 ? width : -2;
        network.loadNativeExpressAd(act, container, getAdEntity().getComicReadNativeExpressId(), width, height, listener);
    }
}
