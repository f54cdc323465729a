/*
 * Runs a countdown on a button with CountDownTimer, saving the button's text at start and
 * restoring its text and enabled state on finish or cancel. One helper handles one countdown at a
 * time: start cancels any running countdown first, which restores that earlier button.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The verify code button's 60 second countdown: the button is off and shows the seconds left,
 * then comes back with its own text. cancel() brings it back at once.
 */
public class ReciprocalHelper {
    private static final long SECONDS = 60;
    private CountDownTimer timer;
    private TextView button;
    private CharSequence text;

    public void start(Activity activity, TextView button) {
        cancel();
        this.button = button;
        text = button.getText();
        button.setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!activity.isFinishing()) {
                    // Rounds up, so 59,001 ms left shows "60s" and 1 ms shows "1s", never "0s".
                    button.setText((millisUntilFinished + 999) / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            restore();
        }
    }

    private void restore() {
        button.setEnabled(true);
        button.setText(text);
    }
}
