/*
 * Binds one comment row per CommentBean for BaseQuickAdapter. convert picks one of two row shapes
 * from a type fixed at construction, toggles views with setGone (true shows, false hides) and
 * registers the child clicks a screen's listener must handle. Holders are recycled, so every view
 * whose visibility varies is set on every bind.
 */
package com.user.quhua.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments. Type 12 is the list of the user's own comments, whose rows carry a delete button
 * (child click btnDelete). Any other type is a post's comments: the avatar, the name, the like icon
 * and the "all replies" line are child clicks.
 */
public class ArticleCommentAdapter extends BaseQuickAdapter<CircleMsgEntity.CommentBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life; 12 selects the own-comments row, any other value the
     * post-comments row.
     */
    private int type;

    public ArticleCommentAdapter(int type) {
        super(R.layout.item_article_comment, new ArrayList<>());
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleMsgEntity.CommentBean item) {
        boolean mine = type == 12;
        PicLoad.loadAvatar(mContext, item.getUserface(), helper.getView(R.id.imgHead));
        // All visibility is set before the early return, so a recycled row from the other mode
        // never keeps views it should hide; layoutReply shows only for post comments with at least
        // one reply.
        helper.setText(R.id.tvNickname, item.getNickname())
                .setText(R.id.tvContent, item.getTextX())
                .setText(R.id.tvTime, item.getCreattime())
                .setGone(R.id.btnDelete, mine)
                .setGone(R.id.imgGood, !mine)
                .setGone(R.id.goodNum, !mine)
                .setGone(R.id.layoutReply, !mine && item.getReply_num() > 0);
        if (mine) {
            // Own comments register only the delete click; the like count, like icon and reply
            // block are neither filled nor clickable in this mode.
            helper.addOnClickListener(R.id.btnDelete);
            return;
        }
        helper.setText(R.id.goodNum, String.valueOf(item.getLikenumX()))
                .setImageResource(R.id.imgGood, item.getLikeStatus() == 1 ? R.drawable.ic_comment_up_selected : R.drawable.ic_comment_up)
                .addOnClickListener(R.id.imgHead, R.id.tvNickname, R.id.imgGood);
        // With no replies the reply block stays hidden, so its texts are left as they were.
        if (item.getReply_num() <= 0) return;

        // Up to two replies are previewed, e.g. "小明：说得好".
        List<CircleMsgEntity.ReplyBean> replies = item.getReply_list();
        // reply_num and reply_list can disagree: the count line uses reply_num, while previews use
        // only what the list holds, e.g. reply_num 5 with two listed replies shows both previews
        // and the count 5; a null list shows no previews.
        int shown = replies == null ? 0 : replies.size();
        helper.setGone(R.id.tvReplyOne, shown > 0)
                .setGone(R.id.tvReplyTwo, shown > 1)
                .setText(R.id.tvReplyNum, String.format("查看全部%s条回复", item.getReply_num()))
                .addOnClickListener(R.id.tvReplyNum);
        if (shown > 0) {
            helper.setText(R.id.tvReplyOne, replies.get(0).getUsername() + "：" + replies.get(0).getContent());
        }
        if (shown > 1) {
            helper.setText(R.id.tvReplyTwo, replies.get(1).getUsername() + "：" + replies.get(1).getContent());
        }
    }
}
