/*
 * Drives the account screens through real taps against the local API server. Each test opens
 * LoginActivity through its start intent, or another screen, then types into fields, taps, and
 * polls the looper until a toast, a finishing activity or a started activity appears. Results are
 * checked in the user SPUtil stores and, where it matters, by calling the server again through the
 * app's own Http client. AppCase resets the server before each test, so accounts such as
 * 13800000001 with password 123456 start from the same state every time.
 */
package com.user.quhua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.user.quhua.activity.ImproveUserInfoActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.ManagerSafeActivity;
import com.user.quhua.activity.RegisterOrFindActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.activity.SetPasswordActivity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 50-57: logging in, registering, passwords and an expired session. */
public class AccountTest extends AppCase {

    /** Opens the login screen through its own start, as every login-gated button does. */
    private static LoginActivity openLogin() {
        LoginActivity.start(RuntimeEnvironment.getApplication());
        // start only records the intent on the application, and launching that recorded intent
        // runs LoginActivity with whatever extras start put in.
        return launch(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A tap, after which the main looper runs as it does between a user's taps. */
    private static void tap(View view) {
        view.performClick();
        // Runs the work the click posted, such as starting a request or showing a toast, before
        // the test looks at the screen.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) {
        // Only the newest toast counts, so a later toast with other text hides a matching one and
        // the wait fails after ten seconds.
        await(() -> text.equals(lastToast()));
    }

    /** Sends a code from the code page and types it in. */
    private static void codeLogin(LoginActivity login, String phone) {
        // Switches the login screen to its code page before the code fields are used.
        tap(login.findViewById(R.id.btnVerifyLogin));
        type(login, R.id.etVerifyAccount, phone);
        tap(login.findViewById(R.id.btnGetVerifyCode));
        // Waits for the send to finish so the server has a code to hand back for this number.
        awaitToast("验证码发送成功");
        type(login, R.id.etVerifyCode, ApiServer.lastVerifyCode(phone));
        tap(login.findViewById(R.id.btnViewVerifyLogin));
    }

    @Test
    public void passwordLoginStoresTheUserAndUploadsTheDeviceToken() {
        LoginActivity login = openLogin();
        type(login, R.id.etAccount, "13800000001");
        type(login, R.id.etPassword, "123456");
        tap(login.findViewById(R.id.btnLogin));
        // isFinishing turns true when a successful login closes the screen.
        await(login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals("小明", SPUtil.getUser().getNickname());
        // The device-token flag is set asynchronously after login, so it gets its own wait instead
        // of being read right away.
        await(() -> (Boolean) SPUtil.get(login, "update_device_token", false));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsTheScreen() {
        LoginActivity login = openLogin();
        type(login, R.id.etAccount, "13800000001");
        type(login, R.id.etPassword, "654321");
        tap(login.findViewById(R.id.btnLogin));
        awaitToast("密码错误");
        // A failed login leaves the screen open and stores no user.
        assertFalse(login.isFinishing());
        assertNull(SPUtil.getUser());
    }

    @Test
    public void codeLoginSignsInWithTheCodeTheServerSent() {
        LoginActivity login = openLogin();
        codeLogin(login, "13800000001");
        await(login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals("13800000001", SPUtil.getUser().getMobile());
    }

    @Test
    public void codeLoginRefusesABadNumberAndAWrongCode() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.btnVerifyLogin));
        // Keeps the button text so the later check can show the refused request did not change it.
        String label = text(login, R.id.btnGetVerifyCode);
        type(login, R.id.etVerifyAccount, "1380000");
        tap(login.findViewById(R.id.btnGetVerifyCode));
        awaitToast("手机号格式不正确");
        // The same label and a still-enabled button show the bad number started nothing on the
        // code button.
        assertEquals(label, text(login, R.id.btnGetVerifyCode));
        assertTrue(login.findViewById(R.id.btnGetVerifyCode).isEnabled());

        type(login, R.id.etVerifyAccount, "13800000001");
        // The server never sent this code, so the login must fail with the server's code error.
        type(login, R.id.etVerifyCode, "0000x");
        tap(login.findViewById(R.id.btnViewVerifyLogin));
        awaitToast("验证码错误");
        assertNull(SPUtil.getUser());
    }

    /** Signs in with WeChat, installed on the device, as a new platform account. */
    private static ImproveUserInfoActivity weChatLogin(LoginActivity login) {
        View button = login.findViewById(R.id.btnWeiXinLogin);
        // The button shows only when the package is installed, which is why the caller installs it
        // first.
        assertEquals(View.VISIBLE, button.getVisibility());
        // No idling after the click: follow's await runs the looper until the next activity has
        // started.
        button.performClick();
        // A new platform account is sent on to the profile screen instead of going straight back.
        return follow(login, ImproveUserInfoActivity.class);
    }

    private static LoginActivity openLoginWithWeChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under this name with the shadow package manager is all it takes
        // for the installed check to pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        return openLogin();
    }

    @Test
    public void weChatLoginOfANewAccountGoesOnToCompleteTheProfile() {
        LoginActivity login = openLoginWithWeChatInstalled();
        weChatLogin(login);
        // The login screen closes as the profile screen starts.
        assertTrue(login.isFinishing());
        // The stored user for this sign-in has no mobile number and type 1.
        assertEquals("", SPUtil.getUser().getMobile());
        assertEquals(1, SPUtil.getUser().getType());
    }

    @Test
    public void registeringHandsTheNewNumberBackToLogin() {
        LoginActivity login = openLogin();
        // Register and find-password share RegisterOrFindActivity, and the title shows which mode
        // it opened in.
        tap(login.findViewById(R.id.btnRegister));
        RegisterOrFindActivity register = follow(login, RegisterOrFindActivity.class);
        assertEquals("注册", text(register, R.id.tvTitle));
        type(register, R.id.etTel, "13900000009");
        tap(register.findViewById(R.id.btnGetCode));
        awaitToast("验证码已发送");
        type(register, R.id.etCode, ApiServer.lastVerifyCode("13900000009"));
        type(register, R.id.etPassword, "secret9");
        type(register, R.id.etAgainPassword, "secret9");
        tap(register.findViewById(R.id.btnSubmit));
        await(register::isFinishing);
        assertEquals("注册成功", lastToast());
        // After registering, the new number comes back into the login screen's account field.
        assertEquals("13900000009", text(login, R.id.etAccount));
        assertEquals("13900000009", SPUtil.getUser().getMobile());
    }

    @Test
    public void registerScreenRefusesABadNumberATakenNumberAndUnequalPasswords() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.btnRegister));
        RegisterOrFindActivity register = follow(login, RegisterOrFindActivity.class);
        type(register, R.id.etTel, "1390000");
        tap(register.findViewById(R.id.btnGetCode));
        // Read at once, without waiting, because the format check runs in the app before any
        // request is made.
        assertEquals("手机号格式不正确", lastToast());
        type(register, R.id.etTel, "13800000002");
        tap(register.findViewById(R.id.btnGetCode));
        awaitToast("该手机号已注册");
        // A number that is already taken gets no code from the server.
        assertNull(ApiServer.lastVerifyCode("13800000002"));
        type(register, R.id.etTel, "13900000009");
        // The code does not matter here: unequal passwords are refused before the submit reaches
        // the server, so the screen stays open.
        type(register, R.id.etCode, "1234");
        type(register, R.id.etPassword, "secret9");
        type(register, R.id.etAgainPassword, "secret8");
        tap(register.findViewById(R.id.btnSubmit));
        assertEquals("两次输入的密码不一致", lastToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void resettingAForgottenPasswordLetsTheNewOneLogIn() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.btnFindPwd));
        RegisterOrFindActivity find = follow(login, RegisterOrFindActivity.class);
        assertEquals("找回密码", text(find, R.id.tvTitle));
        type(find, R.id.etTel, "13800000001");
        tap(find.findViewById(R.id.btnGetCode));
        awaitToast("验证码已发送");
        type(find, R.id.etCode, ApiServer.lastVerifyCode("13800000001"));
        type(find, R.id.etPassword, "newpass1");
        type(find, R.id.etAgainPassword, "newpass1");
        tap(find.findViewById(R.id.btnSubmit));
        await(find::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // Only the password is typed, so the test relies on the account field holding the number
        // from the reset.
        type(login, R.id.etPassword, "newpass1");
        tap(login.findViewById(R.id.btnLogin));
        await(login::isFinishing);
        assertEquals("13800000001", SPUtil.getUser().getMobile());
    }

    @Test
    public void resettingWithAWrongCodeKeepsTheOldPassword() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.btnFindPwd));
        RegisterOrFindActivity find = follow(login, RegisterOrFindActivity.class);
        type(find, R.id.etTel, "13800000001");
        type(find, R.id.etCode, "99999");
        type(find, R.id.etPassword, "newpass1");
        type(find, R.id.etAgainPassword, "newpass1");
        tap(find.findViewById(R.id.btnSubmit));
        awaitToast("验证码错误");
        assertFalse(find.isFinishing());
        // Checks directly against the server that the old password still works after the refused
        // reset.
        assertEquals(200, Http.getInstance().getApi().login("13800000001", "123456").blockingFirst().getCode());
    }

    @Test
    public void codeLoginWithoutAPasswordOffersToSetOne() {
        LoginActivity login = openLogin();
        codeLogin(login, "13800000004");
        // After the code login the set-password offer arrives as an alert; 13800000004 is an
        // account the test expects to have no password.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置登录密码后，下次可以用手机号和密码登录", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        SetPasswordActivity set = follow(login, SetPasswordActivity.class);
        // An empty password is refused on the screen, and the screen stays open.
        tap(set.findViewById(R.id.btFinish));
        awaitToast("请输入密码");
        assertFalse(set.isFinishing());
        type(set, R.id.etPassword, "catlover");
        tap(set.findViewById(R.id.btFinish));
        await(set::isFinishing);
        assertEquals("登录成功", lastToast());
        // Confirms on the server that the new password logs in.
        assertEquals(200, Http.getInstance().getApi().login("13800000004", "catlover").blockingFirst().getCode());
    }

    @Test
    public void completingTheProfileSavesNicknameAndSexOnTheServer() {
        // Started first so the test can later check that it stayed open when the profile screen
        // closed.
        SetActivity from = launch(SetActivity.class);
        ImproveUserInfoActivity improve = weChatLogin(openLoginWithWeChatInstalled());
        type(improve, R.id.etNickName, "阿猫");
        tap(improve.findViewById(R.id.rbWoman));
        tap(improve.findViewById(R.id.btFinish));
        awaitToast("资料已保存");
        // Only this screen closes: the user is back where the sign-in started.
        assertTrue(improve.isFinishing() && !from.isFinishing());
        UserEntity user = SPUtil.getUser();
        assertEquals("阿猫", user.getNickname());
        // 2 is the value the test expects the woman button to store.
        assertEquals(2, user.getSex());
        // Reads the profile back from the server with the stored token and id, so the save is
        // checked beyond local storage.
        assertEquals("阿猫", Http.getInstance().getApi().getUserHome(user.getToken(), Long.parseLong(user.getIdnumber()))
                .blockingFirst().getData().getUsername());
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        signIn();
        // Resetting the server after sign-in makes it forget the stored token, and the app must
        // treat that as an expired session.
        server.reset();
        SetActivity settings = launch(SetActivity.class);
        tap(settings.findViewById(R.id.btnManageAndSafe));
        ManagerSafeActivity safe = follow(settings, ManagerSafeActivity.class);
        // The expiry dialog appears once the safety screen's request fails, and by then the stored
        // user has already been cleared.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已失效，请重新登录!", shadowOf(dialog).getMessage().toString());
        assertNull(SPUtil.getUser());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog leads to the login screen.
        follow(safe, LoginActivity.class);
    }
}
