// Stand-in for the video editor library's VideoTrim: hands a chosen video's path to the callback the app set.
package com.marvhong.videoeditor;

public class VideoTrim {

    public interface VideoCallback {
        void onVideo(String path);
    }

    private static VideoCallback callback;

    public static void setVideoCallback(VideoCallback videoCallback) {
        callback = videoCallback;
    }

    /** Called by the camera and album screens with the chosen video's file path. */
    public static void deliver(String path) {
        if (callback != null) callback.onVideo(path);
    }
}
