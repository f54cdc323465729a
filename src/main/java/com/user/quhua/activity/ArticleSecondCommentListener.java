/*
 * Shows a reply dialog for the comment at a given adapter position on the article detail screen.
 * On release, it sends the typed text through the activity's presenter as a reply to that
 * comment's author and comment id.
 */
package com.user.quhua.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.user.quhua.R;
import com.user.quhua.popupwindow.ReplyPopupWindow;
import com.user.quhua.util.ToastUtil;

/**
 * Keeps the activity and position so the click handler can look up the targeted item when the user
 * releases, not when the listener is built.
 */
class ArticleSecondCommentListener implements ReplyPopupWindow.ReplyListener {

    final ArticleDetailActivity activity;
    final int position;

    ArticleSecondCommentListener(ArticleDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onReply() {
        Dialog dialog = new Dialog(activity );
        dialog.setContentView(R.layout.dialog_secondcomment);
        EditText etSecondComment = dialog.findViewById(R.id.etSecondComment);
        Button btRelease = dialog.findViewById(R.id.btRelease);
        Button btCancel = dialog.findViewById(R.id.btCancel);
        //取消按钮
        btRelease.setOnClickListener((view) -> {
            // Empty input shows a warning and leaves the dialog open. Only non-empty text is sent.
            if (TextUtils.isEmpty(etSecondComment.getText())) {
                ToastUtil.getInstance().showWarning("请输入回复内容");
            } else {
                // The item's uid must be a decimal integer string, since Integer.parseInt throws
                // on anything else. The dialog is dismissed only after the presenter call is made.
                activity.presenter.commentArticle(Integer.parseInt(activity.mAdapter.getItem(position).getUid()), activity.mAdapter.getItem(position).getCommetId(), etSecondComment.getText().toString());
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener((view) -> dialog.dismiss());
        dialog.show();
    }
}
