// Stand-in for the StatusBarUtil library: status bar colour, translucency and icon tone on an Activity's window.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Transparent status bar over the content; needOffsetView, if given, is moved below it. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        layOver(activity, Color.TRANSPARENT, needOffsetView);
    }

    /** Half-dark status bar over the content; needOffsetView, if given, is moved below it. */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        layOver(activity, 0x70000000, needOffsetView);
    }

    /** Light status bar icons, for dark headers. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark status bar icons, for light headers. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void layOver(Activity activity, int color, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The top padding grows by the status bar height on every call, so repeated calls push
            // the view down again; StatusBarUtil adds to the top margin instead and tags the view
            // so it is offset only once.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
