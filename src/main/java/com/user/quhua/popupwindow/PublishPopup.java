/*
 * Shows a publish sheet whose three publish buttons call the video, pic or text method of the
 * PublishListener set through setListener. Every click, close included, then dismisses it. While
 * building its views it reads a JSON list of CircleCategoryEntity cached in SPUtil under
 * "category" and decides from it whether layoutImg is visible. The category read happens on each
 * initViews call, so visibility reflects the cache at that moment.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePopup;
import com.user.quhua.model.entity.CircleCategoryEntity;
import com.user.quhua.util.SPUtil;

import java.util.List;

public class PublishPopup extends BasePopup implements View.OnClickListener {
    private PublishListener listener;


    public PublishPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews(View rootView) {
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnPushVideo).setOnClickListener(this);
        findViewById(R.id.btnPushTW).setOnClickListener(this);
        findViewById(R.id.btnPushDZ).setOnClickListener(this);

        // When the cache holds no list, the Gson parse yields null and the check below returns
        // early. layoutImg then keeps whatever visibility the layout resource gives it.
        String result = (String) SPUtil.get(App.getAppContext(), "category", "");
        Gson gson = new Gson();
        List<CircleCategoryEntity> categoryEntityList = gson.fromJson(result, new TypeToken<List<CircleCategoryEntity>>() {
        }.getType());
        if (null == categoryEntityList) {
            return;
        }
        // the image entry is shown only if a category of type 2 exists
        findViewById(R.id.layoutImg).setVisibility(View.GONE);
        // The loop does not stop at the first match: later type 2 entries only set VISIBLE again.
        // An empty list leaves the entry hidden.
        for (CircleCategoryEntity categoryEntity : categoryEntityList) {
            if (categoryEntity.getType() == 2) {
                findViewById(R.id.layoutImg).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPushVideo:
                if (listener != null) {
                    listener.video();
                }
                break;
            case R.id.btnPushTW:
                if (listener != null) {
                    listener.pic();
                }
                break;
            case R.id.btnPushDZ:
                if (listener != null) {
                    listener.text();
                }
                break;
        }
        // Close has no case, so it only dismisses. The publish buttons dismiss after their
        // listener call, or without one when no listener is set.
        dismiss();
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_publish;
    }

    @Override
    protected int getContainerId() {
        return R.id.layoutPush;
    }

    public interface PublishListener {
        void video();

        void pic();

        void text();
    }
}
