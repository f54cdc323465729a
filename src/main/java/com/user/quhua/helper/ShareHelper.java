package com.user.quhua.helper;

import android.app.Activity;

import com.user.quhua.R;

import me.shaohui.shareutil.share.ShareDialog;

/**
 * Shares the app's download page through the share dialog.
 */
public class ShareHelper {
    private static final String APP_URL = "https://sj.qq.com/myapp/detail.htm?apkName=com.ppmh.mh";

    public static void share(Activity activity) {
        share(activity, null);
    }

    /**
     * listener, if given, hears when the share is done.
     */
    public static void share(Activity activity, ShareDialog.i listener) {
        new ShareDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.share_to_friends),
                APP_URL, null, listener).show();
    }
}
