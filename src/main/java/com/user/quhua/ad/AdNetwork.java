/*
 * Contract for one ad SDK backend: init once with a context, then load splash, reward video,
 * banner and native express ads, which land in the caller's container and report through the given
 * listener.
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

public interface AdNetwork {
    void init(Context cx);

    void loadSplashAd(Activity act, ViewGroup container, String adPosId, SplashFinishCallback listener);

    /**
     * The only load method that returns an object, which the caller keeps.
     */
    RewardAdBase loadRewardVideo(Activity act, String adPosId, AdEventListener listener);

    void loadBannerAd(Activity act, ViewGroup container, String adPosId, int width, int height, BannerAdListener listener);

    void loadNativeExpressAd(Activity act, ViewGroup container, String adPosId, int width, int height, NativeExpressAdListener listener);
}
