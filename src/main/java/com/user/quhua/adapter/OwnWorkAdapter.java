/*
 * Fills each row of the user's works from a WorkEntity; the tag's look comes wholly from
 * CategoryHelper, and rows register no child clicks.
 */
package com.user.quhua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.helper.CategoryHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * The user's own works: cover, title, category and the newest chapter.
 */
public class OwnWorkAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {

    public OwnWorkAdapter() {
        super(R.layout.item_own_work, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity item) {
        ImageView img = helper.getView(R.id.imgThumb);
        PicLoad.loadCover(mContext, item.getThumb(), img);
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvSubTitle, "更新至：" + item.getSubTitle());
        TextView tvTag = helper.getView(R.id.tvTag);
        CategoryHelper.setCategory(tvTag, item.getCategory());
    }
}
