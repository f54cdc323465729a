/*
 * Reader settings popup with two switches whose state is stored in SPUtil preferences. initViews
 * loads isCanScrollPageByClick (default true) and isNightMode (default false) into the switches.
 * initListener then writes every change back. The page switch also notifies the
 * ReadSettingListener, and the night switch changes screen brightness through AppBrightnessUtil.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.user.quhua.R;
import com.user.quhua.base.BasePopup;
import com.user.quhua.util.AppBrightnessUtil;
import com.user.quhua.util.SPUtil;

/**
 * 阅读器的设置
 */
public class ReadSettingPopupWindow extends BasePopup {
    public interface ReadSettingListener {
        void onScrollByClickChanged(boolean isCanScrollPageByClick);
    }
    private ReadSettingListener listener;
    private ViewHolder viewHolder;

    public ReadSettingPopupWindow(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_read_setting;
    }

    @Override
    protected int getContainerId() {
        return R.id.bg;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both listeners use viewHolder, so initViews must already have created it.
        viewHolder.mSwitchPage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved before the listener is called, so a listener that
                // rereads it sees the new value.
                SPUtil.put(activity, "isCanScrollPageByClick", isChecked);
                if (listener != null) {
                    listener.onScrollByClickChanged(isChecked);
                }
            }
        });
        viewHolder.mSwitchNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.put(activity, "isNightMode", isChecked);
                // Turning night mode on calls setNightBrightness, and turning it off calls
                // restoreBrightness; AppBrightnessUtil decides which value is restored.
                if (isChecked) {
                    AppBrightnessUtil.setNightBrightness(activity);
                } else {
                    AppBrightnessUtil.restoreBrightness(activity);
                }
            }
        });
    }

    @Override
    protected void initViews(View parent) {
        viewHolder = new ViewHolder(parent);
        // The casts rely on SPUtil.get returning the stored Boolean or the given default.
        boolean isCanScrollPageByClick = (boolean) SPUtil.get(activity, "isCanScrollPageByClick", true);
        // If this runs before initListener attaches the listeners, restoring the switches writes
        // no preference and changes no brightness.
        viewHolder.mSwitchPage.setChecked(isCanScrollPageByClick);
        boolean isNightMode = (boolean) SPUtil.get(activity, "isNightMode", false);
        viewHolder.mSwitchNight.setChecked(isNightMode);
    }

    public void setListener(ReadSettingListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @BindView(R.id.switchNight)
        Switch mSwitchNight;
        @BindView(R.id.switchPage)
        Switch mSwitchPage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
