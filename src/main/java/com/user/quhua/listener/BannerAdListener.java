/*
 * Callbacks for a banner ad: one when it has loaded, one with a message when it fails.
 */
package com.user.quhua.listener;

public interface BannerAdListener {
    void onAdLoaded();

    void onError(String msg);
}
