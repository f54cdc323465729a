/*
 * Asks the server for a share link. Only when that request succeeds does it open a ShareDialog
 * titled with the app name and the share-to-friends text, pointing at the link. If the request
 * fails, no dialog appears.
 */
package com.user.quhua.helper;

import android.app.Activity;

import com.user.quhua.R;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;

import me.shaohui.shareutil.share.ShareDialog;

/**
 * Shares the link the server gives (v2/dt/getShareUrl) through the share dialog.
 */
public class ShareHelper {

    public static void share(Activity activity) {
        share(activity, null);
    }

    /**
     * listener, if given, hears when the share is done.
     */
    public static void share(Activity activity, ShareDialog.OnShareListener listener) {
        ModelHelper.request(Http.getInstance().getApi().getShareUrl(), null, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Uses the activity captured when share was called. The link is the result's data,
                // and the listener is passed on as given, null included.
                new ShareDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.share_to_friends),
                        result.getData(), null, listener).show();
            }
        });
    }
}
