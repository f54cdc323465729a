/*
 * Detects the soft keyboard from window geometry. keyboardHeight subtracts the visible frame's
 * bottom from the root view's height, and a gap over a quarter of that height counts as the
 * keyboard. Both listeners run on every global layout and are never removed here, so register each
 * one once per root.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard, seen from a layout: whether it is up (the visible part of the window is
 * more than a quarter shorter than the root view) and how tall it is.
 */
public class SoftKeyUtil {

    public interface OnSoftKeyChangeListener {
        void onChanged(boolean isShow, int height);
    }

    /**
     * Reports each change of the keyboard state.
     */
    public static void setListener(View root, OnSoftKeyChangeListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the first layout reports only if the keyboard is already up.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(root);
                // On a 2000 px root, a visible bottom of 1200 gives 800, which is above 500, so
                // the keyboard counts as up.
                boolean isShow = height > root.getRootView().getHeight() / 4;
                if (isShow != shown) {
                    shown = isShow;
                    listener.onChanged(isShow, height);
                }
            }
        });
    }

    /**
     * While the keyboard is up, scrolls root so that the bottom of view stays extra pixels above
     * it; scrolls back when it goes down.
     */
    public static void keepViewAboveKeyboard(View root, View view, int extra) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            if (keyboardHeight(root) > root.getRootView().getHeight() / 4) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // getLocationInWindow already reflects the current scroll, so scrollY is added
                // back to get the unscrolled bottom. With that bottom at 1300, extra 20 and a
                // visible bottom of 1200, the root scrolls to 120; a negative overlap clamps to 0.
                int overlap = location[1] + view.getHeight() + root.getScrollY() + extra - visible.bottom;
                root.scrollTo(0, Math.max(overlap, 0));
            } else {
                root.scrollTo(0, 0);
            }
        });
    }

    public static void hideSoftKey(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used instead; it belongs to the
        // same window.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    private static int keyboardHeight(View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return root.getRootView().getHeight() - visible.bottom;
    }
}
