/*
 * Shows chosen media in a grid plus one extra cell. getItemCount and getItemViewType append that
 * cell only while showAdd holds, and convert draws it when handed a null item, which is what the
 * cell's position yields because it lies past the data.
 */
package com.user.quhua.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.user.quhua.R;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * The pictures or videos chosen for a post, and after them, while fewer than maxCount are chosen,
 * an add cell at position getData().size(). The add cell's image and each media's btnDel are
 * child clicks; a tap on a media picture is an item click.
 */
public class ChooseMediaAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private static final int TYPE_ADD = 1;
    /**
     * Once the data reaches this count the add cell disappears, e.g. with maxCount 9, three items
     * give four cells and nine items give nine.
     */
    private int maxCount;

    public ChooseMediaAdapter(int maxCount) {
        super(R.layout.item_choose_media, new ArrayList<>());
        this.maxCount = maxCount;
    }

    private boolean showAdd() {
        return mData.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        // The extra count is what makes the adapter ask for a position one past the data.
        return super.getItemCount() + (showAdd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the single position just after the data gets TYPE_ADD; media positions keep the
        // base type.
        if (showAdd() && position == mData.size()) return TYPE_ADD;
        return super.getItemViewType(position);
    }

    /**
     * Removing a media may bring the add cell back, so the whole grid is redrawn.
     */
    @Override
    public void remove(int position) {
        // position indexes the data list, not the grid cells; the add cell has no entry here to
        // remove.
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView image = helper.getView(R.id.image);
        // The add cell has no item.
        if (item == null) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(R.drawable.ic_add_normal);
            helper.setGone(R.id.btnDel, false)
                    .addOnClickListener(R.id.image);
            return;
        }
        // The scale type is reset on each bind because a recycled holder may last have shown the
        // centered add icon.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PicLoad.load(mContext, item.getPath(), image);
        helper.setGone(R.id.btnDel, true)
                .addOnClickListener(R.id.btnDel);
    }
}
