/*
 * Binds one reply per row from CommentDetailEntity. The local flag answers decides whether the
 * answered-user line is shown and made clickable, and the like icon follows likeStatus, 1 meaning
 * liked.
 */
package com.user.quhua.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * The replies under a comment. The avatar, the "@name" of the user answered and the like icon are
 * child clicks; the "@name" shows only when the reply answers someone.
 */
public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailEntity, BaseViewHolder> {

    public CommentDetailAdapter() {
        super(R.layout.item_comment_detail, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailEntity item) {
        PicLoad.loadAvatar(mContext, item.getUserface(), helper.getView(R.id.roundImage));
        // A null list and an empty list both count as answering no one.
        boolean answers = item.getToUserinfo() != null && !item.getToUserinfo().isEmpty();
        helper.setText(R.id.tvNickname, item.getUsername())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCreate_time())
                .setText(R.id.goodNum, String.valueOf(item.getLikenum()))
                .setImageResource(R.id.imgGood, item.getLikeStatus() == 1 ? R.drawable.ic_comment_up_selected : R.drawable.ic_comment_up)
                .setGone(R.id.tvRemind, answers)
                .addOnClickListener(R.id.roundImage, R.id.imgGood);
        if (answers) {
            // Only the first entry of toUserinfo is named, even if the list holds more.
            helper.setText(R.id.tvRemind, "回复 @" + item.getToUserinfo().get(0).getUsername())
                    .addOnClickListener(R.id.tvRemind);
        }
    }
}
