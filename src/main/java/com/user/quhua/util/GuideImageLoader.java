/*
 * Passes each guide page's item to PicLoad.load as a String. An item of another type throws
 * ClassCastException, and no placeholder is shown.
 */
package com.user.quhua.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * The guide pages: each item is the picture's URI string.
 */
public class GuideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        PicLoad.load(context, (String) path, imageView);
    }
}
