/*
 * Full-screen splash that waits 2.5 seconds on a timer. It then opens the guide on first launch or
 * the main screen otherwise, and finishes itself.
 */
package com.user.quhua.activity;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.util.VersionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

    /**
     * A single timer owned by this screen, so onDestroy can cancel the one pending task.
     */
    private final Timer timer = new Timer();

    @Override
    public void onBeforeCreateCircle() {
        super.onBeforeCreateCircle();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ImageView imgWelcome = findViewById(R.id.imgWelcome);
        // The task runs on the Timer's own background thread after 2500 ms, not on the main
        // thread. finish follows either start, so pressing back does not return to the splash.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(VersionUtil.isFirstLaunch(WelcomeActivity.this)){
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                }else MainActivity.start(WelcomeActivity.this);
                finish();
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early cancels the pending move to the next screen.
        timer.cancel();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_welcome;
    }

}
