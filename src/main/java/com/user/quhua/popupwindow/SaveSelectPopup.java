/*
 * Asks the user to confirm a save with a save text and a cancel button. Save calls
 * SaveListener.onSave when a listener is set, and both buttons close the popup.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;

import com.user.quhua.R;
import com.user.quhua.base.BasePopup;

public class SaveSelectPopup extends BasePopup implements View.OnClickListener {
    private SaveListener listener;

    public SaveSelectPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews(View rootView) {
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                if (listener != null) {
                    listener.onSave();
                }
                break;
        }
        // Cancel has no case of its own, so its click only reaches this dismiss.
        dismiss();
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_select_select;
    }

    @Override
    protected int getContainerId() {
        return R.id.tvSave;
    }

    public interface SaveListener {
        void onSave();
    }
}
