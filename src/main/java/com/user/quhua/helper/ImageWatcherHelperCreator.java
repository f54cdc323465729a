/*
 * Creates an ImageWatcherHelper for an activity and the view group it draws in, and sets an
 * optional DownloadHandler as its download listener.
 */
package com.user.quhua.helper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.github.lzyzsd.circleprogress.DonutProgress;

/**
 * Builds a screen's picture viewer over container; with a handler its download button saves the
 * shown picture.
 */
public class ImageWatcherHelperCreator {

    /**
     * Gets the picture's file path plus the viewer's progress ring and download button, so the
     * handler can show progress while it saves.
     */
    public interface DownloadHandler {
        void onDownload(String filePath, DonutProgress progress, ImageView button);
    }

    public static ImageWatcherHelper create(Activity activity, ViewGroup container, DownloadHandler handler) {
        ImageWatcherHelper helper = new ImageWatcherHelper(activity, container);
        if (handler != null) {
            // The method reference adapts the handler to the helper's own listener type.
            helper.setOnDownloadListener(handler::onDownload);
        }
        return helper;
    }
}
