/*
 * Launches an installed app through its package's launch intent.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.content.Intent;

public class ThirdAppUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Opens WeChat if it is installed.
     */
    public static void openWeChat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        // A missing package gives a null intent, so nothing happens and the user sees no message.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
