/*
 * Shows the current phone number of the user stored through SPUtil and offers a way to bind a
 * different one. The finish button opens BindPhoneActivity while this screen stays on the back
 * stack.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.util.SPUtil;

// 绑定手机号码的 activity
public class ChangeBindPhoneActivity extends BaseActivity {

    @BindView(R.id.tvTel)
    TextView mTvTel;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeBindPhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        UserEntity user = SPUtil.getUser();

        // With no stored user, the number field keeps its layout text.
        if( user != null){
            mTvTel.setText( user.getMobile());
        }
    }

    // 点击手机绑定返回按钮
    public void onClickChangePhoneBack(View view) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_change_bind_phone;
    }

    @OnClick(R.id.btnFinish)
    public void onViewClicked() {

        // 跳转到绑定手机界面
        BindPhoneActivity.start(this);
    }
}
