/*
 * Shows which third-party accounts, phone number and password are bound to the user and lets the
 * user bind, unbind or change each one. The presenter delivers an AccountSafeEntity to
 * displayAccountSafeInfo, which caches each bind flag in a field and updates the status labels.
 * Click handling then reads those cached flags to choose between an unbind dialog and a
 * third-party login for social accounts, or between phone and password screens. A successful login
 * comes back through loginListener, which passes the platform's openid to the matching presenter
 * bind call. The account state is reloaded on every restart.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.ManagerSafeContract;
import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.ManagerSafePresenter;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.xdialog.ConfirmDialogBuilder;
import com.xdialog.DialogButtonListener;

import me.shaohui.shareutil.LoginUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

public class ManagerSafeActivity extends BaseActivity<ManagerSafePresenter> implements ManagerSafeContract.ManagerSafeView {


	public static void start(Context context) {
		context.startActivity(new Intent(context, ManagerSafeActivity.class));
	}


	/**
	 * The only value treated as bound; any other number a flag carries counts as not bound.
	 */
	public static final int BINDED = 1;

	@BindView(R.id.tvWXStatus)
	TextView mTvWXStatus;
	@BindView(R.id.tvSinaStatus)
	TextView mTvSinaStatus;
	@BindView(R.id.tvQQStatus)
	TextView mTvQQStatus;
	@BindView(R.id.tvTelStatus)
	TextView mTvTelStatus;
	@BindView(R.id.tvPwdStatus)
	TextView mTvPwdStatus;
	@BindView(R.id.btnSina)
	View mBtnSina;

	/**
	 * These flags stay 0 until the first displayAccountSafeInfo call, so before then every click
	 * takes the bind path rather than the unbind path.
	 */
	private int wechatBind;
	private int qqBind;
	private int weiboBind;
	private int mobileBind;
	private int passwordBind;


	/**
	 * The three social labels always get a bound or unbound text. The phone label changes only
	 * when the phone is bound and a saved user exists, and it then shows that user's stored mobile
	 * number. Otherwise it keeps whatever text it already had.
	 */
	@Override
	public void displayAccountSafeInfo(AccountSafeEntity safeEntity) {
		qqBind = safeEntity.getQq();
		weiboBind = safeEntity.getWeibo();
		wechatBind = safeEntity.getWechat();
		mobileBind = safeEntity.getMobile();
		passwordBind = safeEntity.getPassword();

		setOutOrNoBind(mTvWXStatus, wechatBind);
		setOutOrNoBind(mTvSinaStatus, weiboBind);
		setOutOrNoBind(mTvQQStatus, qqBind);
		if (mobileBind == BINDED) {
			UserEntity entity = SPUtil.getUser();
			if (entity != null) {
				mTvTelStatus.setText(entity.getMobile());
			}
		}

	}

	/**
	 * Reloads the bind state whenever the user returns from another screen, such as the phone or
	 * password screens started below, so the labels and cached flags reflect any change made
	 * there.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		presenter.loadAccountSafe();
	}

	public void onClickManageSafeClose(View view) {
		finish();
	}

	@Override
	public int layoutId() {
		return R.layout.activity_manager_safe;
	}

	@OnClick({R.id.btnWX, R.id.btnSina, R.id.btnQQ, R.id.btnPhoneTel, R.id.btnChangePwd})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnWX:
				if (wechatBind == BINDED) {
					showUnbindDialog("wechat");
				} else {
					bindPlatform("wechat");
				}
				break;
			case R.id.btnSina:
				if (weiboBind == BINDED) {
					showUnbindDialog("weibo");
				} else {
					bindPlatform("weibo");
				}
				break;
			case R.id.btnQQ:
				if (qqBind == BINDED) {
					showUnbindDialog("qq");
				} else {
					bindPlatform("qq");
				}
				break;
			// A bound phone opens the change-phone screen and an unbound one opens the bind-phone
			// screen.
			case R.id.btnPhoneTel:

				if (mobileBind == BINDED) {
					ChangeBindPhoneActivity.start(this);
				} else {
					BindPhoneActivity.start(this);
				}
				break;
			case R.id.btnChangePwd:
				// Changing the password requires a bound phone. Without one, only a toast asks the
				// user to bind a phone first.
				if (mobileBind != BINDED) {
					ToastUtil.getInstance().show(R.string.please_to_bind_phone);
				} else {
					ChangePwdActivity.start(this);
				}
				break;
		}
	}

	public void setOutOrNoBind(TextView textView, int bind) {
		if (bind == BINDED) {
			textView.setText(R.string.out_bind);
		} else {
			textView.setText(R.string.no_bind);
		}
	}

	@Override
	public void onInitCircle() {
		super.onInitCircle();

		String weixinUnionId = "";
		if (TextUtils.isEmpty(weixinUnionId)) {
			mBtnSina.setVisibility(View.GONE);
		}
	}

	/**
	 * The platform key picks both the display name in the confirm text and the presenter unbind
	 * call. For a key outside the three cases the name stays empty and confirming calls nothing.
	 * Unbinding runs only after the dialog is dismissed through its confirm button.
	 */
	private void showUnbindDialog(final String platform) {
		String name = "";

		switch (platform) {
			case "weibo":
				name = getString(R.string.sina);
				break;
			case "wechat":
				name = getString(R.string.weixin);
				break;
			case "qq":
				name = getString(R.string.qq);
				break;
		}
		new ConfirmDialogBuilder(this)
				.setContent("您确认要解除" + name + "绑定吗？")
				.setConfirmText(getString(R.string.out_bind))
				.setCancelText(getString(R.string.cancel))
				.setConfirmListener(new DialogButtonListener() {
					@Override
					public void onClick(ConfirmDialogBuilder dialog) {
						dialog.dismiss();
						switch (platform) {
							case "weibo":
								presenter.unbindWeibo();
								break;
							case "wechat":
								presenter.unbindWechat();
								break;
							case "qq":
								presenter.unbindQq();
								break;
						}
					}
				})
				.show();
	}


	// Platform codes: 1 = QQ, 3 = WeChat, 5 = Weibo
	private void bindPlatform(String platform) {
		// A platform string other than the three listed starts no login.
		switch (platform) {
			case "weibo":
				LoginUtil.login(this, 5, loginListener, false);
				break;
			case "wechat":
				LoginUtil.login(this, 3, loginListener, false);
				break;
			case "qq":
				LoginUtil.login(this, 1, loginListener, false);
				break;
		}
	}


	/**
	 * One listener instance is shared by all three login calls. The result's platform code, not
	 * the button pressed, decides which bind call receives the openid.
	 */
	final LoginListener loginListener = new LoginListener() {

		@Override
		public void loginSuccess(LoginResult result) {
			LogUtil.log("登录成功：" + result.toString());
			// These cases must match the codes passed to LoginUtil.login in bindPlatform. An
			// unmatched code is dropped silently.
			switch (result.getPlatform()) {
				case 1:
					presenter.bindQq(result.getToken().getOpenid());
					break;
				case 3:
					presenter.bindWechat(result.getToken().getOpenid());
					break;
				case 5:
					presenter.bindWeibo(result.getToken().getOpenid());
					break;

			}
		}

		@Override
		public void loginFailure(Exception e) {
			ToastUtil.getInstance().show("登录失败");
			Log.i("TAG", "登录失败");
		}

		@Override
		public void loginCancel() {
			ToastUtil.getInstance().show("登录取消");
			Log.i("TAG", "登录取消");
		}
	};
}
