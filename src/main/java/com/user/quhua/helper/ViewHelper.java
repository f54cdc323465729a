/*
 * Two view helpers: one makes room for the status bar over a header, the other gives a
 * SmartTabLayout the app's tab colours.
 */
package com.user.quhua.helper;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.util.ScreenUtils;

public class ViewHelper {

    /**
     * For a header drawn under a transparent status bar: moves its content below the bar, and
     * makes a header of fixed height that much taller.
     */
    public static void fitStatusBar(View view) {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a positive fixed height grows. match_parent and wrap_content are negative constants
        // and are left alone; a wrap_content view grows through the added padding instead.
        // Example: a 48 px header under a 24 px bar becomes 72 px with 24 px more top padding.
        // Calling this twice adds the bar height twice.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * The app's tab style: a yellow indicator and no dividers.
     */
    public static void initTabLayout(SmartTabLayout tab) {
        tab.setSelectedIndicatorColors(ContextCompat.getColor(tab.getContext(), R.color.yellow));
        tab.setDividerColors(Color.TRANSPARENT);
    }
}
