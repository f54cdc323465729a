/*
 * Keeps one progress-only, non-cancelable wait dialog in static state, along with a count of the
 * dismiss calls it still needs. show closes any earlier dialog before building a new one, so
 * counts never add up across calls.
 */
package com.user.quhua.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The one wait dialog. show(activity, n) keeps it up until dismiss() has been called n times,
 * for a screen that waits on n requests; show(activity) waits for one. A new show replaces the
 * dialog still up.
 */
public class WaitHelper {
    private static Dialog dialog;
    private static int pending;

    public static void show(Activity activity) {
        show(activity, 1);
    }

    public static void show(Activity activity, int count) {
        // Closing first also drops the earlier count. If the activity is finishing, nothing is
        // shown and dialog stays null.
        close();
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pending = count;
        dialog.show();
    }

    public static void dismiss() {
        // The count only drops while a dialog exists. Example: after show(activity, 2), the first
        // dismiss leaves pending at 1 and the second closes the dialog.
        if (dialog != null && --pending <= 0) {
            close();
        }
    }

    private static void close() {
        if (dialog != null) {
            // A dialog whose activity is gone went with its window.
            if (dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
