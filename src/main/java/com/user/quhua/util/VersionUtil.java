/*
 * Reads the installed version code from the package manager and compares it with the code last
 * stored through SPUtil to tell whether this is the first launch of the current version.
 */
package com.user.quhua.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    private static final String KEY_LAUNCHED_VERSION = "launched_version";

    /**
     * The installed version code, 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * True the first time it is asked after this version is installed; it records the launch.
     */
    public static boolean isFirstLaunch(Context context) {
        int code = getVersionCode(context);
        // A missing key defaults to -1, which differs from any real version code and from the 0
        // failure value, so a fresh install counts as a first launch.
        boolean first = (int) SPUtil.get(context, KEY_LAUNCHED_VERSION, -1) != code;
        // The code is stored before returning, so a second call for the same version returns
        // false.
        SPUtil.put(context, KEY_LAUNCHED_VERSION, code);
        return first;
    }
}
