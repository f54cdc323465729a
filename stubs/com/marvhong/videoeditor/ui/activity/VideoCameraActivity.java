// Stand-in for the video editor library's camera screen: records a video with the device camera and hands its path to VideoTrim.
package com.marvhong.videoeditor.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;

public class VideoCameraActivity extends VideoAlbumActivity {

    @Override
    protected Intent pickIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }
}
