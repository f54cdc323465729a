// Stand-in for the MultiWaveHeader library: a view drawing layered waves along its bottom edge.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiWaveHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<float[]> waves = new ArrayList<>();

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        // XML attributes reach only View. Waves therefore come solely from setWaves and the paint
        // stays white, unlike the library, which reads its wave and colour attributes.
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * One wave per line, each "offsetX,offsetY,scaleX,scaleY,velocity" (offsets in dp); the
     * velocity moves a wave in the original and is read but not animated here.
     */
    public void setWaves(String spec) {
        waves.clear();
        for (String line : spec.split("\n")) {
            String[] parts = line.split("\\s*,\\s*");
            if (parts.length < 4) continue;
            float[] wave = new float[parts.length];
            for (int i = 0; i < parts.length; i++) wave[i] = Float.parseFloat(parts[i].trim());
            waves.add(wave);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < waves.size(); i++) {
            float[] wave = waves.get(i);
            float offsetX = wave[0] * density;
            float offsetY = wave[1] * density;
            float length = width * wave[2];
            float amplitude = 10 * density * wave[3];
            float base = height - amplitude - offsetY;
            path.reset();
            path.moveTo(0, height);
            for (int x = 0; x <= width; x += 4) {
                path.lineTo(x, base + amplitude * (float) Math.sin(2 * Math.PI * (x + offsetX) / length));
            }
            path.lineTo(width, height);
            path.close();
            paint.setAlpha(255 * (i + 1) / waves.size());
            canvas.drawPath(path, paint);
        }
    }
}
