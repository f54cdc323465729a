/*
 * Feeds every touch both to the normal RecyclerView dispatch and to a GestureDetector. The
 * detector's single-tap callback splits the view's current height into thirds and calls the
 * matching listener method. Scrolling is unaffected because the detector never consumes or changes
 * the event the list receives.
 */
package com.user.quhua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader's page list. A tap (not a scroll) in its top, middle or bottom third is reported
 * to the listener; the list scrolls as usual.
 */
public class ReadThreeClickView extends RecyclerView {

    public interface ThreeSpaceClickListener {
        void onClickTop();

        void onClickMiddle();

        void onClickBottom();
    }

    private ThreeSpaceClickListener listener;
    private final GestureDetector detector;

    public ReadThreeClickView(Context context) {
        this(context, null);
    }

    public ReadThreeClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no listener set, the tap returns false and nothing is reported.
                if (listener == null) {
                    return false;
                }
                // With a height of 900, taps above y 300 are top, those above 600 are middle, and
                // the rest are bottom; a tap exactly at 300 counts as middle.
                float third = getHeight() / 3f;
                if (e.getY() < third) {
                    listener.onClickTop();
                } else if (e.getY() < third * 2) {
                    listener.onClickMiddle();
                } else {
                    listener.onClickBottom();
                }
                return true;
            }
        });
    }

    public void setOnClickThreeSpaceListener(ThreeSpaceClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list takes the event first: its own ACTION_UP (a tap on a page still loading) would
     * stop a scroll the tap had already started.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The return value comes from the list alone, and the detector's result is ignored, so
        // touches still reach child views as usual.
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event, including ones a child consumed, so taps over page views
        // are still recognised.
        detector.onTouchEvent(ev);
        return handled;
    }
}
