/*
 * Feeds each banner item to PicLoad.loadCover, so every picture shows the rectangle placeholder
 * while loading and on failure.
 */
package com.user.quhua.util;

import android.content.Context;
import android.widget.ImageView;

import com.user.quhua.model.entity.BannerEntity;
import com.youth.banner.loader.ImageLoader;

/**
 * The home banner: each item is a BannerEntity showing its thumb.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast expects every banner item to be a BannerEntity; any other item type throws
        // ClassCastException here.
        PicLoad.loadCover(context, ((BannerEntity) path).getThumb(), imageView);
    }
}
