// Stand-in for the video editor library's album screen: lets the user pick a video from the device and hands its path to VideoTrim.
package com.marvhong.videoeditor.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.marvhong.videoeditor.VideoTrim;

/**
 * Opens the system picker once, and not again when the screen is recreated. It turns the returned
 * Uri into a file path (directly for a file Uri, else through the media store's data column),
 * hands that path to VideoTrim, and closes. No picker app, a cancel, or no path found closes it
 * with nothing delivered.
 */
public class VideoAlbumActivity extends Activity {

    private static final int PICK = 1;

    /** The system screen that yields the video. */
    protected Intent pickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(pickIntent(), PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = pathOf(data.getData());
            if (path != null) {
                VideoTrim.deliver(path);
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        return null;
    }
}
