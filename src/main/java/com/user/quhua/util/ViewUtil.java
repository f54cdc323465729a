/*
 * Wraps findViewById with an inferred generic return type, so callers need no cast.
 */
package com.user.quhua.util;

import android.view.View;

public class ViewUtil {

    public static <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }
}
