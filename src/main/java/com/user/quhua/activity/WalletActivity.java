/*
 * Wallet and top-up screen that lists purchasable coin packages in a three-column grid.
 * displayWallet shows the membership line, selects the first package and fills the list, and each
 * tap moves the single selection and updates the total. Paying opens a reused method popup whose
 * choice goes to the presenter, and displayToPay hands the resulting order to the shared
 * PayHelper. PayHelper's success listener either closes the screen or reloads the wallet,
 * depending on the close_page extra.
 */
package com.user.quhua.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.R;
import com.user.quhua.adapter.WalletAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.helper.DateFormatHelper;
import com.user.quhua.helper.PayHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.popupwindow.PayMethodPopup;
import com.user.quhua.presenter.WalletPresenter;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.WalletView {

    @BindView(R.id.totalPrice)
    TextView mTvTotalPrice;

    @BindView(R.id.tvXCoin)
    TextView mTvXCoin;

    @BindView(R.id.tvNowInfo)
    TextView mTvNowInfo;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * When true, a successful payment finishes the screen instead of reloading the wallet.
     */
    @AutoRestore
    boolean closePage;

    private WalletAdapter adapter;

    /**
     * Null until displayWallet runs, so onClickFullNow does nothing before data arrives.
     */
    private WalletEntity.FullXcoinsBean selectedXcoins;

    private PayMethodPopup payPopup;

    public static void launch(Context context, boolean closePage) {
        Intent starter = new Intent(context, WalletActivity.class);
        starter.putExtra("close_page", closePage);
        context.startActivity(starter);
    }

    public static void launch(Context context) {
        launch(context, false);
    }

    @Override
    public void displayToPay(int way, String orderNo) {
        // way and orderNo are passed unchanged to the shared PayHelper.
        PayHelper.getInstance().pay(way, WalletActivity.this, orderNo);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void displayWallet(@NonNull WalletEntity wallet) {
        // The date part is left blank when getUserVipDate is 0. Otherwise it is formatted and
        // appended after a space.
        mTvXCoin.setText(String.format("%s %s", wallet.getUserVipInfo(), wallet.getUserVipDate() == 0 ? "" : DateFormatHelper.getInstance().formatDate(wallet.getUserVipDate())));
        // The first package is selected by default, so the package list must not be empty here.
        selectedXcoins = wallet.getFullXcoins().get(0);
        selectedXcoins.setSelected(true);
        // The price is printed with %d, so it must be an integral value; a price of 30 shows as "￥
        // 30".
        mTvTotalPrice.setText(String.format("￥ %d", wallet.getFullXcoins().get(0).getPrice()));
        adapter.setNewData(wallet.getFullXcoins());
    }

    public void onClickFullNow(View view) {
        if (selectedXcoins == null) return;
        showPayPopup(selectedXcoins);
    }

    public void onClickWalletBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PayHelper singleton when the screen is destroyed, since this activity set
        // its success listener in onListenerCircle.
        PayHelper.getInstance().release();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        WaitHelper.show(this);
        adapter = new WalletAdapter();
        // Packages are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        closePage = intent.getBooleanExtra("close_page", false);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<WalletEntity.FullXcoinsBean> data = adapter.getData();
                // Clearing every item before marking the tapped one keeps exactly one package
                // selected. notifyDataSetChanged then redraws all cells so the old highlight goes
                // away.
                for (WalletEntity.FullXcoinsBean item : data) item.setSelected(false);
                selectedXcoins = data.get(position);
                selectedXcoins.setSelected(true);
                mTvTotalPrice.setText(String.format("￥ %d", selectedXcoins.getPrice()));
                adapter.notifyDataSetChanged();
            }
        });
        PayHelper.getInstance().setPaySuccessListener(new PayHelper.PaySuccessListener() {
            @Override
            public void success() {
                ToastUtil.getInstance().showSuccess("支付成功");
                // closePage decides the follow-up: finish when launched to close after paying,
                // otherwise reload the wallet.
                if (closePage) finish();
                else presenter.loadWallet();
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wallet;
    }

    @SuppressLint("DefaultLocale")
    private void showPayPopup(WalletEntity.FullXcoinsBean xcoins) {
        // The popup is built once and reused, but its pay listener is replaced on every call so
        // the presenter receives the package passed in this time.
        if (payPopup == null) payPopup = new PayMethodPopup(this);
        payPopup.setPayListener(new PayMethodPopup.PayListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                presenter.pay(xcoins.getType(), xcoins.getPrice(), payType);
            }
        });
        // Three cases apply. When isFirst is 1 and isVip is at most 1, the title shows as-is with
        // the info line. Other packages with isVip at most 1 hide the info and parse the title as
        // an integer, so it must be numeric. Packages with isVip above 1 show the info and the raw
        // title without the coin suffix.
        if (xcoins.getIsFirst() == 1 && xcoins.getIsVip() <= 1) {
            payPopup.xCoinNumText.setText(String.format("%s 金币", xcoins.getTitle()));
            payPopup.infoText.setVisibility(View.VISIBLE);
            payPopup.infoText.setText(xcoins.getCenterInfo());
        } else if (xcoins.getIsVip() <= 1) {
            payPopup.infoText.setVisibility(View.GONE);
            payPopup.xCoinNumText.setText(String.format("%d 金币", Integer.parseInt(xcoins.getTitle())));
        } else {
            payPopup.infoText.setVisibility(View.VISIBLE);
            payPopup.infoText.setText(xcoins.getCenterInfo());
            payPopup.xCoinNumText.setText(xcoins.getTitle());
        }
        // A literal ".0" is appended, so a price of 30 displays as "30.0".
        payPopup.priceText.setText(String.format("%s.0", xcoins.getPrice()));
        payPopup.showPopup();
    }

}
