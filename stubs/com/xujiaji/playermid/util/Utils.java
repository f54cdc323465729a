// Stand-in for the video player library's Utils: clears the player's on-disk cache.
package com.xujiaji.playermid.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class Utils {

    /** Deletes the player's cache directory under the app's cache dir. */
    public static void clearCache(Context context) throws IOException {
        delete(new File(context.getCacheDir(), "video-cache"));
    }

    private static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        if (file.exists() && !file.delete()) throw new IOException("cannot delete " + file);
    }
}
