/*
 * Shows a reply dialog for the entry at a given adapter position on the comment detail screen. On
 * release, it sends the text through the presenter as a reply that names the entry's sender, the
 * activity's comment id and the entry's own id.
 */
package com.user.quhua.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.user.quhua.R;
import com.user.quhua.popupwindow.ReplyPopupWindow;
import com.user.quhua.util.ToastUtil;

class CommentDetailSecondCommentListener implements ReplyPopupWindow.ReplyListener {

    final CommentDetailActivity activity;
    final int position;

    CommentDetailSecondCommentListener(CommentDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onReply() {
        // Each onReply call inflates a new dialog, so text typed into an earlier one is not kept.
        Dialog dialog = new Dialog(activity );
        dialog.setContentView(R.layout.dialog_secondcomment);
        EditText etSecondComment = dialog.findViewById(R.id.etSecondComment);
        Button btRelease = dialog.findViewById(R.id.btRelease);
        Button btCancel = dialog.findViewById(R.id.btCancel);
        btRelease.setOnClickListener((view) -> {
            // Empty input only warns and leaves the dialog open, so nothing blank is sent.
            if (TextUtils.isEmpty(etSecondComment.getText())) {
                ToastUtil.getInstance().showWarning("请输入回复内容");
            } else {
                // activity.commentId is a string parsed with Integer.parseInt, so it must hold a
                // decimal integer. The entry's numeric id is sent as a string.
                activity.presenter.sendReply(activity.mAdapter.getItem(position).getFromUid(), Integer.parseInt(activity.commentId), etSecondComment.getText().toString(), String.valueOf(activity.mAdapter.getItem(position).getId()));
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener((view) -> dialog.dismiss());
        dialog.show();
    }
}
