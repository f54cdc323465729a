/*
 * Builds empty-state views in code and installs them on BaseQuickAdapter lists. Every variant goes
 * through createEmptyView, which stacks a picture and an optional text in a centred vertical
 * LinearLayout.
 */
package com.user.quhua.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.base.App;

/**
 * Empty views for the lists: a picture with an optional text below it.
 */
public class LayoutHelper {

    /**
     * textRes 0 shows the picture alone.
     */
    public static void setEmptyView(BaseQuickAdapter adapter, int imgRes, int textRes) {
        adapter.setEmptyView(createEmptyView(imgRes, textRes));
    }

    /**
     * The whole empty view takes the clicks.
     */
    public static void setEmptyView(BaseQuickAdapter adapter, int imgRes, int textRes, View.OnClickListener listener) {
        View emptyView = createEmptyView(imgRes, textRes);
        emptyView.setOnClickListener(listener);
        adapter.setEmptyView(emptyView);
    }

    /**
     * headerAndEmpty keeps the adapter's header views above the empty view.
     */
    public static void setEmptyViewWithOption(BaseQuickAdapter adapter, int imgRes, boolean headerAndEmpty) {
        // Passes textRes 0, so this empty view never has a text line.
        setEmptyView(adapter, imgRes, 0);
        adapter.setHeaderAndEmpty(headerAndEmpty);
    }

    private static View createEmptyView(int imgRes, int textRes) {
        // The views are built on the application context, so they take the application theme, not
        // the activity's. Each call makes a fresh view, because a view can have only one parent.
        Context context = App.getAppContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(imgRes);
        layout.addView(image);
        // 0 is never a valid resource id, which is why it can mark the no-text case.
        if (textRes != 0) {
            TextView text = new TextView(context);
            text.setText(textRes);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        return layout;
    }
}
