/*
 * Single-method callback for a shown reward video's result, usable as a lambda taking the code and
 * message.
 */
package com.user.quhua.listener;

/**
 * Result of showing a loaded reward video: code is the event code, msg its text.
 */
public interface AdResultListener {
    void onCallback(int code, String msg);
}
