// Stand-in for the TextBannerView library: a one-line view that cycles through a list of texts.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends ViewFlipper {

    private ITextBannerItemClickListener itemClickListener;
    private boolean running;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Custom XML attributes are not read. The interval is fixed at 3000 ms and each slide at
        // 300 ms, where the library takes these from its attributes.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setDatas(List<String> datas) {
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final String text = datas.get(i);
            final int position = i;
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(text, position);
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (running) startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Starts cycling; texts given later start cycling at once. */
    public void startViewAnimator() {
        running = true;
        if (getChildCount() > 1) startFlipping();
    }

    public void stopViewAnimator() {
        running = false;
        stopFlipping();
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
