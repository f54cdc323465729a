package com.user.quhua.listener;

/**
 * Result of showing a loaded reward video: type is the event code, msg its text.
 */
public interface AdResultListener {
    void onCallback(int type, String msg);
}
