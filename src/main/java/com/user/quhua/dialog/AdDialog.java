/*
 * Builds the ad dialog in code. A FrameLayout holds the ad image at full width and a close mark
 * pinned to the top end corner, and the window background is made transparent so that only these
 * two show.
 */
package com.user.quhua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.util.PicLoad;

/**
 * The launch ad: its picture, which opens the ad's target, and a close mark.
 */
public class AdDialog extends Dialog {

    public AdDialog(Context context, AdEntity ad) {
        super(context);
        FrameLayout layout = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        PicLoad.load(context, ad.getImage(), image);
        // Dismisses before handing the ad the context, so the dialog is already gone when the
        // target opens.
        image.setOnClickListener(v -> {
            dismiss();
            ad.handle(context);
        });
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        // setTextSize(20) is in sp while the padding is in raw pixels; the padding widens the
        // touch area around the small mark.
        close.setTextSize(20);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> dismiss());
        layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
