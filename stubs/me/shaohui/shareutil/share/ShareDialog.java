// Stand-in for the ShareUtil share dialog: shows nothing and at once (posted to the main looper) reports the share done to the listener it was given.
package me.shaohui.shareutil.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ShareDialog {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** For tests: the link of the last share shown. */
    public static String lastShownUrl;

    private static Activity lastShownOn;

    private final Activity activity;
    private final OnShareListener listener;
    private final String url;

    /** Shares the title, text, link and image; the listener may be null. */
    public ShareDialog(Activity activity, String title, String text, String url, String imageUrl, OnShareListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.url = url;
    }

    /** For tests: the screen the last share was shown on. */
    public static Activity lastShownOn() {
        return lastShownOn;
    }

    /** Told when a share is done. */
    public interface OnShareListener {
        void success();
    }

    public void show() {
        lastShownUrl = url;
        lastShownOn = activity;
        if (listener != null) MAIN.post(listener::success);
    }
}
