/*
 * Finds GuideActivity's guide Banner and start Button by id and stores them in its fields without
 * installing any listeners. unbind() clears both and refuses to run twice.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mGuideBanner = Utils.findRequiredViewAsType(source, R.id.guideBanner, "field 'mGuideBanner'", Banner.class);
    // mBtnStart is bound as a field only; this class sets no click handler on it.
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideBanner = null;
    target.mBtnStart = null;
  }
}
