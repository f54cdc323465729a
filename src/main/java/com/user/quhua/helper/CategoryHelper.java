/*
 * Shows or hides a row's category tag depending on whether a category string is present.
 */
package com.user.quhua.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * The category tag of a work row; hidden when the work has none.
 */
public class CategoryHelper {

    public static void setCategory(TextView tag, String category) {
        tag.setVisibility(TextUtils.isEmpty(category) ? View.GONE : View.VISIBLE);
        // The text is set even when the tag is hidden, so a recycled row never keeps an earlier
        // category.
        tag.setText(category);
    }
}
