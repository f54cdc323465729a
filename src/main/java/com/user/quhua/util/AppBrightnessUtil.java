/*
 * Dims or undims the current activity's window by changing its screenBrightness attribute. Both
 * public methods go through setBrightness, which reads the window's attributes, changes that one
 * field and writes them back.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The reader's night mode dims this window only; the system brightness is left alone.
 */
public class AppBrightnessUtil {
    private static final float NIGHT_BRIGHTNESS = 0.1f;

    public static void setNightBrightness(Activity activity) {
        setBrightness(activity, NIGHT_BRIGHTNESS);
    }

    public static void restoreBrightness(Activity activity) {
        // BRIGHTNESS_OVERRIDE_NONE takes this window's override away, so it follows the system
        // level again.
        setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
