/*
 * Binds the mixed home list: the constructor maps every HomeMultipleItem type to a layout, the
 * base adapter inflates by item type, and convert fills the row by its view type. Titles get text
 * only, ads an image only, and every work style shares the default branch, which relies on each
 * work layout holding imgThumb, tvTitle and tvSubTitle.
 */
package com.user.quhua.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * The comic home page's sections and works, one layout per item type; the span sizes come from
 * HomeMultipleItem.getSpanSize. Section titles and jump entries are tagged title_framelayout and
 * two-a-row works column_2, the tags GridSpacingDecoration reads. LIKE works use the three-a-row
 * layout.
 */
public class HomeItemAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {

    public HomeItemAdapter() {
        super(new ArrayList<>());
        // Every item type put into the data needs a layout registered here.
        addItemType(HomeMultipleItem.TITLE, R.layout.item_home_title);
        addItemType(HomeMultipleItem.STYLE_THREE, R.layout.item_home_three);
        addItemType(HomeMultipleItem.STYLE_TWO, R.layout.item_home_two);
        addItemType(HomeMultipleItem.STYLE_ONE, R.layout.item_home_one);
        addItemType(HomeMultipleItem.AD, R.layout.item_home_ad);
        // LIKE reuses the three-a-row layout, so it binds through the same default branch as
        // STYLE_THREE.
        addItemType(HomeMultipleItem.LIKE, R.layout.item_home_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleItem item) {
        switch (helper.getItemViewType()) {
            case HomeMultipleItem.TITLE:
                helper.setText(R.id.tvTitle, item.getTitle());
                break;
            case HomeMultipleItem.AD: {
                ImageView img = helper.getView(R.id.imgThumb);
                // Ads go through the plain loader, works through the cover loader.
                PicLoad.load(mContext, item.getThumb(), img);
                break;
            }
            default: {
                ImageView img = helper.getView(R.id.imgThumb);
                PicLoad.loadCover(mContext, item.getThumb(), img);
                helper.setText(R.id.tvTitle, item.getTitle())
                        .setText(R.id.tvSubTitle, item.getSubTitle());
                break;
            }
        }
    }
}
