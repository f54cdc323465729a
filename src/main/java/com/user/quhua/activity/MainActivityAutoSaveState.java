/*
 * Copies MainActivity's two unread flags into a Bundle and back, using the same keys as the
 * broadcasts; a key missing from the bundle reads as false.
 */
package com.user.quhua.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class MainActivityAutoSaveState {
    static final Gson gson = new Gson();

    static void restoreState(MainActivity host, Bundle savedInstanceState) {
        host.unreadCheck = savedInstanceState.getBoolean("mineUnreadCheck");
        host.unreadMsg = savedInstanceState.getBoolean("mineUnreadMsg");
    }

    static void saveState(MainActivity host, Bundle outState) {
        outState.putBoolean("mineUnreadCheck", host.unreadCheck);
        outState.putBoolean("mineUnreadMsg", host.unreadMsg);
    }
}
