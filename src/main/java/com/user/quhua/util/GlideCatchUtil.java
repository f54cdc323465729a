/*
 * A shared instance clears Glide's disk and memory caches through the application context, so
 * callers need no activity.
 */
package com.user.quhua.util;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.user.quhua.base.App;

/**
 * Clears Glide's caches: the disk cache off the main thread, the memory cache on it.
 */
public class GlideCatchUtil {
    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    public void clearDiskCache() {
        // Glide does not allow disk clearing on the main thread, so there it runs on a new thread;
        // from any other thread it runs in place and returns when done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(App.getAppContext()).clearDiskCache()).start();
        } else {
            Glide.get(App.getAppContext()).clearDiskCache();
        }
    }

    public void clearMemoryCache() {
        // Glide's clearMemory has to be called on the main thread.
        Glide.get(App.getAppContext()).clearMemory();
    }
}
