/*
 * Reports whether the device has a connected active network, asked through the application
 * context.
 */
package com.user.quhua.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.user.quhua.base.App;

public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both lead to false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
