/*
 * Callbacks for a native express ad: one when it has loaded, one with a message when it fails.
 */
package com.user.quhua.listener;

public interface NativeExpressAdListener {
    void onAdLoaded();

    void onError(String msg);
}
