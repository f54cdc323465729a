/*
 * Single-method callback, so a lambda taking the code and message can be passed for it.
 */
package com.user.quhua.listener;

/**
 * Events of a reward video while it loads and plays: code is the event code, msg its text.
 */
public interface AdEventListener {
    void onCallback(int code, String msg);
}
