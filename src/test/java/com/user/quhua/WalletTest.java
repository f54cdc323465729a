/*
 * Covers the paid parts of my page: buying a coin package and VIP through the pay popup, the VIP
 * page for a guest, a user and a member, the H5 task center and its calls to native code,
 * check-in, and two placeholder buttons. Payments go through PayMethodPopup with the Alipay
 * option. PayTask.setNextResultStatus decides whether the next payment reports paid; otherwise the
 * payment ends with a cancel toast. Helpers find the pay popup only while it shows, read one text
 * view from each visible list row, and read the last script the web view ran.
 */
package com.user.quhua;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.PurchaseVipActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.ad.SplashActivity;
import com.user.quhua.fragment.HomeTaskFragment;
import com.user.quhua.popupwindow.PayMethodPopup;
import com.user.quhua.util.SPUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleTable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 68-72: coins, VIP, the H5 task center, check-in and the points placeholders. */
public class WalletTest extends AppCase {

    /** The app on my page. */
    private static MainActivity myPage() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rbMyself).performClick();
        // settle lets my page be built before its buttons are looked up.
        settle();
        return main;
    }

    private static PayMethodPopup payPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null unless the latest popup is a pay popup that is showing, so tests can assert
        // that no popup opened.
        return popup instanceof PayMethodPopup && popup.isShowing() ? (PayMethodPopup) popup : null;
    }

    /** Chooses Alipay in the open pay popup and pays. */
    private static void payWithAlipay(PayMethodPopup popup) {
        ((RadioButton) popup.findViewById(R.id.rbAli)).setChecked(true);
        popup.findViewById(R.id.btnPay).performClick();
        // Paying closes the popup at once, before any payment answer comes.
        assertFalse(popup.isShowing());
    }

    private static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of the list are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static String lastJs(UZWebView web) {
        // String.valueOf turns a missing script into the text null, so later contains checks do
        // not throw.
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void coinPackageIsOrderedUnpaidThenPaidWhenBillingSaysSo() {
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnMyWallet).performClick();
        WalletActivity wallet = follow(main, WalletActivity.class);
        RecyclerView grid = wallet.findViewById(R.id.recycler);
        // Six packages are bound; the first one is selected and priced at 6.
        await(() -> grid.getChildCount() == 6);
        assertTrue(shows(wallet, "￥ 6"));
        // The second package costs 30 and gives 300 coins; the popup shows its price as 30.0.
        grid.getChildAt(1).performClick();
        assertTrue(shows(wallet, "￥ 30"));
        // The pay button is the second child of the row that holds the total price.
        View payNow = ((ViewGroup) wallet.findViewById(R.id.totalPrice).getParent()).getChildAt(1);
        payNow.performClick();
        PayMethodPopup popup = payPopup();
        assertEquals("300 金币", popup.xCoinNumText.getText().toString());
        assertEquals("30.0", popup.priceText.getText().toString());
        // The server makes the order; the billing stand-in answers unpaid.
        payWithAlipay(popup);
        await(() -> "用户中途取消".equals(lastToast()));
        // Paid this time: the app's success path runs.
        PayTask.setNextResultStatus(PayTask.PAID);
        // The same pay button reopens the popup for another payment, and the wallet stays open
        // after success.
        payNow.performClick();
        payWithAlipay(payPopup());
        await(() -> "支付成功".equals(lastToast()));
        assertFalse(wallet.isFinishing());
    }

    @Test
    public void vipPageListsVipPackagesAndBothPayButtonsOpenThePayPopup() {
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.vipBuy).performClick();
        PurchaseVipActivity vip = follow(main, PurchaseVipActivity.class);
        RecyclerView list = vip.findViewById(R.id.recycler);
        // Only the VIP packages, one a row.
        await(() -> list.getChildCount() >= 2);
        // Only the first two rows are compared.
        assertEquals(Arrays.asList("VIP月卡", "VIP季卡"), rows(list, R.id.tvTitle).subList(0, 2));
        assertTrue(shows(vip, "您还不是VIP会员"));
        // Of the six bound views only the two pay buttons act.
        for (int id : new int[]{R.id.imgHead, R.id.tvNickname, R.id.tvVipInfo, R.id.tvNoLogin}) {
            // Each tap is settled and must leave no pay popup behind.
            vip.findViewById(id).performClick();
            settle();
            assertNull(payPopup());
        }
        vip.findViewById(R.id.btnTopRight).performClick();
        assertNotNull(payPopup());
        // The popup is dismissed so that the next payPopup call sees the popup from the other
        // button.
        payPopup().dismiss();
        settle();
        vip.findViewById(R.id.btnPurchaseVip).performClick();
        PayMethodPopup popup = payPopup();
        // The first VIP package is selected by default and priced at 25.0.
        assertEquals("VIP月卡", popup.xCoinNumText.getText().toString());
        assertEquals("25.0", popup.priceText.getText().toString());
        PayTask.setNextResultStatus(PayTask.PAID);
        payWithAlipay(popup);
        await(() -> "支付成功".equals(lastToast()));
    }

    @Test
    public void vipPayWithoutLoginOpensLogin() {
        PurchaseVipActivity vip = launch(PurchaseVipActivity.class);
        await(() -> shows(vip, "VIP月卡"));
        // Without a sign-in the no-login text shows, and paying leads to login with no pay popup.
        assertTrue(vip.findViewById(R.id.tvNoLogin).isShown());
        vip.findViewById(R.id.btnPurchaseVip).performClick();
        follow(vip, LoginActivity.class);
        assertNull(payPopup());
    }

    @Test
    public void vipMemberSeesTheDateAndTheRenewButton() {
        // This account signs in as a VIP member, so the page shows the end date and labels the
        // button for renewal.
        signIn("13800000003", "qwerty");
        PurchaseVipActivity vip = launch(PurchaseVipActivity.class);
        await(() -> shows(vip, "VIP会员有效期至"));
        assertEquals(vip.getString(R.string.continue_join_vip),
                ((TextView) vip.findViewById(R.id.btnPurchaseVip)).getText().toString());
    }

    @Test
    public void taskCenterTabLoadsThePageWhoseCallsReachTheTaskTools() {
        signIn();
        // From the start: the splash sets up the ad networks the reward video needs.
        MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        // The task fragment is found among the manager's fragments; get throws if none is
        // attached.
        HomeTaskFragment tasks = (HomeTaskFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeTaskFragment).findFirst().get();
        UZWebView web = tasks.webView.getSuperWebview();
        // Shown again after its first showing, the tab tells the page, which stays.
        main.findViewById(R.id.rbBookshelf).performClick();
        main.findViewById(R.id.rbMyself).performClick();
        settle();
        main.findViewById(R.id.rbBookshelf).performClick();
        assertEquals("window.uzEvent && uzEvent(\"viewappear\", null)", shadowOf(web).getLastEvaluatedJavascript());
        // The loaded page keeps its address, with a t query parameter appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://h5.example/h5/h5_hometask.html?t="));
        // The page reaches native code through the JavaScript interface named uzmap; call takes
        // the module, the method, JSON arguments and a callback id.
        ModuleTable bridge = (ModuleTable) shadowOf(web).getJavascriptInterface("uzmap");
        // The page reads the session, and asks for the service QQ number.
        assertEquals("\"" + SPUtil.getToken() + "\"", bridge.call("Session", "getToken_sync", "{}", 1));
        bridge.call("TaskTools", "addQQ", "{}", 2);
        // The copy is confirmed with a toast, and the number is put on the clipboard.
        await(() -> "客服QQ号已复制，请到QQ去添加客服".equals(lastToast()));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clip.getText().toString());
        // A reward video shown before it loads answers an error; loaded, it plays.
        bridge.call("TaskTools", "showTaskVideo", "{}", 3);
        // A callback carries the id of the call that caused it, 3 here.
        await(() -> lastJs(web).contains("uzCallback(3, {\"msg\":\"激励视频未加载\"}"));
        bridge.call("TaskTools", "loadTaskVideo", "{}", 4);
        await(() -> lastJs(web).contains("uzCallback(4, {\"type\":2"));
        // Shown, it plays to its end; the page hears each step on the load call, the last "closed".
        bridge.call("TaskTools", "showTaskVideo", "{}", 5);
        await(() -> lastJs(web).contains("uzCallback(4, {\"type\":8"));
        // The wallet opens from the page.
        bridge.call("TaskTools", "openWalletActivity", "{}", 6);
        // openWalletActivity starts the wallet from the main screen.
        follow(main, WalletActivity.class);
    }

    @Test
    public void checkInOnMyPageOpensTheTaskCenterTab() {
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnCheckIn).performClick();
        settle();
        // Item 3 is the task center, which sits under the bookshelf radio button.
        assertEquals(3, main.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rbBookshelf)).isChecked());
    }

    @Test
    public void pointsAndTaskButtonsSayComingSoon() {
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnIntegral).performClick();
        assertEquals("敬请期待", lastToast());
        // settle lets the first toast go before the second button is tapped.
        settle();
        main.findViewById(R.id.btnTask).performClick();
        assertEquals("敬请期待!", lastToast());
        // Neither placeholder starts a screen; they differ only in the toast text.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
