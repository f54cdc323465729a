/*
 * Builds a check-in dialog in code from a SignEntity and keeps the streak and the signed flag
 * locally. Companion.show records the shown holder in the static current, and the dialog's dismiss
 * listener clears it, so the static callback and signListener only touch a dialog that is on
 * screen. Both listeners set signed and call updateCheckIn(false), which redraws the count, hides
 * the hint and disables the button. The sign button's click is passed on to the caller's
 * OnSignClick, and this class does not sign by itself.
 */
package com.user.quhua.view_holder;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.user.quhua.model.entity.SignEntity;

/**
 * The check-in dialog: the days signed in a row and the sign button. The static listeners let
 * a sign result reach the dialog on screen, if any.
 */
public class CheckDetailViewHolder {

    public interface OnSignClick {
        void onClick(View v);
    }

    public interface RefreshCallback {
        void refresh();
    }

    public interface SignListener {
        void onSignSuccess();
    }

    /**
     * The holder whose dialog is showing, or null; only Companion.show sets it and only that
     * dialog's dismiss clears it.
     */
    private static CheckDetailViewHolder current;

    /**
     * A 203 result (already signed today): the dialog on screen shows today as signed.
     */
    public static RefreshCallback callback = () -> {
        if (current != null) {
            current.signed = true;
            current.updateCheckIn(false);
        }
    };

    /**
     * Today's sign went through: one more day in a row.
     */
    public static SignListener signListener = () -> {
        // The signed guard stops a repeated success from counting a day twice: with days at 4, the
        // first call makes it 5 and later calls change nothing.
        if (current != null && !current.signed) {
            current.signed = true;
            current.days++;
            current.updateCheckIn(false);
        }
    };

    final View itemView;
    private final TextView daysText;
    private final TextView hintText;
    private final Button signButton;
    private int days;
    private boolean signed;

    public CheckDetailViewHolder(Activity activity, SignEntity sign, OnSignClick onSignClick) {
        days = sign.getDays();
        // Any value other than 1 counts as not signed.
        signed = sign.getIsSign() == 1;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels, which is 48 px on a density-2 screen.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        daysText = new TextView(activity);
        hintText = new TextView(activity);
        signButton = new Button(activity);
        // The method reference passes the clicked View to the caller's callback.
        signButton.setOnClickListener(onSignClick::onClick);
        layout.addView(daysText);
        layout.addView(hintText);
        layout.addView(signButton);
        // The constructor never calls updateCheckIn, so the texts and the button label stay empty
        // until a caller or one of the static listeners runs it.
        itemView = layout;
    }

    /**
     * Shows the current state; nextDayFreeRead adds the hint that tomorrow's sign gives free
     * reading.
     */
    public void updateCheckIn(boolean nextDayFreeRead) {
        daysText.setText(String.format("已连续签到%s天", days));
        hintText.setText(nextDayFreeRead ? "明天签到可免费阅读" : "");
        hintText.setVisibility(nextDayFreeRead ? View.VISIBLE : View.GONE);
        signButton.setText(signed ? "已签到" : "签到");
        signButton.setEnabled(!signed);
    }

    public static class Companion {

        public static void show(Activity activity, CheckDetailViewHolder holder) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(holder.itemView);
            dialog.setOnDismissListener(d -> {
                // Compares identity, so dismissing an older dialog after a newer one was shown
                // leaves the newer holder current.
                if (current == holder) {
                    current = null;
                }
            });
            // Set before show, so a sign result that arrives right away reaches this holder.
            current = holder;
            dialog.show();
        }
    }
}
