/*
 * Downloads a URL with OkHttp into a file whose name comes from getLocalFilePath, so callers can
 * compute the same path before or after the download. The request runs asynchronously. save
 * streams the body to disk and posts progress changes and the final completion to the main thread.
 * Any failure ends in the log and never reaches the callback.
 */
package com.user.quhua.helper;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.user.quhua.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file in the background; the callback, if any, hears the progress and the end on
 * the main thread. A failed download is only logged.
 */
public class DownloadHelper {
    /**
     * One client is shared by all downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Used to post callback calls to the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onDownloadComplete();

        void onDownloadProgress(int percent, int totalBytes);
    }

    /**
     * Saves into the shared pictures folder.
     */
    public static void download(String url, DownloadCallback callback) {
        download(url, callback, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
    }

    public static void download(String url, DownloadCallback callback, String dir) {
        // An empty url starts nothing, and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The target path is fixed before the request is sent.
        File file = new File(getLocalFilePath(url, dir));
        // enqueue returns at once. onResponse runs on OkHttp's thread, so save writes to disk off
        // the main thread.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the callback hears nothing, not even completion.
                LogUtil.e("download failed: " + url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every path out of this block, and a null body is simply
                // skipped by try-with-resources.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        LogUtil.e("download failed: " + url + " " + response.code());
                        return;
                    }
                    save(body, file, callback);
                } catch (IOException e) {
                    LogUtil.e("download failed: " + url + " " + e);
                }
            }
        });
    }

    /**
     * Where download(url, callback, dir) puts the file of this url.
     */
    public static String getLocalFilePath(String url, String dir) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Drops the query and fragment, so only the path decides the suffix.
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String suffix = dot < 0 ? "" : name.substring(dot);
        return new File(dir, Integer.toHexString(url.hashCode()) + suffix).getPath();
    }

    private static void save(ResponseBody body, File file, DownloadCallback callback) throws IOException {
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // below throws and the error is logged.
        file.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // With an unknown length (total -1), percent stays 0 and is posted once.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (callback != null && percent != lastPercent) {
                    lastPercent = percent;
                    // Posts only when the percent changes. total is passed as an int, so an
                    // unknown length arrives as -1.
                    MAIN.post(() -> callback.onDownloadProgress(percent, (int) total));
                }
            }
        }
        if (callback != null) {
            // Posted after both streams have closed and after every progress post, so completion
            // always arrives last on the main thread.
            MAIN.post(callback::onDownloadComplete);
        }
    }
}
