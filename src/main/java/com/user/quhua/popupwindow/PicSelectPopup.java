/*
 * Offers camera, album and cancel buttons and passes the first two to the PicSourceListener set
 * through setListener. The popup itself picks no image.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;

import com.user.quhua.R;
import com.user.quhua.base.BasePopup;

/**
 * desc   : 图片选择
 */
public class PicSelectPopup extends BasePopup implements View.OnClickListener {
    private PicSourceListener listener;

    public PicSelectPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews(View rootView) {
        findViewById(R.id.btnCamera).setOnClickListener(this);
        findViewById(R.id.btnMyAlbum).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case, so it only reaches the dismiss below.
        switch (v.getId()) {
            case R.id.btnCamera:
                if (listener != null) {
                    listener.onCameraClick();
                }
                break;
            case R.id.btnMyAlbum:
                if (listener != null) {
                    listener.onAlbumClick();
                }
                break;
        }
        // Reached after every button, so camera and album close the sheet after the listener runs,
        // or straight away when no listener is set.
        dismiss();
    }

    public void setListener(PicSourceListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_select_pic;
    }

    @Override
    protected int getContainerId() {
        return R.id.btnCamera;
    }

    public interface PicSourceListener {
        void onCameraClick();

        void onAlbumClick();
    }
}
