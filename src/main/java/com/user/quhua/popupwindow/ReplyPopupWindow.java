/*
 * A two-button popup that reuses the ppw_select_select layout, with tvSave relabelled as the reply
 * action and btnCancel closing it.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.BasePopup;

/**
 * 回复
 */
public class ReplyPopupWindow extends BasePopup implements View.OnClickListener {
    public interface ReplyListener {
        void onReply();
    }

    private ReplyListener listener;

    public ReplyPopupWindow(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_select_select;
    }

    @Override
    protected int getContainerId() {
        return R.id.tvSave;
    }

    @Override
    protected void initViews(View parent) {
        TextView tvSave = findViewById(R.id.tvSave);
        tvSave.setText("回复");
        tvSave.setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the popup. Only tvSave calls onReply, and only when a listener is
        // set; the dismiss happens after onReply returns.
        if (v.getId() == R.id.tvSave) {
            if (listener != null) {
                listener.onReply();
            }
        }
        dismiss();
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }
}
