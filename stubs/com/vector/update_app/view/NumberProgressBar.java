// Stand-in for the app-update library's NumberProgressBar: a horizontal bar with the percent written at its head.
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Values outside 0..max are clamped into range here, whereas the library's bar ignores
        // such a value and keeps its previous progress.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float gap = 4 * getResources().getDisplayMetrics().density;
        float middle = getHeight() / 2f;
        float head = (getWidth() - textWidth - 2 * gap) * progress / max;
        float thickness = 2 * getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFF6F00);
        canvas.drawRect(0, middle - thickness / 2, head, middle + thickness / 2, paint);
        canvas.drawText(text, head + gap, middle - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        canvas.drawRect(head + textWidth + 2 * gap, middle - thickness / 2, getWidth(), middle + thickness / 2, paint);
    }
}
