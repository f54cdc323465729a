/*
 * Single-method callback, usable as a lambda, that marks the end of the splash ad.
 */
package com.user.quhua.listener;

/**
 * Called when the splash ad is over (shown, skipped or failed).
 */
public interface SplashFinishCallback {
    void onSplashFinish();
}
