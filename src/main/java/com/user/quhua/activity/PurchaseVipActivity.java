/*
 * Shows the signed-in user's VIP status and a list of purchase options, then runs a payment for
 * the chosen option. The presenter delivers wallet data to displayWallet, which filters the
 * options and preselects the first one. A tap in the list moves the single selected flag, and the
 * purchase buttons open a pay-method popup whose choice goes back to the presenter. The
 * presenter's order result reaches displayToPay, which passes it to the shared PayHelper.
 * PayHelper's success listener either closes the page or reloads the wallet, and PayHelper is
 * released in onDestroy.
 */
package com.user.quhua.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;
import com.user.quhua.adapter.WalletAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.helper.DateFormatHelper;
import com.user.quhua.helper.PayHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.popupwindow.PayMethodPopup;
import com.user.quhua.presenter.WalletPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 充值页面
 **/
public class PurchaseVipActivity extends BaseActivity<WalletPresenter> implements WalletContract.WalletView {

    /**
     * Read from the close_page intent extra and kept across recreation; when true, a successful
     * payment finishes this page instead of reloading the wallet.
     */
    @AutoRestore
    boolean closePage;

    /**
     * 钱包的adapter
     */
    private WalletAdapter walletAdapter;

    /**
     * Created on first use and reused for later purchases; its listener and texts are set again
     * each time it is shown.
     */
    private PayMethodPopup payPopup;

    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;

    @BindView(R.id.btnTopRight)
    ImageView mBtnTopRight;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.topBg)
    ImageView mTopBg;

    @BindView(R.id.tvNickname)
    TextView mTvNickname;

    @BindView(R.id.tvNoLogin)
    TextView mTvNoLogin;

    @BindView(R.id.tvVipInfo)
    TextView mTvVipInfo;
    @BindView(R.id.btnPurchaseVip)
    Button mBtnPurchaseVip;

    public PurchaseVipActivity() {

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PurchaseVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called with the order number the presenter produces after presenter.pay; payType is the
     * method picked in the popup.
     */
    @Override
    public void displayToPay(int payType, String orderSn) {
        // 提交成功的回调 支付订单
        PayHelper.getInstance().pay(payType, this, orderSn);
    }

    /**
     * The option that payment will use; it stays null until displayWallet runs, so onClickPayNow
     * does nothing before data arrives.
     */
    private WalletEntity.FullXcoinsBean selectedBean;

    @Override
    public void displayWallet(WalletEntity walletEntity) {
        // 获取用户的VIP等到相关情况显示出来
        mTvVipInfo.setText(String.format("%s %s", walletEntity.getUserVipInfo(), walletEntity.getUserVipDate() == 0 ? "" : DateFormatHelper.getInstance().formatDate(walletEntity.getUserVipDate())));
        // A nonzero VIP date means the user already has VIP, so the top icon and button switch to
        // the renewal wording; a zero date leaves them as they are and leaves the date text blank.
        if (walletEntity.getUserVipDate() != 0) {
            mBtnTopRight.setImageResource(R.mipmap.ico_vip_continue);
            mBtnPurchaseVip.setText(getString(R.string.continue_join_vip));
        }
        // Options whose type is 1 are dropped, so only the remaining ones are listed and payable.
        List<WalletEntity.FullXcoinsBean> fullXcoins = new ArrayList<>();
        for (WalletEntity.FullXcoinsBean x : walletEntity.getFullXcoins()) {
            if (x.getType() != 1) {
                fullXcoins.add(x);
            }
        }
        // The first remaining option is preselected so a purchase can start without a tap.
        selectedBean = fullXcoins.get(0);
        selectedBean.setSelected(true);
        walletAdapter.setNewData(fullXcoins);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_purchase_vip;
    }


    /**
     * Turns off the base class's default status bar handling so the header image can draw under a
     * transparent status bar in light mode.
     */
    @Override
    public void onBeforeCreateCircle() {
        useDefaultStatusBar = false;
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Without a stored user, the login page opens instead of the popup, and the current selection
     * is left unchanged.
     */
    public void onClickPayNow() {
        // 立即去开通VIP或者是充值VIP
        if (selectedBean == null) return;
        UserEntity userEntity = SPUtil.getUser();
        if (userEntity == null) {
            LoginActivity.start(this);
            return;
        }
        // 显示选择支付的方式
        showPayPopup(selectedBean);
    }

    public void onClickVipBack(View view) {
        finish();
    }

    /**
     * Releases the shared PayHelper, on which this page set a success listener in
     * onListenerCircle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayHelper.getInstance().release();
    }

    /**
     * Shows the wait indicator before any data arrives; the option list is a one-column grid.
     */
    @Override
    public void onInitCircle() {
        super.onInitCircle();
        WaitHelper.show(this);
        walletAdapter = new WalletAdapter();
        walletAdapter.V = true;
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        walletAdapter.bindToRecyclerView(mRecyclerView);

    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        closePage = intent.getBooleanExtra("close_page", false);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Clears every option's flag before setting the tapped one, so exactly one option is
        // selected, then redraws the whole list.
        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<WalletEntity.FullXcoinsBean> data = walletAdapter.getData();
                for (WalletEntity.FullXcoinsBean x : data) {
                    x.setSelected(false);
                }
                selectedBean = data.get(position);
                selectedBean.setSelected(true);
                walletAdapter.notifyDataSetChanged();
            }
        });

        // Registered on the shared PayHelper; on success it shows a toast, then closes the page or
        // reloads the wallet depending on closePage.
        PayHelper.getInstance().setPaySuccessListener(new PayHelper.PaySuccessListener() {
            @Override
            public void success() {
                //支付成功 刷新当前的数据
                ToastUtil.getInstance().show("支付成功");
                if (closePage) {
                    PurchaseVipActivity.this.finish();
                } else {
                    presenter.loadWallet();
                }
            }
        });
    }

    /**
     * Reloads the wallet each time the page comes back from the stopped state, for example after
     * returning from the login page opened by onClickPayNow.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        WaitHelper.show(this);
        presenter.loadWallet();
    }

    /**
     * Login state is refreshed on every resume, so a sign-in made on another page shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLoginState();
    }

    /**
     * Only the two purchase buttons act; taps on the other bound ids fall through the switch and
     * do nothing.
     */
    @OnClick({R.id.imgHead, R.id.tvNickname, R.id.tvVipInfo, R.id.tvNoLogin, R.id.btnTopRight, R.id.btnPurchaseVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPurchaseVip:
            case R.id.btnTopRight:
                onClickPayNow();
                break;
        }
    }

    /**
     * The flag is true whenever a user is stored. It swaps the login prompt for the nickname and
     * VIP text, loads the avatar, and picks the top icon.
     */
    private void refreshLoginState() {
        // 刷新登陆的状态
        UserEntity userEntity = SPUtil.getUser();
        boolean isVip = userEntity != null;
        mTvNoLogin.setVisibility(isVip ? View.GONE : View.VISIBLE);
        mTvNickname.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mTvVipInfo.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mBtnTopRight.setImageResource(isVip ? R.mipmap.ico_vip_open : R.mipmap.ico_vip_login);
        if (isVip) {
            mTvNickname.setText(userEntity.getNickname());
            PicLoad.loadAvatar(this, userEntity.getThumb(), mImgHead);
        }
    }

    @SuppressLint("DefaultLocale")
    private void showPayPopup(WalletEntity.FullXcoinsBean bean) {
        // 使用自定义性的弹窗 显示支付部分的功能
        if (payPopup == null) {
            payPopup = new PayMethodPopup(this);
        }
        // The listener is set again on every showing so it captures this call's bean rather than
        // an earlier selection.
        payPopup.setPayListener(new PayMethodPopup.PayListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                presenter.pay(bean.getType(), bean.getPrice(), payType);
            }
        });

        // A first-purchase entry with getIsVip() of 1 or less shows the title as it is plus the
        // center note. Other entries at 1 or less parse the title as an integer, so title 100
        // shows 100 金币. Entries above 1 show the title and center note with no coin suffix.
        if (bean.getIsFirst() == 1 && bean.getIsVip() <= 1) {
            payPopup.xCoinNumText.setText(String.format("%s 金币", bean.getTitle()));
            payPopup.infoText.setVisibility(View.VISIBLE);
            payPopup.infoText.setText(bean.getCenterInfo());
        } else {
            if (bean.getIsVip() <= 1) {
                payPopup.infoText.setVisibility(View.GONE);
                payPopup.xCoinNumText.setText(String.format("%d 金币", Integer.parseInt(bean.getTitle())));
            } else {
                payPopup.infoText.setVisibility(View.VISIBLE);
                payPopup.infoText.setText(bean.getCenterInfo());
                payPopup.xCoinNumText.setText(bean.getTitle());
            }
        }
        // Appends .0 to the price as given, so a price of 30 displays 30.0.
        payPopup.priceText.setText(String.format("%s.0", bean.getPrice()));

        payPopup.showPopup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (autoRestoreEnabled && savedInstanceState != null) {
            PurchaseVipActivityAutoSaveState.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        PurchaseVipActivityAutoSaveState.onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Read in onCreate; while true, saved state is restored when the activity is recreated.
     */
    private static boolean autoRestoreEnabled = true;

}
