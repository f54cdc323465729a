/*
 * Builds a popup whose content is the subclass layout, covering the whole window. The constructor
 * calls getLayoutResId, initViews and initListener before the subclass constructor body runs, so
 * those overrides must not rely on fields the subclass sets itself. Closing works by layering
 * clicks: the root dismisses, while the container is made clickable to absorb its own taps.
 */
package com.user.quhua.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A full-screen popup over a dimmed background. The layout is inflated and the init hooks run
 * in the constructor, so the subclass's views exist as soon as it is built. The view named by
 * getContainerId slides up when shown; a tap beside it closes the popup.
 */
public abstract class BasePopup extends PopupWindow {
    protected Activity activity;
    /**
     * The inflated layout; findViewById and showPopup search in it, not in the activity.
     */
    private final View rootView;

    public BasePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with no parent, so the popup's own size settings below decide its size.
        rootView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the popup take key events, including back, and text input for any fields it
        // holds.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // The window resizes when the keyboard opens, keeping content at the bottom above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews(rootView);
        initListener();
    }

    protected abstract int getLayoutResId();

    /**
     * The view that slides in; taps on it do not close the popup.
     */
    protected abstract int getContainerId();

    protected abstract void initViews(View rootView);

    protected void initListener() {
        View container = rootView.findViewById(getContainerId());
        if (container != null) {
            // A clickable container consumes its taps, so they never reach the root listener
            // below; a subclass overriding initListener must call super to keep this.
            container.setClickable(true);
        }
        rootView.setOnClickListener(v -> dismiss());
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View container = rootView.findViewById(getContainerId());
        if (container != null) {
            // Starts one full own height below its place and ends in place, so the container
            // slides up from the bottom over 200 ms.
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slide.setDuration(200);
            container.startAnimation(slide);
        }
    }
}
