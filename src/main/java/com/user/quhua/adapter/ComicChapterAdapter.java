/*
 * Binds chapter rows and inserted ad rows from one entity type: a non-null getAdEntity makes the
 * row an ad. The three public fields are read on every bind, so a caller sets them and then
 * refreshes the list to see the change.
 */
package com.user.quhua.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * The chapters of a work, and the ad row the chapter list inserts (child click imgAd). Bought
 * chapters are marked.
 */
public class ComicChapterAdapter extends BaseQuickAdapter<ComicChapterEntity, BaseViewHolder> {
    /**
     * True when the work's chapters have covers of their own; otherwise every chapter shows
     * workThumb, the work's cover.
     */
    public boolean useChapterThumbs;
    public String workThumb;
    /**
     * Null until the work's bought info arrives.
     */
    public BoughtEntity boughtInfo;

    public ComicChapterAdapter() {
        super(R.layout.item_comic_chapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicChapterEntity item) {
        boolean ad = item.getAdEntity() != null;
        // Both parts are toggled on every bind since a recycled holder may last have shown the
        // other kind of row.
        helper.setGone(R.id.layoutChapter, !ad)
                .setGone(R.id.imgAd, ad);
        if (ad) {
            ImageView imgAd = helper.getView(R.id.imgAd);
            // Ads load the entity's thumb with the plain loader, while chapters use the cover
            // loader.
            PicLoad.load(mContext, item.getThumb(), imgAd);
            helper.addOnClickListener(R.id.imgAd);
            return;
        }
        ImageView img = helper.getView(R.id.imgThumb);
        // With useChapterThumbs false every chapter shows the same work cover, whatever its own
        // thumb holds.
        PicLoad.loadCover(mContext, useChapterThumbs ? item.getThumb() : workThumb, img);
        // tvBought shows only when bought info has arrived, has an id list and that list contains
        // this chapter's id; in every other case the mark is hidden.
        helper.setText(R.id.tvTitle, item.getTitle())
                .setGone(R.id.tvBought, boughtInfo != null && boughtInfo.getIds() != null
                        && boughtInfo.getIds().contains(item.getChapterId()));
    }
}
