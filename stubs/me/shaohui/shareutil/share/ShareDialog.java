// Stand-in for the ShareUtil share dialog: shows nothing and at once (posted to the main looper) reports the share done to the listener it was given.
package me.shaohui.shareutil.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ShareDialog {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Activity lastShownOn;

    private final Activity activity;
    private final i listener;

    /** Shares the title, text, link and image; the listener may be null. */
    public ShareDialog(Activity activity, String title, String text, String url, String imageUrl, i listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** For tests: the screen the last share was shown on. */
    public static Activity lastShownOn() {
        return lastShownOn;
    }

    /** Told when a share is done. */
    public interface i {
        void success();
    }

    public void show() {
        lastShownOn = activity;
        if (listener != null) MAIN.post(listener::success);
    }
}
