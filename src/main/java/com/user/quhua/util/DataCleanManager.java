/*
 * Empties the app's internal and external cache folders by deleting their contents depth first;
 * the folders themselves stay.
 */
package com.user.quhua.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        // The external cache is touched only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        // listFiles gives null for a null, missing or unreadable folder, so any of these ends the
        // call quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first, because File.delete does not remove a folder that still has
                // entries; failed deletes are ignored.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
