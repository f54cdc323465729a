/*
 * Binds the reading settings popup holder's night mode and page mode switches to views found by
 * id, and clears them on unbind. findRequiredViewAsType throws, naming the field, when an id is
 * missing or the view is not a Switch. Binding runs on the UI thread, and unbind may run only
 * once.
 */
package com.user.quhua.popupwindow;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

/**
 * Binding for the nested ReadSettingPopupWindow.ViewHolder. ButterKnife looks it up by the holder's
 * binary name plus "_ViewBinding", hence the '$' in this class name.
 */
public class ReadSettingPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private ReadSettingPopupWindow.ViewHolder target;

  @UiThread
  public ReadSettingPopupWindow$ViewHolder_ViewBinding(ReadSettingPopupWindow.ViewHolder target, View source) {
    this.target = target;

    // android.widget.Switch is a framework class, so the layout must use that type or the cast
    // check fails.
    target.mSwitchNight = Utils.findRequiredViewAsType(source, R.id.switchNight, "field 'mSwitchNight'", Switch.class);
    target.mSwitchPage = Utils.findRequiredViewAsType(source, R.id.switchPage, "field 'mSwitchPage'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSettingPopupWindow.ViewHolder target = this.target;
    // A second unbind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null releases the holder's references to the switches after unbind.
    target.mSwitchNight = null;
    target.mSwitchPage = null;
  }
}
