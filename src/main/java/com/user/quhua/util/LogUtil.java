/*
 * Writes debug, info and error messages to Logcat under one shared tag, so the app's logs can be
 * filtered together.
 */
package com.user.quhua.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "quhua";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
