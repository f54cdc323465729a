/*
 * Checks which of three packages are installed and returns one flag for each, in the order of
 * PACKAGES.
 */
package com.user.quhua.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    /**
     * QQ, WeChat and Weibo, in the order getInstalledApps reports them.
     */
    private static final String[] PACKAGES = {"com.tencent.mobileqq", "com.tencent.mm", "com.sina.weibo"};

    public static boolean[] getInstalledApps(Context context) {
        boolean[] installed = new boolean[PACKAGES.length];
        for (int i = 0; i < PACKAGES.length; i++) {
            try {
                // getPackageInfo throws NameNotFoundException for a missing package, and that is
                // the only case turned into false. The result array has the same length and index
                // order as PACKAGES.
                context.getPackageManager().getPackageInfo(PACKAGES[i], 0);
                installed[i] = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed[i] = false;
            }
        }
        return installed;
    }
}
