/*
 * Binds one chapter comment per row from CommentEntity: avatar, name, time, text and the praise
 * count, whose icon marks whether the current user has praised it.
 */
package com.user.quhua.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * Comments on a chapter. The praise count is the row's only child click.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        PicLoad.loadAvatar(mContext, item.getUserface(), helper.getView(R.id.imgHead));
        helper.setText(R.id.tvNickname, item.getUsername())
                .setText(R.id.tvTime, item.getCreate_time())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.goodNum, String.valueOf(item.getNum()))
                .addOnClickListener(R.id.goodNum);
        ((TextView) helper.getView(R.id.goodNum)).setCompoundDrawablesWithIntrinsicBounds(item.getIsPraise() == 1 ? R.drawable.ic_comment_up_selected : R.drawable.ic_comment_up, 0, 0, 0);
    }
}
