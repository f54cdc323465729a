/*
 * Sends the user to the system's details screen for this app.
 */
package com.user.quhua.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.user.quhua.base.App;

public class PermissionHelper {

    /**
     * After a denied permission: opens this app's settings screen, where it can be granted.
     */
    public static void handlePermissionDenied() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", App.getAppContext().getPackageName(), null));
        // The start comes from the application context, not from an activity, so NEW_TASK is
        // required; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
    }
}
