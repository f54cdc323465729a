/*
 * Common base for the reward ad wrappers. It holds the activity and code id that subclasses pass
 * to their SDKs, and declares the two-step contract of loadAd followed by showAd.
 */
package com.user.quhua.ad.reward;

import android.app.Activity;

import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.AdResultListener;

public abstract class RewardAdBase {
    private Activity activity;
    private String codeId;

    public RewardAdBase(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public abstract void loadAd(AdEventListener listener);

    public abstract void showAd(AdResultListener listener);

    public Activity getActivity() {
        return activity;
    }

    public String getCodeId() {
        return codeId;
    }
}
