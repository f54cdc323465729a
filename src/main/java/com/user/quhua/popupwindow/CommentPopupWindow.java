/*
 * A popup with a comment field, a character counter and a submit button. initListener reads
 * viewHolder, so it only works after initViews has built it. On submit, the trimmed text goes to
 * the CommentListener and the field is cleared, then the popup closes.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.user.quhua.R;
import com.user.quhua.base.BasePopup;
import com.user.quhua.util.ToastUtil;

/**
 * 评论 PopupWindow
 */
public class CommentPopupWindow extends BasePopup {
    public interface CommentListener {
        void comment(String comment);
    }

    private CommentListener listener;

    private ViewHolder viewHolder;
    public CommentPopupWindow(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_comment;
    }

    @Override
    protected int getContainerId() {
        return R.id.bg;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // With a listener set, empty or whitespace-only text shows a toast and keeps the popup
        // open. Without a listener, a click only dismisses the popup and leaves the text
        // unchanged.
        viewHolder.mBtnSubmit.setOnClickListener(v -> {
            if (listener != null) {
                String comment = viewHolder.mEditComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.getInstance().show(R.string.please_input_comment);
                    return;
                }
                listener.comment(comment);
                // Clearing the field after delivery means the next use of this popup starts empty.
                viewHolder.mEditComment.setText("");
            }
            dismiss();
        });
    }

    @Override
    protected void initViews(View parent) {
        viewHolder = new ViewHolder(parent);
    }

    static class ViewHolder {
        @BindView(R.id.btnSubmit)
        TextView mBtnSubmit;
        @BindView(R.id.editComment)
        EditText mEditComment;
        @BindView(R.id.textNum)
        TextView mTextNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mEditComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length over a fixed 50, so 12 characters display as 12/50;
                    // the counter changes only after the first edit.
                    mTextNum.setText(String.format("%s/50", mEditComment.getText().toString().length()));
                }
            });
        }
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }
}
