/*
 * Shows a static about screen. BaseActivity inflates the layout that layoutId returns, and
 * onInitCircle then writes the version code from VersionUtil into tvVersion. start opens the
 * screen from any Context, and the back handler only finishes it.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.util.VersionUtil;

/**
 * About screen: the app name and its version code. Its only action is closing.
 */
public class AboutOurActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutOurActivity.class);
        context.startActivity(intent);
    }

    /**
     * Public and taking a View, which is the signature a layout's onClick attribute needs.
     */
    public void onClickAboutOurBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("版本号：" + VersionUtil.getVersionCode(this));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_about_our;
    }
}
