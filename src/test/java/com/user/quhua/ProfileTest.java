/*
 * Robolectric tests for my page, profile editing, account and security, settings, and an author's
 * own works. Screens are driven through tap, which idles the main looper after each click so
 * posted work runs as it would between real taps. Results are checked three ways: against the
 * views, against the user stored by SPUtil, and against the server through the Http api.
 * Verification codes are read back from the test server with ApiServer.lastVerifyCode. Picture
 * pickers and permission requests are answered through the activity's shadow.
 */
package com.user.quhua;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.user.quhua.activity.BindPhoneActivity;
import com.user.quhua.activity.ChangeBindPhoneActivity;
import com.user.quhua.activity.ChangePwdActivity;
import com.user.quhua.activity.DeleteAccountActivity;
import com.user.quhua.activity.EditNicknameSexSummeryActivity;
import com.user.quhua.activity.EditUserInfoActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.ManagerSafeActivity;
import com.user.quhua.activity.OwnWorksActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.base.App;
import com.user.quhua.fragment.HomeMyselfFragment;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 58-67: my page, profile, account safety, settings and own works. */
public class ProfileTest extends AppCase {

    /** The my tab of the main screen, as its bottom tab opens it. */
    private static View myPage(MainActivity main) {
        // Besides waiting for the fragment to exist and have a view, the wait requires it to be
        // resumed, so the returned view is that of the visible, resumed tab.
        tap(main.findViewById(R.id.rbMyself));
        await(() -> myself(main) != null && myself(main).getView() != null && myself(main).isResumed());
        return myself(main).getView();
    }

    private static Fragment myself(MainActivity main) {
        // Returns the first HomeMyselfFragment the manager holds, or null before the tab has
        // created it; the wait in myPage covers the null case.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMyselfFragment) {
                return f;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Uses the decor view so any view in the activity's window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, after which the main looper runs as it does between a user's taps. */
    private static void tap(View view) {
        view.performClick();
        // Without this idle, work the click posts to the main thread would not have run when the
        // next assertion reads the screen.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static AlertDialog latestAlert() {
        // getLatestAlertDialog may be null, or may be an older dismissed dialog, so the wait
        // requires a showing one.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static UserHomeEntity homeOnServer(UserEntity user) {
        // getIdnumber must hold a decimal number, or parseLong throws.
        return Http.getInstance().getApi().getUserHome(user.getToken(), Long.parseLong(user.getIdnumber())).blockingFirst().getData();
    }

    private static int loginCode(String phone, String password) {
        // Tests treat a code of 200 as a successful login.
        return Http.getInstance().getApi().login(phone, password).blockingFirst().getCode();
    }

    /** Settings, then account and security, loaded from the server. */
    private static ManagerSafeActivity openAccountSafe() {
        // Opens the settings screen directly and settles so that the security screen's server data
        // has arrived.
        SetActivity settings = launch(SetActivity.class);
        tap(settings.findViewById(R.id.btnManageAndSafe));
        ManagerSafeActivity safe = follow(settings, ManagerSafeActivity.class);
        settle();
        return safe;
    }

    // ---------------------------------------------------------------- 58, 59, 67: my page

    @Test
    public void myPageShowsTheProfileAndTheServersCounts() {
        signIn("13800000002", "abcdef");
        View page = myPage(launch(MainActivity.class));
        // The coin count reaching "20" shows that the server's data has replaced the placeholders.
        await(() -> "20".equals(text(page, R.id.tvCoinNum)));
        assertEquals("画师阿青", text(page, R.id.tvNickname));
        assertEquals("ID：10002", text(page, R.id.tvUserID));
        assertEquals("2", text(page, R.id.tvFansNum));
        assertEquals("2", text(page, R.id.tvWorksNum));
        assertEquals("120", text(page, R.id.tvIntegralNum));
        assertEquals("《星河旅人》作者", text(page, R.id.tvAutograph));
        // The works button is visible for this account.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnWorks).getVisibility());
    }

    @Test
    public void aGuestsPageShowsPlaceholdersAndItsGatedButtonsOpenLogin() {
        // No sign-in here, so the page shows guest placeholders and the wallet button leads to
        // login.
        MainActivity main = launch(MainActivity.class);
        View page = myPage(main);
        assertEquals("欢迎来到趣话漫画", text(page, R.id.tvNickname));
        assertEquals("您还未登录", text(page, R.id.tvUserID));
        assertEquals(View.GONE, page.findViewById(R.id.btnWorks).getVisibility());
        tap(page.findViewById(R.id.btnMyWallet));
        follow(main, LoginActivity.class);
    }

    @Test
    public void officialAccountsCopyTheWeChatNameAndOpenWeibo() {
        // Registers a launcher activity for the messaging app's package, so the package manager
        // resolves it as installed.
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), weChat);
        MainActivity main = launch(MainActivity.class);
        View page = myPage(main);
        tap(page.findViewById(R.id.btnMyWeiXin));
        // The account name is copied to the clipboard before the dialog is even shown.
        assertEquals("趣话漫画", main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = latestAlert();
        assertEquals("公众号名称已复制，是否打开微信去关注？", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming starts an activity in that package.
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        tap(page.findViewById(R.id.btnMySina));
        // The second button opens a web page, and only its data string is checked.
        assertEquals("https://m.weibo.cn/u/0000000000?jumpfrom=weibocom", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAuthorSeesTheirOwnWorks() {
        signIn("13800000002", "abcdef");
        MainActivity main = launch(MainActivity.class);
        View page = myPage(main);
        // The works button is awaited because it is hidden for guests and only shown once this
        // account's data has loaded.
        await(() -> page.findViewById(R.id.btnWorks).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.btnWorks));
        OwnWorksActivity works = follow(main, OwnWorksActivity.class);
        await(() -> shows(works, "星河旅人") && shows(works, "晚风与猫"));
        // A work by another author is not listed.
        assertFalse(shows(works, "学园日常"));
    }

    // ---------------------------------------------------------------- 60, 61: profile

    /** The picture chosen in the picker the screen opened, handed back as the picker does. */
    private static void pickPicture(Activity activity) throws IOException {
        // Must follow the click that started the picker, or there is no pending result intent. A
        // few bytes go into a cache file, which is wrapped in a LocalMedia with an image mime type
        // and handed back as RESULT_OK through PictureSelector's result extras, as the picker
        // itself does.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static EditUserInfoActivity openEditUserInfo() {
        MainActivity main = launch(MainActivity.class);
        tap(myPage(main).findViewById(R.id.imgHead));
        return follow(main, EditUserInfoActivity.class);
    }

    private static void chooseFromAlbum(EditUserInfoActivity edit, int button) {
        // The edit button opens a popup, and its album button starts the picker.
        tap(edit.findViewById(button));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btnMyAlbum));
    }

    @Test
    public void aNewAvatarIsUploadedAndBecomesTheProfilePicture() throws IOException {
        UserEntity user = signIn();
        // Both permissions are granted beforehand, so the picker opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserInfoActivity edit = openEditUserInfo();
        assertEquals("10001", text(edit, R.id.tvID));
        chooseFromAlbum(edit, R.id.btnEditAvatar);
        pickPicture(edit);
        // The stored thumbnail switches to an uploaded path, and the server's userface must equal
        // it.
        await(() -> SPUtil.getUser().getThumb().contains("/upload/"));
        assertEquals(SPUtil.getUser().getThumb(), homeOnServer(user).getUserface());
    }

    @Test
    public void aNewBackgroundGoesToTheCoverAndLeavesTheAvatar() throws IOException {
        UserEntity user = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserInfoActivity edit = openEditUserInfo();
        chooseFromAlbum(edit, R.id.btnbg);
        pickPicture(edit);
        // Only the cover changes: the avatar stays the same both on the server and in the stored
        // user.
        await(() -> homeOnServer(user).getCover_img().contains("/upload/"));
        assertEquals(user.getThumb(), homeOnServer(user).getUserface());
        assertEquals(user.getThumb(), SPUtil.getUser().getThumb());
    }

    @Test
    public void aRefusedPermissionSaysSoAndOpensTheAppSettings() {
        signIn();
        EditUserInfoActivity edit = openEditUserInfo();
        chooseFromAlbum(edit, R.id.btnEditAvatar);
        // With no permissions granted, the screen requests them, and the test answers both as
        // denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限，无法打开！", lastToast());
        // A denial toasts and sends the user to the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() {
        UserEntity user = signIn();
        // Opened directly, so it reads the signed-in user saved by signIn.
        EditUserInfoActivity edit = launch(EditUserInfoActivity.class);
        assertEquals("小明", text(edit, R.id.tvNickname));
        tap(edit.findViewById(R.id.btnEditNickname));
        EditNicknameSexSummeryActivity nick = follow(edit, EditNicknameSexSummeryActivity.class);
        type(nick, R.id.etNickName, "大明");
        // The counter shows characters used out of a limit of 9, here 2 of 9.
        assertEquals("(2/9)", text(nick, R.id.tvEditNum));
        tap(nick.findViewById(R.id.btnEditSave));
        await(nick::isFinishing);
        assertEquals("大明", SPUtil.getUser().getNickname());
        // The saved nickname reaches both the stored user and the server's username.
        assertEquals("大明", homeOnServer(user).getUsername());
    }

    @Test
    public void aNicknameOrSignatureOverItsLimitIsUndone() {
        signIn();
        EditUserInfoActivity edit = launch(EditUserInfoActivity.class);
        tap(edit.findViewById(R.id.btnEditNickname));
        EditNicknameSexSummeryActivity nick = follow(edit, EditNicknameSexSummeryActivity.class);
        type(nick, R.id.etNickName, "一二三四五六七八九");
        ((EditText) nick.findViewById(R.id.etNickName)).append("十");
        assertEquals("一二三四五六七八九", text(nick, R.id.etNickName));
        assertEquals("(9/9)", text(nick, R.id.tvEditNum));

        // The signature editor is prefilled from App, so a 22-character signature is set there
        // first, and a 23rd character appended to it is undone.
        App.getInstance().setSign("一二三四五六七八九十一二三四五六七八九十一二");
        tap(edit.findViewById(R.id.btnEditAutograph));
        EditNicknameSexSummeryActivity sign = follow(edit, EditNicknameSexSummeryActivity.class);
        ((EditText) sign.findViewById(R.id.etSummery)).append("三");
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二", text(sign, R.id.etSummery));
    }

    @Test
    public void sexIsSentWhenTickedAndTheSignatureOnSave() {
        UserEntity user = signIn();
        EditUserInfoActivity edit = launch(EditUserInfoActivity.class);
        tap(edit.findViewById(R.id.btnEditSex));
        EditNicknameSexSummeryActivity sex = follow(edit, EditNicknameSexSummeryActivity.class);
        // Ticking a sex saves at once and closes the editor, with no save button, and a fresh
        // login returns the new value 2.
        tap(sex.findViewById(R.id.rbWoman));
        await(sex::isFinishing);
        assertEquals(2, SPUtil.getUser().getSex());
        assertEquals(2, Http.getInstance().getApi().login("13800000001", "123456").blockingFirst().getData().getSex());

        tap(edit.findViewById(R.id.btnEditAutograph));
        EditNicknameSexSummeryActivity sign = follow(edit, EditNicknameSexSummeryActivity.class);
        type(sign, R.id.etSummery, "周末去看展");
        // The signature, unlike sex, is only sent when save is tapped.
        tap(sign.findViewById(R.id.btnEditSave));
        await(sign::isFinishing);
        assertEquals("周末去看展", homeOnServer(user).getSign());
    }

    // ---------------------------------------------------------------- 62-64: account and security

    @Test
    public void qqCanBeUnboundAndWeChatBound() {
        signIn("13800000003", "qwerty");
        ManagerSafeActivity safe = openAccountSafe();
        // This account has QQ bound, shown as the option to unbind, and WeChat unbound.
        await(() -> "解除绑定".equals(text(safe, R.id.tvQQStatus)));
        assertEquals("未绑定", text(safe, R.id.tvWXStatus));
        // Unbinding asks for confirmation, while binding WeChat afterwards does not.
        tap(safe.findViewById(R.id.btnQQ));
        AlertDialog dialog = latestAlert();
        assertEquals("您确认要解除QQ绑定吗？", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> "未绑定".equals(text(safe, R.id.tvQQStatus)));
        assertEquals("解绑成功", lastToast());
        tap(safe.findViewById(R.id.btnWX));
        await(() -> "解除绑定".equals(text(safe, R.id.tvWXStatus)));
    }

    @Test
    public void aBoundPhoneIsChangedWithACodeSentToTheNewNumber() {
        signIn();
        ManagerSafeActivity safe = openAccountSafe();
        await(() -> "13800000001".equals(text(safe, R.id.tvTelStatus)));
        tap(safe.findViewById(R.id.btnPhoneTel));
        ChangeBindPhoneActivity change = follow(safe, ChangeBindPhoneActivity.class);
        assertEquals("13800000001", text(change, R.id.tvTel));
        // The change screen shows the current number, and finishing it moves on to binding the new
        // number.
        tap(change.findViewById(R.id.btnFinish));
        BindPhoneActivity bind = follow(change, BindPhoneActivity.class);
        type(bind, R.id.etTel, "13900000001");
        tap(bind.findViewById(R.id.btnGetCode));
        await(() -> "验证码已发送".equals(lastToast()));
        // The code is taken from the test server for the new number, which shows that it was sent
        // there.
        type(bind, R.id.etCode, ApiServer.lastVerifyCode("13900000001"));
        type(bind, R.id.etPassword, "newpass1");
        type(bind, R.id.etAgainPassword, "newpass1");
        tap(bind.findViewById(R.id.btnBind));
        await(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertEquals("13900000001", SPUtil.getUser().getMobile());
        // A login with the new number and new password succeeds.
        assertEquals(200, loginCode("13900000001", "newpass1"));
    }

    @Test
    public void anAccountWithoutAPhoneMustBindOneBeforeChangingThePassword() {
        // A third-party login makes an account with no phone, and it is stored directly, without
        // signIn.
        UserEntity platform = Http.getInstance().getApi().ssoLogin("qq_someone", null, null).blockingFirst().getData();
        SPUtil.saveUser(platform);
        ManagerSafeActivity safe = openAccountSafe();
        tap(safe.findViewById(R.id.btnChangePwd));
        // Without a bound phone, changing the password only toasts.
        assertEquals("请先绑定手机号", lastToast());
        tap(safe.findViewById(R.id.btnPhoneTel));
        BindPhoneActivity bind = follow(safe, BindPhoneActivity.class);
        // A seven-digit number is rejected on the device, so no code is ever generated for it.
        type(bind, R.id.etTel, "1390000");
        tap(bind.findViewById(R.id.btnGetCode));
        assertEquals("手机号格式不正确", lastToast());
        assertNull(ApiServer.lastVerifyCode("1390000"));
    }

    @Test
    public void thePasswordIsChangedWithACodeSentToTheBoundPhone() {
        signIn();
        ManagerSafeActivity safe = openAccountSafe();
        await(() -> "13800000001".equals(text(safe, R.id.tvTelStatus)));
        tap(safe.findViewById(R.id.btnChangePwd));
        ChangePwdActivity change = follow(safe, ChangePwdActivity.class);
        tap(change.findViewById(R.id.btnConfirmChange));
        // Confirming with no code is refused before any request is made.
        assertEquals("请输入验证码", lastToast());
        tap(change.findViewById(R.id.btnGetCode));
        await(() -> "验证码已发送".equals(lastToast()));
        // The code sent to the bound phone is read back and entered together with the new password
        // twice.
        type(change, R.id.etCode, ApiServer.lastVerifyCode("13800000001"));
        type(change, R.id.etPassword, "newpass1");
        type(change, R.id.etAgainPassword, "newpass1");
        tap(change.findViewById(R.id.btnConfirmChange));
        await(change::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertEquals(200, loginCode("13800000001", "newpass1"));
    }

    // ---------------------------------------------------------------- 65, 66: settings

    @Test
    public void logOutForgetsTheUser() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        tap(myPage(main).findViewById(R.id.btnSet));
        SetActivity settings = follow(main, SetActivity.class);
        View logout = settings.findViewById(R.id.btnLogout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // A plain click with no looper idle: the toast, the finish and the cleared user all happen
        // within the click itself.
        logout.performClick();
        assertEquals("已退出账号", lastToast());
        assertTrue(settings.isFinishing());
        assertNull(SPUtil.getUser());
    }

    @Test
    public void deletingTheAccountNeedsAReasonAndAConfirmation() {
        signIn();
        SetActivity settings = launch(SetActivity.class);
        tap(settings.findViewById(R.id.btnDeleteAccount));
        DeleteAccountActivity delete = follow(settings, DeleteAccountActivity.class);
        tap(delete.findViewById(R.id.btnSend));
        // An empty reason only toasts and opens no dialog.
        assertEquals("请输入内容", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
        type(delete, R.id.etContent, "不再使用了");
        tap(delete.findViewById(R.id.btnSend));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This confirmation is an appcompat AlertDialog, so the framework AlertDialog shadow does
        // not record it and the generic latest dialog is cast instead.
        tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已提交！我们将在2-5个工作日审核", lastToast());
        assertTrue(delete.isFinishing());
        // After the request is sent the account can still log in, since the request only goes for
        // review.
        assertEquals(200, loginCode("13800000001", "123456"));
    }
}
