/*
 * Password screen. It reads a phone number and token from the launching intent and keeps the
 * finish button above the soft keyboard. A checkbox shows or hides the typed password, and the
 * finish button passes the trimmed text to the presenter. The presenter answers through
 * displayErr, which shows the message, or displayFinish, which shows a success toast and closes
 * the screen.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.SubmitContract;
import com.user.quhua.presenter.SetPasswordPresenter;
import com.user.quhua.util.SoftKeyUtil;
import com.user.quhua.util.ToastUtil;

public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SubmitContract.SubmitView {
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.btFinish)
    ImageView btFinish;
    @BindView(R.id.layoutSetPassword)
    RelativeLayout layoutSetPassword;
    private String phone;
    private String token;

    @Override
    public int layoutId() {
        return R.layout.acitivity_set_password;
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // The extras are read under the keys "tel" and "token". If an extra is missing, its field
        // stays null.
        phone = intent.getStringExtra("tel");
        token = intent.getStringExtra("token");
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Posting waits until btFinish has been laid out, so its size and position are known when
        // the keyboard helper runs.
        btFinish.post(() -> SoftKeyUtil.keepViewAboveKeyboard(layoutSetPassword, btFinish, 0));
    }

    @Override
    public void displayErr(String errInfo) {
        ToastUtil.getInstance().show(errInfo);
    }

    @Override
    public void displayFinish() {
        ToastUtil.getInstance().show(R.string.login_success);
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @OnCheckedChanged(R.id.cbEye)
    public void onEyeCheckedChanged(CheckBox buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked switches back to a masked text
        // field.
        if (isChecked) {
            mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick({R.id.btFinish, R.id.btnBlack})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btFinish:
                // Leading and trailing spaces are removed before submitting; this method does no
                // other check.
                presenter.submit(mEtPassword.getText().toString().trim());
                break;
            case R.id.btnBlack:
                finish();
                break;
        }
    }
}
