/*
 * Drives the settings screen and the screens it opens through real clicks under Robolectric. It
 * checks what a guest and a signed-in user see, that cache files are deleted, that feedback is
 * checked before it is sent, and that switches keep their state on a new screen. Every test
 * reaches settings through openSettings, which launches the main screen, taps the my-page tab and
 * then its settings button, and takes the started screen. click pairs each tap with idling the
 * main looper, so posted work and started activities exist before an assertion runs.
 */
package com.user.quhua;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.aaabbbccc.webapp.H5GameActivity;
import com.user.quhua.activity.AboutOurActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.FeedbackActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.ProtocolActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.ad.SplashActivity;
import com.user.quhua.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;

import me.shaohui.shareutil.share.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 73-80: settings and what the app remembers. */
public class SettingsTest extends AppCase {

    /** Opens Settings the way the user does: the my page tab, then its settings button. */
    private static SetActivity openSettings() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rbMyself));
        click(main.findViewById(R.id.btnSet));
        // The settings button starts SetActivity rather than returning it, so follow is used to
        // hand back the screen that main started.
        return follow(main, SetActivity.class);
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs whatever the click handler posted to the main thread, so
        // toasts and started intents are recorded before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsOpenFromMyPageWithLogoutForASignedInUser() {
        // Signing in first is what makes the logout button visible; the guest test below checks
        // the opposite.
        signIn();
        SetActivity set = openSettings();
        assertEquals(View.VISIBLE, set.findViewById(R.id.btnLogout).getVisibility());
        assertTrue(shows(set, "意见反馈"));
    }

    @Test
    public void aGuestIsSentToLoginFromTheAccountRowsAndSeesNoLogout() {
        SetActivity set = openSettings();
        assertEquals(View.GONE, set.findViewById(R.id.btnLogout).getVisibility());
        // Each of the four account rows must send a guest to login. getNextStartedActivity
        // consumes the intent it returns, so every pass checks the activity started by its own
        // click.
        for (int row : new int[]{R.id.btnEditPersonInfo, R.id.btnManageAndSafe, R.id.btnFeedback, R.id.btnDeleteAccount}) {
            click(set.findViewById(row));
            assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws IOException {
        // Marking external storage as mounted lets the external cache folder be used for the
        // second file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetActivity set = openSettings();
        File cached = new File(set.getCacheDir(), "pages/1.jpg");
        File external = new File(set.getExternalCacheDir(), "ad.png");
        // All three steps must succeed for the check after the click to mean anything. The
        // subfolder is created first, so the cache holds a nested file and not only a top-level
        // one.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile() && external.createNewFile());
        click(set.findViewById(R.id.btnClearCache));
        // The toast is read straight after the click, but deletion is awaited, so the files may
        // disappear after the message appears.
        assertEquals("缓存已清除", lastToast());
        await(() -> !cached.exists() && !external.exists());
    }

    @Test
    public void feedbackIsSentToTheServerAndClosesTheScreen() {
        signIn();
        SetActivity set = openSettings();
        click(set.findViewById(R.id.btnFeedback));
        FeedbackActivity feedback = follow(set, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.etContent)).setText("阅读页希望能横屏");
        ((EditText) feedback.findViewById(R.id.etEmail)).setText("reader@example.com");
        click(feedback.findViewById(R.id.btnSend));
        // The send goes through the server, so the test waits for the screen to finish before it
        // reads the thank-you toast.
        await(feedback::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
    }

    @Test
    public void feedbackWithoutContentOrEmailIsNotSent() {
        signIn();
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback.findViewById(R.id.btnSend));
        // With both fields empty, the content check comes first, so its toast is shown even though
        // the email is also missing.
        assertEquals("请输入内容", lastToast());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("  很好看  ");
        // Content padded with spaces passes the content check, so the next missing field, the
        // email, is reported.
        click(feedback.findViewById(R.id.btnSend));
        assertEquals("请输入联系邮箱", lastToast());
        // settle gives any late work a chance to close the screen; the screen must still be open
        // after both refusals.
        settle();
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void shareTheAppHandsTheServersLinkToTheShareDialog() {
        // The last shown URL is static, so it is cleared first; otherwise a value left by an
        // earlier test could pass this check.
        ShareDialog.lastShownUrl = null;
        click(openSettings().findViewById(R.id.btnShare));
        // The expected link is the server's base URL followed by share.
        await(() -> (server.url() + "share").equals(ShareDialog.lastShownUrl));
    }

    @Test
    public void theAgreementAndThePrivacyPolicyOpenFromSettings() {
        SetActivity set = openSettings();
        // Both taps are made on the settings screen, which stays open after the agreement screen
        // is started.
        click(set.findViewById(R.id.btnProtocol));
        ProtocolActivity protocol = follow(set, ProtocolActivity.class);
        assertTrue(shows(protocol, "用户服务协议"));
        click(set.findViewById(R.id.btnPrivacy));
        H5GameActivity privacy = follow(set, H5GameActivity.class);
        // The privacy screen's WebView is the first child of the content frame, so the loaded page
        // is read from there.
        WebView page = (WebView) ((android.view.ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/page/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsTheAppAndItsVersion() {
        SetActivity set = openSettings();
        click(set.findViewById(R.id.btnAboutOur));
        AboutOurActivity about = follow(set, AboutOurActivity.class);
        assertTrue(shows(about, "趣话漫画"));
        // Both the app name and the version line are looked up as shown texts anywhere on the
        // screen.
        assertTrue(shows(about, "版本号：1"));
    }

    @Test
    public void aLoginHandsThePushDeviceTokenToTheServer() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        // The login returns before the token flag is stored, so the test polls the preference and
        // then checks that the login screen closed.
        await(() -> (boolean) SPUtil.get(login, "update_device_token", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void autoBuyAndReadingSettingsSurviveANewScreen() {
        // The auto-buy switch starts off.
        CompoundButton autoBuy = openSettings().findViewById(R.id.switchAutoBuyNextChapter);
        assertFalse(autoBuy.isChecked());
        click(autoBuy);
        // After one tap, a fresh SetActivity shows the switch on, so its state is read back from
        // storage and not from the old view.
        assertTrue(((CompoundButton) launch(SetActivity.class).findViewById(R.id.switchAutoBuyNextChapter)).isChecked());

        // The reader is opened from a main screen reached through the splash, the way the app
        // starts.
        MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        PopupWindow settings = readSettings(main);
        ((CompoundButton) settings.getContentView().findViewById(R.id.switchPage)).setChecked(false);
        ((CompoundButton) settings.getContentView().findViewById(R.id.switchNight)).setChecked(true);
        // A second reader is opened and its popup is read, so the switch states must come from
        // what the first popup saved.
        PopupWindow again = readSettings(main);
        assertFalse(((CompoundButton) again.getContentView().findViewById(R.id.switchPage)).isChecked());
        assertTrue(((CompoundButton) again.getContentView().findViewById(R.id.switchNight)).isChecked());
    }

    /** Opens a reader on a free chapter and its settings popup. */
    private static PopupWindow readSettings(MainActivity main) {
        // start is called with main as the context, so follow takes the reader from the activities
        // main started.
        ComicReadActivity.start(main, 1, 101);
        ComicReadActivity reader = follow(main, ComicReadActivity.class);
        click(reader.findViewById(R.id.btnSetting));
        // The popup is not a view inside the reader, so it is found as the latest popup window the
        // application recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
