/*
 * Looks up the wallet screen's total, coin, info text and list views in source and stores them on
 * WalletActivity's fields; unbind nulls them. No click listeners are bound, so unbind has nothing
 * else to clear.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is of another class, so a
    // layout change shows up as soon as the screen opens; this field's name differs from its id.
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTvTotalPrice'", TextView.class);
    target.mTvXCoin = Utils.findRequiredViewAsType(source, R.id.tvXCoin, "field 'mTvXCoin'", TextView.class);
    target.mTvNowInfo = Utils.findRequiredViewAsType(source, R.id.tvNowInfo, "field 'mTvNowInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A null target marks an unbind that already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalPrice = null;
    target.mTvXCoin = null;
    target.mTvNowInfo = null;
    target.mRecyclerView = null;
  }
}
