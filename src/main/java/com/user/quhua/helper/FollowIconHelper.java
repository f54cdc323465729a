/*
 * Sets a follow button to one of two looks: the followed text with no icon, or the attention
 * string with a plus icon on its left, optionally reworking the padding around that icon.
 */
package com.user.quhua.helper;

import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.util.ScreenUtils;

/**
 * The follow button: "已关注" without an icon, or the attention label with a plus icon.
 * adjustPadding also moves the text so the icon sits in the button's left padding.
 */
public class FollowIconHelper {

    public static void updateIcon(TextView button, boolean followed, boolean adjustPadding) {
        if (followed) {
            button.setText("已关注");
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            button.setText(R.string.attention);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_normal, 0, 0, 0);
        }
        if (adjustPadding) {
            // A followed button gets offset 0, which clears padding an earlier unfollowed call
            // set. Otherwise the text starts at left padding plus icon width minus offset, so the
            // offset cancels and only the icon shifts right. Top, right and bottom padding always
            // become 0.
            int offset = followed ? 0 : ScreenUtils.dp2px(button.getContext(), 16);
            button.setCompoundDrawablePadding(-offset);
            button.setPadding(offset, 0, 0, 0);
        }
    }
}
