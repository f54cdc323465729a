/*
 * Settings screen. It hides logout when no user is logged in and shows the stored auto-buy
 * preference in a switch. Every settings button goes through one click handler, which opens
 * another screen, shares, clears caches or sends the user to an app store. Buttons that need an
 * account send logged-out users to the login screen instead. The app-store action tries a built-in
 * market first, then one specific store app, then a web page.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.helper.AutoBuyHelper;
import com.user.quhua.helper.ShareHelper;
import com.user.quhua.util.DataCleanManager;
import com.user.quhua.util.GlideCatchUtil;
import com.user.quhua.util.RomUtil;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.xujiaji.playermid.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

public class SetActivity extends BaseActivity {

    @BindView(R.id.btnLogout)
    View btnLogout;
    @BindView(R.id.switchAutoBuyNextChapter)
    SwitchCompat autoBuySwitch;
    @BindView(R.id.btnProtocol)
    View mBtnProtocol;
    @BindView(R.id.btnPrivacy)
    View mBtnPrivacy;
    /**
     * Created in onInitCircle and disposed in onDestroy, so onInitCircle must have run before the
     * screen is destroyed.
     */
    private CompositeDisposable disposables;

    @Override
    public int layoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        disposables = new CompositeDisposable();
        // With no session to end, the logout button is set to GONE, so it takes no space in the
        // layout.
        if (!App.isLogin()) {
            hideView(btnLogout);
        }
        // The switch shows the opposite of the stored "closed" flag, so checked means auto-buy is
        // on.
        autoBuySwitch.setChecked(!AutoBuyHelper.isAutoBuyClosed());
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @OnCheckedChanged(R.id.switchAutoBuyNextChapter)
    public void autoBuyChange(SwitchCompat switchCompat) {
        AutoBuyHelper.setAutoBuy(switchCompat.isChecked());
    }

    @OnClick({R.id.btnEditPersonInfo, R.id.btnManageAndSafe, R.id.btnGoAppStore, R.id.btnFeedback, R.id.btnShare, R.id.btnClearCache, R.id.btnAboutOur, R.id.btnDeleteAccount, R.id.btnProtocol, R.id.btnPrivacy})
    public void onViewClicked(View view) {
        int vId = view.getId();
        // Only these four buttons need an account. For a logged-out user they open login and stop
        // there. The other six work without login.
        if ((vId == R.id.btnEditPersonInfo || vId == R.id.btnManageAndSafe || vId == R.id.btnFeedback || vId == R.id.btnDeleteAccount) && !App.isLogin()) {
            LoginActivity.start(this);
            return;
        }
        // Each case returns, so one action runs per click. An id with no case does nothing.
        switch (view.getId()) {
            case R.id.btnEditPersonInfo:
                EditUserInfoActivity.start(this);
                return;
            case R.id.btnManageAndSafe:
                ManagerSafeActivity.start(this);
                return;
            case R.id.btnFeedback:
                FeedbackActivity.start(this);
                return;
            case R.id.btnShare:
                ShareHelper.share(this);
                return;
            case R.id.btnAboutOur:
                AboutOurActivity.start(this);
                return;
            case R.id.btnGoAppStore:
                openDetailOnSoftShop(this);
                return;
            case R.id.btnClearCache:
                clearCache();
                return;
            case R.id.btnDeleteAccount:
                DeleteAccountActivity.start(this);
                return;
            case R.id.btnProtocol:
                ProtocolActivity.start(this);
                return;
            case R.id.btnPrivacy:
                // The privacy page is loaded from the app's bundled assets, not from the network.
                HtmlActivity.start(this, "file:///android_asset/page/privacy.html");
                return;
        }
    }

    /**
     * Glide's disk and memory caches are cleared first, from the calling thread. The app's cache
     * folders are then cleared on a new thread, and the toast shows as soon as that thread starts.
     * An IOException from the folder cleanup is only printed.
     */
    private void clearCache() {
        GlideCatchUtil.getInstance().clearDiskCache();
        GlideCatchUtil.getInstance().clearMemoryCache();
        // The anonymous thread keeps a reference to SetActivity.this and uses it as the Context
        // for each cleanup call.
        new Thread() {
            @Override
            public void run() {
                try {
                    DataCleanManager.cleanInternalCache(SetActivity.this);
                    DataCleanManager.cleanExternalCache(SetActivity.this);
                    Utils.clearCache(SetActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        ToastUtil.getInstance().show(R.string.cache_clear_success);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        activity.startActivity(intent);
    }

    public void onClickSetBack(View v) {
        finish();
    }

    /**
     * Clears the stored login info, confirms with a toast, then closes this screen.
     */
    public void onClickLogout(View v) {
        SPUtil.clearLoginInfo();
        ToastUtil.getInstance().show("已退出账号");
        finish();
    }

    public static void openDetailOnSoftShop(Activity act) {
        Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
        // When the ROM reports a built-in market, the system picks whatever app handles market
        // URIs. Only ActivityNotFoundException shows a toast; any other exception is just printed.
        if (RomUtil.hasBuiltInMarket()) {
            try {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof ActivityNotFoundException) {
                    ToastUtil.getInstance().show("没有发现应用商店");
                }
            }
        } else if (isAppInstalled(act, "com.tencent.android.qqdownloader")) {
            // Reached only when the specific store app is installed. setPackage makes the market
            // URI open in that app rather than in any other handler.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.tencent.android.qqdownloader");
            act.startActivity(intent);
        } else {
            // Last fallback: a fixed web page URL replaces the market URI, and no package is set,
            // so any app that can view it may open it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            uri = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.ppmh.mh");
            intent.setData(uri);
            act.startActivity(intent);
        }
    }

    /**
     * Returns false for a null or empty name without asking the package manager. Otherwise
     * NameNotFoundException leaves packageInfo null, which means false. Flag 0 asks for no extra
     * package details.
     */
    private static boolean isAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
