/*
 * Drives the app's reading screens under Robolectric against a test server: a comic's page, its
 * chapter list and follow button, the reader's paging, settings and paid-chapter popup, chapter
 * comments, sharing, and reading history. Each test reaches real activities by taps and synthetic
 * touches, then checks both what is shown and what the server holds, read back through blocking
 * API calls made with the stored token. Private helpers find views by id, by exact text or by
 * class, collect fragment views, and take the newest window from the shadow window manager.
 * Helpers that open a screen wait until its data is shown before returning.
 */
package com.user.quhua;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.BookshelfActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.CommentsActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.ad.SplashActivity;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.fragment.ComicChapterListFragment;
import com.user.quhua.fragment.ComicIntroduceFragment;
import com.user.quhua.fragment.CommentsFragment;
import com.user.quhua.fragment.HistoryFragment;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.modules.PopWindow;
import com.user.quhua.popupwindow.WebPopupDialog;
import com.user.quhua.util.SPUtil;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleTable;

import me.shaohui.shareutil.share.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-29: a comic's page, reading, buying chapters, comments and history. */
public class ReadingTest extends AppCase {

    /** Lets the last click's re-enable run, so the next test's clicks are not swallowed. */
    @After
    public void finishClicks() {
        ShadowLooper.idleMainLooper();
    }

    /** The app from its launcher screen to the home tabs. */
    private static MainActivity startApp() {
        // Going through SplashActivity keeps the real launch path; follow returns the MainActivity
        // that the splash screen went on to start.
        return follow(launch(SplashActivity.class), MainActivity.class);
    }

    /** Opens a comic's page through its own start intent. */
    private static ComicThemeActivity openComic(Activity from, int comicId) {
        ComicThemeActivity.start(from, comicId);
        ComicThemeActivity page = follow(from, ComicThemeActivity.class);
        // The page counts as loaded only once tvHistory has text, because tests read its start or
        // continue label as soon as this returns.
        await(() -> text(page, R.id.tvHistory).length() > 0);
        return page;
    }

    /** Follows to the reader the screen started; its window then ends its enter animation. */
    private static ComicReadActivity read(Activity from, String title) {
        ComicReadActivity reader = follow(from, ComicReadActivity.class);
        // The end of the enter animation is signalled by hand here, so any reader work tied to
        // that callback runs before the wait below.
        reader.onEnterAnimationComplete();
        // Matching the title proves that the expected chapter's data has arrived, not only that
        // the screen opened.
        await(() -> title.equals(text(reader, R.id.tvTitle)));
        return reader;
    }

    /** Opens a chapter the way the home, history and chapter links do. */
    private static ComicReadActivity openReader(int workId, int chapterId, String title) {
        // Every call builds a fresh MainActivity through the splash screen, so one test can open
        // several readers, each from a new launch.
        MainActivity main = startApp();
        ComicReadActivity.start(main, workId, chapterId);
        return read(main, title);
    }

    /** My page's history button, as a signed-in user. */
    private static BookshelfActivity openHistory(MainActivity main) {
        // The history button sits on the My tab, so that tab is selected first; the caller must
        // already be signed in.
        tap(main, R.id.rbMyself);
        tap(main, R.id.btnLiShi);
        return follow(main, BookshelfActivity.class);
    }

    /** What the server holds for this chapter and the signed-in user: coins, and the price still to pay. */
    private static ComicContentEntity.PriceBean price(int workId, int chapterId) {
        // blockingFirst makes this synchronous, so the numbers are the server's at this moment:
        // getMyXcoin is the balance and getPrice is 0 once the chapter is owned.
        return Http.getInstance().getApi().getChapterPrice(SPUtil.getToken(), workId, chapterId).blockingFirst().getData();
    }

    private static String text(View root, int id) {
        // This fails fast: a NullPointerException if no view under root has the id, and a
        // ClassCastException if that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The pages the reader holds. */
    private static int pages(ComicReadActivity reader) {
        // This counts the adapter's data items, meaning pages loaded, not rows laid out on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) reader.findViewById(R.id.recycler)).getAdapter()).getData().size();
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the type is taken; get(0) throws if none has been added yet.
        return fragmentViews(activity, type).get(0);
    }

    /** The views of the activity's fragments of this type, in the order they were added. */
    private static List<View> fragmentViews(FragmentActivity activity, Class<? extends Fragment> type) {
        List<View> views = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // A fragment whose view is not created yet adds null here, which the comments test
                // waits out.
                views.add(f.getView());
            }
        }
        return views;
    }

    /** The text view showing exactly this text. */
    private static TextView labelled(View root, String text) {
        // A depth-first, pre-order search: the current view is checked before its children, so the
        // first match in child order wins, and null means no match. contentEquals compares
        // characters, so a styled CharSequence still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = labelled(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row showing this text. */
    private static View row(View root, String text) {
        View v = labelled(root, text);
        // The climb stops at the direct child of a RecyclerView, which is the row. Text that is
        // not found fails with a NullPointerException, and text outside any list climbs to a
        // parent that is not a View and fails on the cast.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The window shown last over this activity: a popup or a dialog. */
    private static View topWindow(Activity activity) {
        // The shadow keeps the views added to the window manager in order, so the last one is the
        // newest window. With no popup or dialog open it is the activity's decor view, which tests
        // compare with assertSame.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    /** Clicks and lets the click settle (a bound click ignores the next one until then). */
    private static void tap(View view) {
        view.performClick();
        // Idling runs what the click posted, including the delayed re-enable, so the next tap is
        // not ignored.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the reader's pages near the bottom; returns how far they scrolled. */
    private static int tapBottom(ComicReadActivity reader) {
        RecyclerView pages = reader.findViewById(R.id.recycler);
        // A list no taller than its viewport cannot scroll, and a measured offset of 0 would then
        // pass for a disabled page turn; so the pages must first overflow the screen.
        await(() -> pages.canScrollVertically(1));
        int before = pages.computeVerticalScrollOffset();
        long t = SystemClock.uptimeMillis();
        // The down and up events land 10 px above the bottom edge at x=100, and the 50 ms gap
        // between them keeps the pair a tap rather than a long press.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, pages.getHeight() - 10, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, pages.getHeight() - 10, 0));
        // Two seconds of looper time let a smooth scroll finish before the offset is read again.
        // For example, with page mode on the settings test expects 500, and after it is turned off
        // it expects 0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return pages.computeVerticalScrollOffset() - before;
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view also reaches views that fragments and the toolbar add to
        // the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Like labelled, this returns the first view of the class in pre-order, or null when none
        // is found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> commentsOnServer(int workId, int chapterId) {
        List<String> out = new ArrayList<>();
        // Only the first page of comments is read, which is enough for the few comments the tests
        // post.
        for (CommentEntity c : Http.getInstance().getApi().getComments(SPUtil.getToken(), workId, chapterId, 1).blockingFirst().getData()) {
            out.add(c.getContent());
        }
        return out;
    }

    private static List<Integer> followedOnServer() {
        return Http.getInstance().getApi().getFollowIds(SPUtil.getToken()).blockingFirst().getData();
    }

    @Test
    public void comicPageShowsThemeChaptersAndFollowStateFromTheServer() {
        // The follow state is fetched per user, so the test signs in before the page opens in
        // order to see the followed state.
        signIn();
        ComicThemeActivity page = openComic(startApp(), 1);
        await(() -> shows(page, "作者：阿青") && shows(page, "最新：第5话 归途"));
        assertTrue(shows(page, "人气值：12801"));
        // The follow state comes by its own request, apart from the theme's "人已关注" count.
        await(() -> "已关注".equals(text(page, R.id.btnFollow)));
        await(() -> texts(fragmentView(page, ComicChapterListFragment.class)).contains("第3话 星尘港"));
        // isShown also requires every ancestor to be visible, so this waits until the ad inside
        // the intro tab is really on screen.
        await(() -> fragmentView(page, ComicIntroduceFragment.class).findViewById(R.id.imgAd).isShown());
    }

    @Test
    public void chapterListTogglesOrderAndARowOpensThatChapter() {
        ComicThemeActivity page = openComic(startApp(), 2);
        View list = fragmentView(page, ComicChapterListFragment.class);
        tap(list, R.id.btnOrder);
        // The toggle only flips the order; settle lets the list rebind before its texts are read.
        settle();
        assertTrue(texts(list).contains("倒序"));
        List<String> shown = texts(list);
        // With the order reversed, the last chapter must come before the first one.
        assertTrue(shown.indexOf("第3话 晚风（完）") < shown.indexOf("第1话 书店的猫"));
        tap(row(list, "第2话 雨天"));
        ComicReadActivity reader = read(page, "第2话 雨天");
        // Four is the page count of chapter 2, so this shows the reader loaded the row's own
        // chapter.
        await(() -> pages(reader) == 4);
    }

    @Test
    public void startReadingThenContinueFromTheChapterLastRead() {
        MainActivity main = startApp();
        ComicThemeActivity page = openComic(main, 2);
        assertTrue(shows(page, "第1话 书店的猫"));
        tap(page, R.id.btnStartRead);
        ComicReadActivity reader = read(page, "第1话 书店的猫");
        // Moving to the next chapter records chapter 2 as the last one read for comic 2.
        tap(reader, R.id.btnNext);
        await(() -> "第2话 雨天".equals(text(reader, R.id.tvTitle)));
        // A fresh page for the same comic must show the continue label and name chapter 2, and its
        // start button must open that chapter.
        ComicThemeActivity again = openComic(main, 2);
        assertTrue(shows(again, "继续阅读"));
        assertEquals("第2话 雨天", text(again, R.id.tvHistory));
        tap(again, R.id.btnStartRead);
        read(again, "第2话 雨天");
    }

    @Test
    public void followThenUnfollowAfterConfirming() {
        ComicThemeActivity page = openComic(startApp(), 2);
        TextView follow = page.findViewById(R.id.btnFollow);
        await(() -> "关注".contentEquals(follow.getText()));
        tap(follow);
        // peek waits without consuming the intent; the get on the next line takes it off the queue
        // so later checks see only new starts.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        signIn();
        // Once signed in, the same button follows instead of going to login, and the server's
        // follow list must then hold comic 2.
        tap(follow);
        await(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(followedOnServer().contains(2));
        tap(follow);
        // Unfollowing asks for confirmation first; settle lets the dialog show before its positive
        // button is read.
        settle();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> "关注".contentEquals(follow.getText()));
        assertFalse(followedOnServer().contains(2));
    }

    @Test
    public void readerShowsTheChaptersPagesAndStepsToTheNextOne() {
        MainActivity main = startApp();
        ComicReadActivity.start(main, 1, 101);
        ComicReadActivity reader = read(main, "第1话 旧飞船");
        // Chapter 101 has five pages and two comments on the server.
        assertEquals(5, pages(reader));
        assertEquals("2", text(reader, R.id.tvCommentNum));
        tap(reader, R.id.btnPre);
        // On the first chapter the previous button only shows a toast and stays put.
        assertEquals("已经是第一话了", lastToast());
        tap(reader, R.id.btnNext);
        await(() -> "第2话 起航".equals(text(reader, R.id.tvTitle)));
        assertEquals(5, pages(reader));
        assertEquals("1", text(reader, R.id.tvCommentNum));
        // Chapter 101 belongs to work 1, so pairing it with work 2 must give the not-found toast.
        ComicReadActivity.start(reader, 2, 101);
        follow(reader, ComicReadActivity.class);
        await(() -> "章节不存在".equals(lastToast()));
    }

    @Test
    public void readerSettingsAreStoredAndReadByTheNextReader() {
        // Tapped by a finger, the screens are in touch mode: no page takes focus (and scrolls back
        // to show itself) when its picture arrives after the tap.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Work 2 chapter 201 has no paywall, so the bottom tap reaches the pages rather than a
        // popup.
        ComicReadActivity reader = openReader(2, 201, "第1话 书店的猫");
        // Page mode is on by default, so a tap near the bottom turns the page by 500 px.
        assertEquals(500, tapBottom(reader));
        tap(reader, R.id.btnSetting);
        Switch page = topWindow(reader).findViewById(R.id.switchPage);
        Switch night = topWindow(reader).findViewById(R.id.switchNight);
        assertTrue(page.isChecked());
        tap(page);
        tap(night);
        // With page mode off the same tap scrolls nothing, and night mode dims the window
        // brightness to 0.1.
        assertEquals(0, tapBottom(reader));
        assertEquals(0.1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        // A new reader must read both switches back from storage: no page turn, and night mode
        // still checked.
        ComicReadActivity.start(reader, 2, 202);
        ComicReadActivity next = read(reader, "第2话 雨天");
        assertEquals(0, tapBottom(next));
        tap(next, R.id.btnSetting);
        assertFalse(((Switch) topWindow(next).findViewById(R.id.switchPage)).isChecked());
        assertTrue(((Switch) topWindow(next).findViewById(R.id.switchNight)).isChecked());
    }

    @Test
    public void unlockingAPaidChapterSpendsTheCoinsOnTheServer() {
        signIn();
        ComicReadActivity reader = openReader(1, 103, "第3话 星尘港");
        // Chapter 103 is paid, so the reader opens with the unlock popup on top.
        View popup = topWindow(reader);
        assertEquals("30", text(popup, R.id.price));
        // The signed-in user has 100 coins against a price of 30, so the button offers to unlock
        // now.
        assertEquals("100", text(popup, R.id.tvMyCoin));
        assertEquals("立即解锁", text(popup, R.id.btnBuy));
        tap(popup, R.id.btnBuy);
        await(() -> !popup.isAttachedToWindow());
        assertFalse(reader.isFinishing());
        // After buying, the popup is gone, the reader stays open with all six pages, and the
        // server shows 100 − 30 = 70 coins left and nothing more to pay.
        assertEquals(6, pages(reader));
        assertEquals(70, price(1, 103).getMyXcoin());
        assertEquals(0, price(1, 103).getPrice());
    }

    @Test
    public void aPaidChapterStaysLockedUntilBoughtExceptForVip() {
        ComicReadActivity reader = openReader(1, 103, "第3话 星尘港");
        View popup = topWindow(reader);
        // Signed out, the coin line asks the user to sign in, and the buy button leads to login.
        assertEquals("请登录后查看", text(popup, R.id.tvMyCoin));
        tap(popup, R.id.btnBuy);
        assertEquals(LoginActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        // Tapping the pay panel's parent, which is outside the panel, closes the reader instead of
        // the popup.
        tap((View) popup.findViewById(R.id.layoutPay).getParent());
        assertTrue(reader.isFinishing());
        signIn("13800000003", "qwerty");
        // The VIP account gets the same chapter with no popup: all six pages load and the top
        // window is the decor view.
        ComicReadActivity vip = openReader(1, 103, "第3话 星尘港");
        assertEquals(6, pages(vip));
        assertSame(vip.getWindow().getDecorView(), topWindow(vip));
    }

    @Test
    public void withTooFewCoinsTheButtonLeadsToTheWalletAndTheServerRefusesWithItsMessage() {
        signIn("13800000002", "abcdef");
        ComicReadActivity poor = openReader(1, 103, "第3话 星尘港");
        // The poor account cannot afford 30 coins, so its button offers to recharge and leads to
        // the wallet.
        assertEquals("去充值", text(topWindow(poor), R.id.btnBuy));
        tap(topWindow(poor), R.id.btnBuy);
        assertEquals(WalletActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
        signIn();
        ComicReadActivity reader = openReader(1, 103, "第3话 星尘港");
        View popup = topWindow(reader);
        // Meanwhile the coins go on other chapters.
        Http.getInstance().getApi().buyChapter(SPUtil.getToken(), 3, 302).blockingFirst();
        Http.getInstance().getApi().buyChapter(SPUtil.getToken(), 3, 303).blockingFirst();
        tap(popup, R.id.btnBuy);
        await(() -> "金币不足，请先充值".equals(lastToast()));
        // A refused buy leaves the popup open and the chapter's price unpaid at 30.
        assertTrue(popup.isAttachedToWindow());
        assertEquals(30, price(1, 103).getPrice());
    }

    @Test
    public void theNextPaidChapterIsBoughtByItselfOnlyOnceAutoBuyIsOn() {
        signIn();
        ComicReadActivity reader = openReader(1, 103, "第3话 星尘港");
        View first = topWindow(reader);
        tap(first, R.id.btnBuy);
        // Buying chapter 103 leaves 70 coins.
        await(() -> !first.isAttachedToWindow());
        tap(reader, R.id.btnNext);
        await(() -> "第4话 失落信号".equals(text(reader, R.id.tvTitle)));
        View popup = topWindow(reader);
        Switch autoBuy = popup.findViewById(R.id.switchAutoBuyNextChapter);
        // Auto-buy is off until the user turns it on in chapter 104's popup.
        assertFalse(autoBuy.isChecked());
        assertEquals(70, price(1, 104).getMyXcoin());
        tap(autoBuy);
        tap(popup, R.id.btnBuy);
        await(() -> !popup.isAttachedToWindow());
        tap(reader, R.id.btnNext);
        await(() -> "第5话 归途".equals(text(reader, R.id.tvTitle)));
        // With auto-buy on, chapter 105 is bought as soon as it opens, with no popup. Chapters 104
        // and 105 together take 70 − 10 = 60 coins.
        await(() -> price(1, 105).getPrice() == 0);
        assertEquals(10, price(1, 105).getMyXcoin());
        assertEquals(6, pages(reader));
        assertSame(reader.getWindow().getDecorView(), topWindow(reader));
    }

    @Test
    public void aWatchedRewardVideoEarnsCoinsOnTheServerAndRefreshesThePopup() throws Exception {
        signIn("13800000002", "abcdef");
        ComicReadActivity reader = openReader(1, 103, "第3话 星尘港");
        View popup = topWindow(reader);
        // This account cannot afford the chapter, so the popup offers a reward video.
        assertEquals("看视频  领取金币", text(popup, R.id.btnAdBuy));
        tap(popup, R.id.btnAdBuy);
        // The tap ends with a reward dialog registered in PopWindow.POP_WINDOWS under this name,
        // by which time the server has already credited the coins.
        await(() -> PopWindow.POP_WINDOWS.containsKey("h5_hometask_signsuccesreward"));
        assertEquals(70, price(1, 103).getMyXcoin());
        WebPopupDialog reward = PopWindow.POP_WINDOWS.get("h5_hometask_signsuccesreward");
        assertEquals(50, reward.getParams().getInt("gold"));
        // A reader the system recreates drops the dialog, whose page can't come back with it.
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(reader, saved);
        ComicReadActivity again = Robolectric.buildActivity(ComicReadActivity.class, reader.getIntent()).setup(saved).get();
        // The recreated reader must not restore the reward dialog fragment, since the web page
        // inside it cannot be restored.
        await(() -> again.getSupportFragmentManager().findFragmentByTag("h5_hometask_signsuccesreward") == null);
        // The reward page's button closes it through the engine's bridge.
        UZWebView page = find(reward.getDialog().getWindow().getDecorView(), UZWebView.class);
        new ModuleTable(page).call("PopWindow", "close", "{\"name\":\"h5_hometask_signsuccesreward\"}", 1);
        // Closing the dialog refreshes the original popup: with 70 coins the chapter's 30 is
        // affordable, so the button turns to unlock.
        await(() -> "70".equals(text(popup, R.id.tvMyCoin)));
        assertEquals("立即解锁", text(popup, R.id.btnBuy));
    }

    @Test
    public void afterTheDaysLastVideoTheButtonSendsTheReaderToTheTaskTab() {
        signIn("13800000002", "abcdef");
        // Eleven sign-video requests use up the day's videos for this account before the reader
        // opens.
        for (int i = 0; i < 11; i++) {
            Http.getInstance().getApi().getSignVideo(SPUtil.getToken()).blockingFirst();
        }
        MainActivity main = startApp();
        ComicReadActivity.start(main, 1, 103);
        ComicReadActivity reader = read(main, "第3话 星尘港");
        View popup = topWindow(reader);
        assertEquals("去做任务拿金币  继续看漫画", text(popup, R.id.btnAdBuy));
        tap(popup, R.id.btnAdBuy);
        // With no videos left, the button closes the reader and selects the rbBookshelf tab on the
        // main screen.
        assertTrue(reader.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.rbBookshelf)).isChecked());
    }

    @Test
    public void shareTheComicFromItsToolbarAndAChapterFromTheReader() {
        ComicThemeActivity page = openComic(startApp(), 1);
        await(() -> shows(page, "作者：阿青"));
        // The share button is found by its label inside the toolbar, since the test finds it by
        // text rather than by id.
        tap(labelled(page.findViewById(R.id.toolbar), "分享"));
        // ShareDialog.lastShownOn must report this page, and later the reader, as the screen that
        // showed the dialog.
        await(() -> page == ShareDialog.lastShownOn());
        tap(page, R.id.btnStartRead);
        ComicReadActivity reader = read(page, "第1话 旧飞船");
        tap(reader, R.id.btnShare);
        await(() -> reader == ShareDialog.lastShownOn());
    }

    @Test
    public void commentOnAChapterFromTheReader() {
        signIn();
        ComicReadActivity reader = openReader(1, 101, "第1话 旧飞船");
        tap(reader, R.id.btnWritComment);
        View popup = topWindow(reader);
        // An empty comment is refused with a toast and the popup stays open.
        tap(popup, R.id.btnSubmit);
        assertEquals("请输入评论内容", lastToast());
        ((EditText) popup.findViewById(R.id.editComment)).setText(new String(new char[60]).replace('\0', '好'));
        // Sixty characters were set, but the counter shows 50/50, so the input is capped at 50.
        assertEquals("50/50", text(popup, R.id.textNum));
        ((EditText) popup.findViewById(R.id.editComment)).setText("第一话就很精彩");
        assertEquals("7/50", text(popup, R.id.textNum));
        tap(popup, R.id.btnSubmit);
        // Chapter 101 had two comments, so a successful post raises the count to 3 and closes the
        // popup.
        await(() -> "3".equals(text(reader, R.id.tvCommentNum)));
        assertFalse(popup.isAttachedToWindow());
        assertTrue(commentsOnServer(1, 101).contains("第一话就很精彩"));
    }

    @Test
    public void chapterCommentsAreListedLikedAndPosted() {
        signIn();
        ComicReadActivity reader = openReader(1, 101, "第1话 旧飞船");
        tap(reader, R.id.btnComment);
        CommentsActivity comments = follow(reader, CommentsActivity.class);
        // Both tabs must have created their views before their texts can be read.
        await(() -> fragmentViews(comments, CommentsFragment.class).size() == 2
                && !fragmentViews(comments, CommentsFragment.class).contains(null));
        List<View> tabs = fragmentViews(comments, CommentsFragment.class);
        await(() -> texts(tabs.get(0)).contains("画面好精致") && texts(tabs.get(1)).contains("画面好精致"));
        List<String> newest = texts(tabs.get(0));
        // The first tab lists newest first and the second lists most liked first, so the same two
        // comments come in opposite orders.
        assertTrue(newest.indexOf("画面好精致") < newest.indexOf("开篇就很吸引人"));
        List<String> hottest = texts(tabs.get(1));
        assertTrue(hottest.indexOf("开篇就很吸引人") < hottest.indexOf("画面好精致"));
        // The adapters' data lists are kept by reference; a reload installs new list objects,
        // which the != checks below detect.
        List<?> newestShown = shownComments(tabs.get(0));
        List<?> hottestShown = shownComments(tabs.get(1));
        tap(row(tabs.get(0), "画面好精致"), R.id.goodNum);
        await(() -> "1".equals(text(row(tabs.get(0), "画面好精致"), R.id.goodNum)));
        // The like reloads both tabs; the sends below start only once both reloads have been shown.
        await(() -> shownComments(tabs.get(0)) != newestShown && shownComments(tabs.get(1)) != hottestShown);
        // A second like on the same comment is refused with a toast.
        tap(row(tabs.get(0), "画面好精致"), R.id.goodNum);
        assertEquals("您已点赞哦", lastToast());
        tap(comments, R.id.btnSendComment);
        assertEquals("请输入评论内容", lastToast());
        // A send that can't reach the server gives the text back.
        System.setProperty("quhua.baseUrl", "http://127.0.0.1:1/");
        ((EditText) comments.findViewById(R.id.editComment)).setText("我也来说两句");
        // With the base URL pointed at port 1 on loopback, the send fails and the typed text must
        // come back into the field.
        tap(comments, R.id.btnSendComment);
        await(() -> "我也来说两句".equals(text(comments, R.id.editComment)));
        // The real server address is restored, so the retry goes through and the comment shows in
        // both tabs.
        System.setProperty("quhua.baseUrl", server.url());
        tap(comments, R.id.btnSendComment);
        await(() -> texts(tabs.get(0)).contains("我也来说两句") && texts(tabs.get(1)).contains("我也来说两句"));
        assertEquals("评论成功", lastToast());
    }

    private static List<?> shownComments(View tab) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    @Test
    public void aRecreatedCommentsScreenKeepsItsChapter() {
        signIn();
        ComicReadActivity reader = openReader(1, 101, "第1话 旧飞船");
        tap(reader, R.id.btnComment);
        await(() -> shadowOf(reader).peekNextStartedActivity() != null);
        // The intent that the reader started is taken here so the comments screen can be built and
        // recreated under the test's control.
        Intent intent = shadowOf(reader).getNextStartedActivity();
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class, intent).setup();
        // recreate destroys the activity and builds a new one from its saved state, so the chapter
        // must survive that round trip.
        controller.recreate();
        CommentsActivity comments = controller.get();
        ((EditText) comments.findViewById(R.id.editComment)).setText("换个方向再看");
        tap(comments, R.id.btnSendComment);
        await(() -> "评论成功".equals(lastToast()));
        List<CommentEntity> listed = Http.getInstance().getApi().getComments(SPUtil.getToken(), 1, 101, 1).blockingFirst().getData();
        // The server lists newest first, so the comment posted after recreation must be first for
        // work 1, chapter 101.
        assertEquals("换个方向再看", listed.get(0).getContent());
    }

    @Test
    public void comicsReadAreListedInHistoryAndCanBeDeleted() {
        signIn();
        MainActivity main = startApp();
        ComicReadActivity.start(main, 2, 202);
        read(main, "第2话 雨天");
        ComicReadActivity.start(main, 4, 401);
        read(main, "第1话 开张");
        // Reading 202 and then 401 puts two entries in history, and the more recent one must be
        // listed first.
        BookshelfActivity shelf = openHistory(main);
        View history = fragmentView(shelf, HistoryFragment.class);
        await(() -> texts(history).contains("阅读至：第2话 雨天"));
        List<String> rows = texts(history);
        assertTrue(rows.indexOf("阅读至：第1话 开张") < rows.indexOf("阅读至：第2话 雨天"));
        // Tapping an entry outside edit mode reopens its chapter.
        tap(row(history, "阅读至：第2话 雨天"));
        read(shelf, "第2话 雨天");
        tap(shelf, R.id.btnEdit);
        // In edit mode a tap selects the row, and delete removes only the selected entry.
        tap(row(history, "阅读至：第1话 开张"));
        tap(shelf.findViewById(R.id.layoutEditControl), R.id.btnDelete);
        await(() -> !texts(history).contains("阅读至：第1话 开张"));
        assertTrue(texts(history).contains("阅读至：第2话 雨天"));
        // In edit mode, Back leaves edit mode first, then the screen.
        tap(shelf, R.id.btnEdit);
        shelf.onBackPressed();
        assertFalse(shelf.isFinishing() || shelf.findViewById(R.id.layoutEditControl).isShown());
        shelf.onBackPressed();
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void postsBrowsedAreListedInHistoryAndCanBeDeleted() {
        signIn();
        MainActivity main = startApp();
        tap(main, R.id.rbHome);
        String post = "绘画过程录屏，从草稿到上色";
        await(() -> labelled(main.getWindow().getDecorView(), post) != null);
        tap(labelled(main.getWindow().getDecorView(), post));
        // Only the start intent is checked; the tap alone must have recorded the post in history.
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        BookshelfActivity shelf = openHistory(main);
        ((ViewPager) shelf.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the pager holds browsed posts, and the CircleListFragment view is looked up
        // after switching to it.
        View posts = fragmentView(shelf, CircleListFragment.class);
        await(() -> texts(posts).contains(post));
        // A long press enters selection with that row chosen, so delete removes it.
        row(posts, post).performLongClick();
        tap(shelf.findViewById(R.id.layoutEditControl), R.id.btnDelete);
        await(() -> !texts(posts).contains(post));
        // The post's history is stored locally through SQLHelper, which must be empty after the
        // delete.
        assertTrue(SQLHelper.getInstance().queryArticleHistory().isEmpty());
    }
}
