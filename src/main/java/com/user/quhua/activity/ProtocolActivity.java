/*
 * Displays the static protocol layout; the only behaviour is a launcher and a back handler that
 * finishes the screen.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;

public class ProtocolActivity extends BaseActivity{

    public static void start(Context context){
        Intent intent=new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    /**
     * Referenced by name rather than bound in code, and simply closes this screen.
     */
    public void onClickProtocolBack(View view){
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_protocol;
    }
}
