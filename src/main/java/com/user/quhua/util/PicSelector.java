/*
 * Wraps the picture picker for single-image picks. Each public method opens the camera or the
 * gallery and goes through pick with a crop ratio. The result comes back through the hosting
 * activity's onActivityResult, which must forward it to handleActivityResult; only then does the
 * listener get a file path. Set the listener before the result arrives, or the result is dropped.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Picks one picture from the camera or the album, cropped square for an avatar or 16:9 for a
 * background. The screen passes its onActivityResult on to handleActivityResult, which hands
 * the picture's path to the listener.
 */
public class PicSelector {

    public interface PicSelectedListener {
        void onPicSelected(String path);
    }

    /**
     * The picker is started from this activity, so its result is delivered to this activity's
     * onActivityResult.
     */
    private final Activity activity;
    private PicSelectedListener listener;

    public PicSelector(Activity activity) {
        this.activity = activity;
    }

    public void setOnPicSelectedListener(PicSelectedListener listener) {
        this.listener = listener;
    }

    public void takeAvatarPhoto() {
        pick(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), 1, 1);
    }

    public void selectAvatarFromAlbum() {
        pick(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()), 1, 1);
    }

    public void takeBackgroundPhoto() {
        pick(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), 16, 9);
    }

    public void selectBackgroundFromAlbum() {
        pick(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()), 16, 9);
    }

    private void pick(PictureSelectionModel model, int ratioX, int ratioY) {
        // isCamera(false) hides the camera tile inside the gallery grid; camera picks use
        // openCamera instead.
        model.imageEngine(GlideImageEngine.get())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(ratioX, ratioY)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code belong to the screen itself and are left alone.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media.isEmpty()) {
            return;
        }
        LocalMedia picture = media.get(0);
        // The most processed file is passed on: the cropped path first, then the compressed one,
        // then the original.
        listener.onPicSelected(picture.isCut() ? picture.getCutPath()
                : picture.isCompressed() ? picture.getCompressPath() : picture.getPath());
    }
}
