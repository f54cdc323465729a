/*
 * Shows the topic layout and closes when its close button is clicked.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;

public class TopicActivity extends BaseActivity {
    public static final int TYPE_CHOOSE = 20;
    public static final int TYPE_GO = 21;
    public static final int TYPE_CHOOSE_ONE = 22;
    public static final int TYPE_CHOOSE_TWO = 23;

    @Override
    public int layoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
    }

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("type", type);
        // The type is sent both as the "type" extra and as the request code. For example,
        // TYPE_CHOOSE starts the screen with request code 20 and extra 20.
        activity.startActivityForResult(intent, type);
    }

    public void onClickTopicClose(View view) {
        finish();
    }
}
