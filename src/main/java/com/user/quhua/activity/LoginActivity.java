/*
 * Runs the login screen, with a password form and an SMS-code form shown as the two pages of a
 * ViewPager. Both pages are inflated by hand, their fields kept in plain fields, and their buttons
 * sent to one shared onClick. Clicks pass the trimmed field text to the presenter, or start a
 * social login whose listener passes the returned openid to the presenter. Results come back
 * through the LoginContract.LoginView callbacks, which close the loading indicator and then
 * finish, open a follow-up screen or toast a message. The tab clicks and the page-change listener
 * both keep isPasswordLogin, the pager position and the tab styles in step.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.adapter.TwoViewPagerAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.LoginContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.LoginPresenter;
import com.user.quhua.util.EditTextHelper;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.PackageUtil;
import com.user.quhua.util.ReciprocalHelper;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.SoftKeyUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.UMengHelper;
import com.user.quhua.util.ViewUtil;
import com.xdialog.ConfirmDialogBuilder;
import com.xdialog.DialogButtonListener;

import me.shaohui.shareutil.LoginUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that views inside the inflated pager pages, which ButterKnife
 * does not bind, can share the single onClick switch.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView, View.OnClickListener {

    /**
     * Static, so it is shared by every caller of reminderLogin. It is set before the expiry dialog
     * shows and cleared only by that dialog's dismiss listener, so repeated expiry reports while
     * the dialog is up show nothing more.
     */
    public static boolean isShowReminderLogin = false;//是否正在显示掉线对话框
    @BindView(R.id.btnPwdLogin)
    TextView mBtnPwdLogin;
    @BindView(R.id.btnVerifyLogin)
    TextView mBtnVerifyLogin;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.layoutLoginRootView)
    RelativeLayout mLayoutLoginRootView;
    @BindView(R.id.titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.btnBlack)
    View btnBlack;
    EditText accountEdit;
    EditText passwordEdit;
    EditText verifyAccountEdit;
    EditText verifyCodeEdit;
    View thirdLoginLayout;
    ImageView loginButton;
    /**
     * True while page 0, the password form, is current. onMBtnPwdLoginClicked,
     * onMBtnVerifyLoginClicked and onPageSelected all write it.
     */
    boolean isPasswordLogin = true;
    private Button getVerifyCodeButton;
    /**
     * Pixel sizes read from dimens and applied with COMPLEX_UNIT_PX, so setTextSize does not scale
     * them again as sp.
     */
    private int bigTextSize;
    private int smallTextSize;
    private View passwordView;
    private View verifyView;
    /**
     * Created in onInitCircle, started when a code is requested, and cancelled on a send error and
     * in onDestroy.
     */
    private ReciprocalHelper countDownHelper;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * With no saved user it opens the login screen at once, with no dialog. Otherwise it shows the
     * expiry confirm dialog at most once at a time; confirming dismisses it and opens login.
     */
    public static void reminderLogin(final Activity activity) {
        if (SPUtil.getUser() == null) {//去登录
            LoginActivity.start(activity);
            return;
        }
        if (isShowReminderLogin)
            return;
        isShowReminderLogin = true;
        Dialog dialog = new ConfirmDialogBuilder(activity)
                .setCancelText(activity.getString(R.string.cancel))
                .setConfirmText(activity.getString(R.string.confirm))
                .setContent("登录已失效，请重新登录!")
                .setConfirmListener(new DialogButtonListener() {//确定
                    @Override
                    public void onClick(ConfirmDialogBuilder dialog) {
                        dialog.dismiss();
                        LoginActivity.start(activity);
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowReminderLogin = false;
            }
        });
        dialog.show();
        // Login info is cleared right after the dialog shows, so a later call finds no saved user
        // and goes straight to the login screen.
        SPUtil.clearLoginInfo();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as the application context,
        // start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void displayLoginSuccess(UserEntity user) {
        dismissLoading();
        // Type 1 users go to ImproveUserInfoActivity and this screen finishes. Any other type goes
        // through showLoginSuccess, which toasts and finishes.
        if (user.getType() == 1) {//去完善用户信息
            ImproveUserInfoActivity.start(this);
            finish();
        } else {
            showLoginSuccess();
        }
    }

    @Override
    public void displayLoginSuccessButNoPassword() {
        dismissLoading();
        new ConfirmDialogBuilder(this)
                .setContent(getString(R.string.set_login_password_next_you_can_login_by_tel_and_pwd))
                .setCancelText(getString(R.string.next_tell_me))
                .setConfirmText(getString(R.string.set_up_immediately))
                .setCancelListener(new DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialogBuilder dialog) {
                        //关闭界面
                        finish();
                        dialog.dismiss();
                    }
                })
                .setConfirmListener(new DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialogBuilder dialog) {
                        //前往设置密码界面
                        SetPasswordActivity.start(LoginActivity.this);
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void displayVerifySendError() {
        // Stops the countdown that onClick started before the send request.
        countDownHelper.cancel();
    }

    @Override
    public void displayVerifySendSuccess() {
        ToastUtil.getInstance().show("验证码发送成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBeforeCreateCircle() {
        // Registered here and unregistered in onDestroy; while registered, onInputTelEvent
        // receives posted String events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBlack:
                //关闭界面
                finish();
                break;
            case R.id.btnGetVerifyCode:
                // The countdown starts before the request is sent, so a failed send depends on
                // displayVerifySendError to cancel it.
                countDownHelper.start(this, getVerifyCodeButton);
                // The phone number comes from the verify page's account field, not the password
                // page's.
                presenter.sendVerifyCode(verifyAccountEdit.getText().toString().trim());
                break;
            case R.id.btnRegister:
                //跳转注册界面
                RegisterOrFindActivity.start(this, true);
                break;
            case R.id.btnFindPwd:
                //注册和找回密码共一个界面
                RegisterOrFindActivity.start(this, false);
                break;
            case R.id.btnLogin:
                //密码登录
                showLoading();
                UMengHelper.loginPlatform = UMengHelper.Platform.PHONE;//第三方统计
                presenter.loginWithPassword(accountEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                break;
            case R.id.btnViewVerifyLogin:
                //验证码登录
                UMengHelper.loginPlatform = UMengHelper.Platform.PHONE;//第三方统计
                showLoading();
                presenter.loginWithSmsCode(verifyAccountEdit.getText().toString().trim(), verifyCodeEdit.getText().toString().trim());
                break;
            case R.id.btnWeiXinLogin:
                UMengHelper.loginPlatform = UMengHelper.Platform.WEIXIN;//第三方统计
                showLoading();
                // The integer platform code passed here is the value loginSuccess switches on to
                // choose which registerAndLogin argument carries the openid.
                LoginUtil.login(this, 3, loginListener, false);
                break;
            case R.id.btnSinaLogin:
                UMengHelper.loginPlatform = UMengHelper.Platform.SINA;//第三方统计
                showLoading();
                LoginUtil.login(this, 5, loginListener, false);
                break;
            case R.id.btnQQLogin:
                UMengHelper.loginPlatform = UMengHelper.Platform.QQ;//第三方统计
                showLoading();
                LoginUtil.login(this, 1, loginListener, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownHelper.cancel();
        LoginUtil.recycle();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        initViews();
        initTextSizes();
        countDownHelper = new ReciprocalHelper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputTelEvent(String tel) {
        accountEdit.setText(tel);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBlack).setOnClickListener(this);
        //页面切换时同步标签样式
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                isPasswordLogin = position == 0;
                updateTabStyle();
            }
        });
        //软件盘监听 第三方登录隐藏
        SoftKeyUtil.setListener(mLayoutLoginRootView,
                (isShow, height) -> {
                    // The third-party login row hides while the soft keyboard is up and comes back
                    // 100 ms after it closes.
                    if (isShow) {
                        thirdLoginLayout.setVisibility(View.GONE);
                    } else {
                        thirdLoginLayout.postDelayed(() -> thirdLoginLayout.setVisibility(View.VISIBLE), 100);
                    }
                });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showErr(String msg) {
        dismissLoading();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void showLoginSuccess() {
        dismissLoading();
        ToastUtil.getInstance().show(R.string.login_success);
        finish();
    }

    private final LoginListener loginListener = new LoginListener() {
        @Override
        public void loginSuccess(LoginResult loginResult) {
            LogUtil.log("登录成功：" + loginResult.toString());
            // The openid goes into the first argument for code 3, the third for code 5 and the
            // second for code 1; any other code makes no presenter call. Loading is not dismissed
            // here; the presenter callbacks do that.
            switch (loginResult.getPlatform()) {
                case 3://微信
                    String weixinToken = loginResult.getToken().getOpenid();
                    presenter.registerAndLogin(weixinToken, null, null);
                    break;
                case 5://微博
                    String sinaToken = loginResult.getToken().getOpenid();
                    presenter.registerAndLogin(null, null, sinaToken);
                    break;
                case 1://QQ
                    String qqToken = loginResult.getToken().getOpenid();
                    presenter.registerAndLogin(null, qqToken, null);
                    break;
            }
        }

        @Override
        public void loginFailure(Exception e) {
            // Failure and cancel both end the login attempt here, so each dismisses the loading
            // indicator itself.
            ToastUtil.getInstance().show("登录失败");
            Log.i("TAG", "登录失败");
            dismissLoading();
        }

        @Override
        public void loginCancel() {
            ToastUtil.getInstance().show("登录取消");
            Log.i("TAG", "登录取消");
            dismissLoading();
        }
    };

    @OnClick(R.id.btnPwdLogin)
    public void onMBtnPwdLoginClicked() {
        // Returns early when the password tab is already active, so a repeat tap neither restyles
        // nor scrolls. The flag is set before setCurrentItem, so onPageSelected then writes the
        // same value.
        if (isPasswordLogin) return;
        isPasswordLogin = true;
        updateTabStyle();
        mViewPager.setCurrentItem(0, true);
    }

    @OnClick(R.id.btnVerifyLogin)
    public void onMBtnVerifyLoginClicked() {
        // Mirror of the password tab handler: it only acts when switching away from page 0, then
        // moves the pager to page 1.
        if (!isPasswordLogin) return;
        isPasswordLogin = false;
        updateTabStyle();
        mViewPager.setCurrentItem(1, true);
    }

    private void initTextSizes() {
        bigTextSize = getResources().getDimensionPixelSize(R.dimen.login_btn_text_size_big);
        smallTextSize = getResources().getDimensionPixelSize(R.dimen.login_btn_text_size_small);
    }

    private void initViews() {
        // Inflated with attachToRoot false because TwoViewPagerAdapter receives the pages and the
        // pager hosts them. The password view is passed first, which makes it page 0.
        passwordView = getLayoutInflater().inflate(R.layout.layout_login_password, mViewPager, false);
        verifyView = getLayoutInflater().inflate(R.layout.layout_login_verify, mViewPager, false);
        thirdLoginLayout = ViewUtil.findView(passwordView, R.id.layoutThirdLogin);
        loginButton = ViewUtil.findView(passwordView, R.id.btnLogin);
        accountEdit = ViewUtil.findView(passwordView, R.id.etAccount);
        passwordEdit = ViewUtil.findView(passwordView, R.id.etPassword);
        verifyAccountEdit = ViewUtil.findView(verifyView, R.id.etVerifyAccount);
        verifyCodeEdit = ViewUtil.findView(verifyView, R.id.etVerifyCode);
        EditTextHelper.setup(accountEdit, verifyAccountEdit, verifyCodeEdit);
        // Button wiring needs the inflated page views, so it follows inflation and precedes
        // handing the pages to the adapter.
        initLoginButtons(passwordView);
        initVerifyButtons(verifyView);
        mViewPager.setAdapter(new TwoViewPagerAdapter(passwordView, verifyView));
    }

    private void updateTabStyle() {
        // The active tab gets bold text, the underline drawable and the big size; the other gets
        // default text, a white background and the small size. Both sizes must already be read by
        // initTextSizes.
        if (isPasswordLogin) {
            mBtnPwdLogin.setTypeface(Typeface.DEFAULT_BOLD);
            mBtnPwdLogin.setBackgroundResource(R.drawable.shape_login_text_line);
            mBtnPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
            mBtnVerifyLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            mBtnVerifyLogin.setBackgroundColor(Color.WHITE);
            mBtnVerifyLogin.setTypeface(Typeface.DEFAULT);
        } else {
            mBtnVerifyLogin.setTypeface(Typeface.DEFAULT_BOLD);
            mBtnVerifyLogin.setBackgroundResource(R.drawable.shape_login_text_line);
            mBtnVerifyLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
            mBtnPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            mBtnPwdLogin.setBackgroundColor(Color.WHITE);
            mBtnPwdLogin.setTypeface(Typeface.DEFAULT);
        }
    }

    private void initLoginButtons(View container) {
        // 依次为 QQ、微信、微博 是否可用
        boolean[] products = PackageUtil.getInstalledApps(this);
        if (products[0]) {
            container.findViewById(R.id.btnQQLogin).setVisibility(View.VISIBLE);
        }
        if (products[1]) {
            container.findViewById(R.id.btnWeiXinLogin).setVisibility(View.VISIBLE);
        }
        if (products[2]) {
            container.findViewById(R.id.btnSinaLogin).setVisibility(View.VISIBLE);
        }
        setClickListeners(container, R.id.btnRegister, R.id.btnFindPwd, R.id.btnLogin,
                R.id.btnWeiXinLogin, R.id.btnSinaLogin, R.id.btnQQLogin);
    }

    private void initVerifyButtons(View container) {
        // Kept so that countDownHelper.start can drive this button during the code countdown.
        getVerifyCodeButton = container.findViewById(R.id.btnGetVerifyCode);
        setClickListeners(container, R.id.btnGetVerifyCode, R.id.btnViewVerifyLogin);
    }

    /**
     * Each id must exist inside container; findViewById would return null for a missing id and
     * setOnClickListener would throw.
     */
    private void setClickListeners(View container, @IdRes int... ids) {
        for (int id : ids) {
            container.findViewById(id).setOnClickListener(this);
        }
    }

}
