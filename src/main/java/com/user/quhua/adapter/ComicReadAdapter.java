/*
 * Binds comic page images into BigImageView rows. Each row is sized to the screen width, with its
 * height scaled by the page's own width-to-height ratio. When a row is recycled, its subsampling
 * view is released so off-screen pages stop holding decoded image data.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.BigImageView;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ComicReadAdapter extends BaseQuickAdapter<ComicContentEntity.ContentsBean,BaseViewHolder> {
    private int screenWidth;

    public ComicReadAdapter() {
        super(R.layout.item_read,new ArrayList<>());
        // Read once at construction, so a later change in screen width is not picked up by rows
        // bound afterwards.
        screenWidth= ScreenUtils.getScreenWidth(App.getAppContext());
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getView(R.id.img)!=null){
            BigImageView bigImageView=holder.getView(R.id.img);
            // The BigImageView may not have created its subsampling view yet, hence the null check
            // before recycle().
            SubsamplingScaleImageView subsamplingScaleImageView=bigImageView.getSSIV();
            if (subsamplingScaleImageView!=null){
                subsamplingScaleImageView.recycle();
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<ComicContentEntity.ContentsBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ComicContentEntity.ContentsBean item) {
        BigImageView bigImageView = holder.getView(R.id.img);
        // Row height is page height × screenWidth ÷ page width, truncated to int. For example, an
        // 800×1200 page on a 1080 px screen gets 1200×1080÷800 = 1620 px.
        PicLoad.loadBigImage(screenWidth,(int)(item.getHeight()*screenWidth*1.0f/item.getWidth()),item.getUrl(),bigImageView);
        holder.setTag(R.id.img,item.getUrl());
    }
}
