/*
 * Binds one package per row from FullXcoinsBean. Both colors are read once when the adapter is
 * built, which needs App.onCreate to have set its instance already. Selection is read from each
 * item, so a caller flips isSelected and refreshes to move the highlight.
 */
package com.user.quhua.adapter;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.model.entity.WalletEntity;

import java.util.ArrayList;

/**
 * The packages of the wallet (a grid of cells) and of the VIP page (rows). The selected package
 * is highlighted.
 */
public class WalletAdapter extends BaseQuickAdapter<WalletEntity.FullXcoinsBean, BaseViewHolder> {
    /**
     * True on the VIP page: every row shows its description line. In the wallet only a
     * first-purchase offer does.
     */
    public boolean V;
    @ColorInt
    private int selectedBgColor;
    @ColorInt
    private int normalBgColor;

    public WalletAdapter() {
        super(R.layout.item_wallet, new ArrayList<>());
        selectedBgColor = ContextCompat.getColor(App.getAppContext(), R.color.yellow);
        normalBgColor = ContextCompat.getColor(App.getAppContext(), R.color.design_background_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletEntity.FullXcoinsBean item) {
        // A coin package's title is its coin count (isVip at most 1); a VIP package's is its name.
        helper.setText(R.id.tvTitle, item.getIsVip() <= 1 ? item.getTitle() + " 金币" : item.getTitle())
                .setText(R.id.tvInfo, item.getCenterInfo())
                .setGone(R.id.tvInfo, V || item.getIsFirst() == 1)
                .setText(R.id.tvPrice, "￥" + item.getPrice())
                .setBackgroundColor(R.id.layoutItem, item.isSelected() ? selectedBgColor : normalBgColor);
    }
}
