/*
 * Publishes a post in two stages. First each video, image or cover is uploaded and its URL comes
 * back as a string. The caller then passes the gathered URL arrays to pushPost with the title and
 * content. The uploads send no token; only addArticle sends one.
 */
package com.user.quhua.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.PushPostContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads a post's files, then adds the post. title carries the topic ids.
 */
public class PushPostModel implements PushPostContract.Model {
    @Override
    public void uploadFile(File file, int articleType, CompositeDisposable d, NetCallback<Result<String>> callback) {
        ModelHelper.request(Http.getInstance().getApi().uploadFile(ModelHelper.uploadBody(file)), d, callback);
    }

    /**
     * The cover is sent as a JPEG.
     */
    @Override
    public void uploadBitmap(Bitmap bitmap, CompositeDisposable d, NetCallback<Result<String>> callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG is written at quality 90 out of 100, and the whole compressed image is held in
        // memory before the upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        RequestBody cover = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
        // The part is named cover.jpg because the bytes have no file of their own.
        ModelHelper.request(Http.getInstance().getApi().uploadFile(ModelHelper.uploadBody("cover.jpg", cover)), d, callback);
    }

    /**
     * The URL lists go comma separated; a null list is left out.
     */
    @Override
    public void pushPost(String title, String content, String[] videoUrls, String[] videoCovers, String[] imgUrls, CompositeDisposable d, NetCallback<Result> callback) {
        ModelHelper.request(Http.getInstance().getApi().addArticle(SPUtil.getToken(), title, content,
                join(videoUrls), join(videoCovers), join(imgUrls)), d, callback);
    }

    private static String join(String[] urls) {
        // For example, {"a","b"} becomes "a,b", and an empty array gives an empty string rather
        // than null.
        return urls == null ? null : TextUtils.join(",", urls);
    }
}
