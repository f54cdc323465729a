/*
 * Loads pictures into views with Glide, with default placeholders for covers and avatars, and
 * supplies BigImageLoader for BigImageView pages. BigImageLoader downloads each URI once through
 * its own OkHttp client into a file under the cache folder, and later loads read that file.
 * ProgressInterceptor's listener map, keyed by the URI string, carries download progress from the
 * client to the viewer's callback. Running calls are kept by request id, so the viewer can cancel
 * them.
 */
package com.user.quhua.util;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;
import com.github.piasy.biv.view.BigImageView;
import com.user.quhua.R;
import com.user.quhua.glide_load.ProgressInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Picture loading through Glide; the comic pages go through BigImageViewer, whose loader App
 * sets up at launch.
 */
public class PicLoad {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCover(Context context, String url, ImageView imageView) {
        // The same placeholder shows while loading and on error, so a failed cover keeps the
        // rectangle.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.default_rectangle).error(R.mipmap.default_rectangle))
                .into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.default_head).error(R.mipmap.default_head))
                .into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        // asGif decodes the URL as an animated GIF, so a URL that is not a GIF fails to load.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Sizes the page view to width x height before showing the picture.
     */
    public static void loadBigImage(int width, int height, String url, BigImageView view) {
        // The view must already have layout params. The size is written into them and set back, so
        // a new layout pass applies it before showImage starts.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        view.showImage(Uri.parse(url));
    }

    /**
     * BigImageViewer's loader: each picture is fetched once into the cache folder and shown
     * from there, with the download's progress.
     */
    public static class BigImageLoader implements ImageLoader {
        private final File cacheDir;
        /**
         * ProgressInterceptor sits on this client, so its downloads report progress through
         * LISTENER_MAP.
         */
        private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        /**
         * Maps request ids to running calls. It is changed from OkHttp's callback threads and from
         * the viewer's thread, hence the concurrent map. An entry leaves when its call ends or is
         * cancelled.
         */
        private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

        public BigImageLoader(Context context) {
            cacheDir = new File(context.getCacheDir(), "big_image");
        }

        @Override
        public void loadImage(int requestId, Uri uri, Callback callback) {
            File file = cacheFile(uri);
            // A cached file skips the network: the viewer gets the cache hit with the detected
            // type, then success, and no start or finish.
            if (file.exists()) {
                callback.onCacheHit(ImageInfoExtractor.getImageType(file), file);
                callback.onSuccess(file);
                return;
            }
            callback.onStart();
            // Registered before the request starts, so the first progress report finds its
            // listener; both outcomes remove it again.
            ProgressInterceptor.LISTENER_MAP.put(uri.toString(), callback::onProgress);
            fetch(requestId, uri, file, new FetchListener() {
                @Override
                public void onDone() {
                    ProgressInterceptor.LISTENER_MAP.remove(uri.toString());
                    callback.onFinish();
                    callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file);
                    callback.onSuccess(file);
                }

                @Override
                public void onFail(Exception e) {
                    ProgressInterceptor.LISTENER_MAP.remove(uri.toString());
                    callback.onFinish();
                    callback.onFail(e);
                }
            });
        }

        @Override
        public void prefetch(Uri uri) {
            File file = cacheFile(uri);
            if (!file.exists()) {
                // Prefetch has no request id, so the URI's hashCode keys the call. With no
                // listener, the cache file is the only result.
                fetch(uri.hashCode(), uri, file, null);
            }
        }

        @Override
        public void cancel(int requestId) {
            // remove returns the call and drops it in one step, so a later cancel or the call's
            // own end finds nothing.
            Call call = calls.remove(requestId);
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public void cancelAll() {
            for (Call call : calls.values()) {
                call.cancel();
            }
            calls.clear();
        }

        private File cacheFile(Uri uri) {
            // The file name is the URI string's hashCode in hex: a hashCode of 255 gives "ff", and
            // -1 gives "ffffffff".
            return new File(cacheDir, Integer.toHexString(uri.toString().hashCode()));
        }

        private interface FetchListener {
            void onDone();

            void onFail(Exception e);
        }

        /**
         * Writes to a temporary file first, so a cut download never passes for a cached picture.
         */
        private void fetch(int requestId, Uri uri, File file, FetchListener listener) {
            Call call = client.newCall(new Request.Builder().url(uri.toString()).build());
            calls.put(requestId, call);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A cancelled call also ends here, so a cancel reaches the viewer as a
                    // failure, on OkHttp's thread.
                    calls.remove(requestId);
                    if (listener != null) {
                        listener.onFail(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    calls.remove(requestId);
                    // The .part file sits next to the final one, so renameTo stays within one
                    // folder.
                    File part = new File(file.getPath() + ".part");
                    try (ResponseBody body = response.body()) {
                        // A non-2xx response or a missing body becomes an IOException, so it takes
                        // the same cleanup path as a failed write.
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code() + " " + uri);
                        }
                        // mkdirs creates the big_image folder on first use and does nothing once
                        // it exists.
                        cacheDir.mkdirs();
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // The file gets its final name only after a complete write, and loadImage
                        // and prefetch test that name with exists().
                        if (!part.renameTo(file)) {
                            throw new IOException("cannot keep " + file);
                        }
                        if (listener != null) {
                            listener.onDone();
                        }
                    } catch (IOException e) {
                        // Removes any partial bytes, so the next attempt starts from scratch.
                        part.delete();
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                }
            });
        }
    }
}
