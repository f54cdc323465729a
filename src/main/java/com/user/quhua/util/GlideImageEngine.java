/*
 * Supplies the picture picker's ImageEngine as one shared instance. Every method loads the URL
 * straight into the given ImageView with Glide's default options and the passed context.
 */
package com.user.quhua.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture picker draws its grid, folders and previews with Glide; the picker will not open
 * without an image engine.
 */
public class GlideImageEngine implements ImageEngine {
    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    public static GlideImageEngine get() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so loads stop when the
        // picker screen goes away.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
