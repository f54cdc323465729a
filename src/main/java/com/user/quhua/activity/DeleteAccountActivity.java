/*
 * Asks for a reason before account deletion and confirms it in a dialog. Tapping send with empty
 * text shows a prompt. Otherwise a confirmation dialog appears: its positive button shows a notice
 * that the request was submitted and closes the screen, and its negative button only dismisses the
 * dialog.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

public class DeleteAccountActivity extends BaseActivity {

    private CompositeDisposable compositeDisposable;

    @BindView(R.id.etContent)
    EditText mEtContent;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeleteAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_delete_account;
    }

    public void onClickFeedbackBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        //初始化订阅列表
        compositeDisposable = new CompositeDisposable();
    }

    @OnClick(R.id.btnSend)
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty.
        String content = mEtContent.getText().toString().trim();

        if(TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().show(R.string.please_input_content);
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle("注意")
                .setMessage("您正在进行注销账号操作！\n是否确定注销？")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // Confirming shows the review notice and finishes the activity; cancelling
                    // keeps the screen open with the typed text intact.
                    ToastUtil.getInstance().show("已提交！我们将在2-5个工作日审核");
                    finish();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
