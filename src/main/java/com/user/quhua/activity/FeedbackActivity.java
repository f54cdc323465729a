/*
 * Sends user feedback with a contact email to the server. The send handler requires both trimmed
 * fields, then builds a result observer from compositeDisposable and calls submitFeedback with the
 * stored token. A result code of 200 closes the screen. The composite is created in onInitCircle
 * and disposed in onDestroy.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.etEmail)
    EditText mEtEmail;

    private CompositeDisposable compositeDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_feedback;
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
        String content = mEtContent.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().show(R.string.please_input_content);
            return;
        }

        // Content is checked first, so when both fields are empty only the content prompt appears.
        if (TextUtils.isEmpty(email)) {
            ToastUtil.getInstance().show(R.string.please_input_email);
            return;
        }

        Observer observer = ModelHelper.createResultObserver(compositeDisposable, new NetCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // Any other code keeps the screen open with the text intact, and no message is
                // shown.
                if (200 == data.getCode()) {
                    FeedbackActivity.this.finish();
                }
            }

            // An error shows nothing and leaves the screen open with the typed text kept.
            @Override
            public void error(String err) {

            }
        });

        Http.getInstance().submitFeedback(SPUtil.getToken(), content, email, observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the same composite that was handed to the observer helper, ending its tracked
        // subscriptions along with the screen.
        compositeDisposable.dispose();
    }
}
