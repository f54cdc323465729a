package com.user.quhua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.ad.SplashActivity;
import com.user.quhua.fragment.ComicChapterListFragment;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 16-29: a comic's page, reading, buying chapters, comments and history. */
public class ReadingTest extends AppCase {

    /** Lets the last click's re-enable run, so the next test's clicks are not swallowed. */
    @After
    public void finishClicks() {
        ShadowLooper.idleMainLooper();
    }

    /** The app from its launcher screen to the home tabs. */
    private static MainActivity startApp() {
        return follow(launch(SplashActivity.class), MainActivity.class);
    }

    /** Opens a comic's page through its own start intent. */
    private static ComicThemeActivity openComic(Activity from, int comicId) {
        ComicThemeActivity.start(from, comicId);
        ComicThemeActivity page = follow(from, ComicThemeActivity.class);
        await(() -> text(page, R.id.tvHistory).length() > 0);
        return page;
    }

    /** Opens the reader the way the comic page does. */
    private static ComicReadActivity read(Activity from, String title) {
        ComicReadActivity reader = follow(from, ComicReadActivity.class);
        await(() -> title.contentEquals(((TextView) reader.findViewById(R.id.tvTitle)).getText()));
        return reader;
    }

    /** The pages the reader holds. */
    private static int pages(ComicReadActivity reader) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) reader.findViewById(R.id.recycler)).getAdapter()).getData().size();
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The list row showing this text. */
    private static View row(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window shown last over this activity: a popup or a dialog. */
    private static View topWindow(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    /** Clicks and lets the click settle (a bound click ignores the next one until then). */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Integer> followedOnServer() {
        return Http.getInstance().getApi().getFollowIds(SPUtil.getToken()).blockingFirst().getData();
    }

    @Test
    public void comicPageShowsThemeChaptersAndFollowStateFromTheServer() {
        signIn();
        ComicThemeActivity page = openComic(startApp(), 1);
        await(() -> shows(page, "作者：阿青") && shows(page, "最新：第5话 归途"));
        assertTrue(shows(page, "人气值：12801"));
        assertTrue(shows(page, "已关注"));
        assertTrue(texts(fragmentView(page, ComicChapterListFragment.class)).contains("第3话 星尘港"));
    }

    @Test
    public void chapterListTogglesOrderAndARowOpensThatChapter() {
        ComicThemeActivity page = openComic(startApp(), 2);
        View list = fragmentView(page, ComicChapterListFragment.class);
        tap(list, R.id.btnOrder);
        settle();
        assertTrue(texts(list).contains("倒序"));
        List<String> shown = texts(list);
        assertTrue(shown.indexOf("第3话 晚风（完）") < shown.indexOf("第1话 书店的猫"));
        tap(row(list, "第2话 雨天"));
        ComicReadActivity reader = read(page, "第2话 雨天");
        await(() -> pages(reader) == 4);
    }

    @Test
    public void startReadingThenContinueFromTheChapterLastRead() {
        MainActivity main = startApp();
        ComicThemeActivity page = openComic(main, 2);
        assertTrue(shows(page, "第1话 书店的猫"));
        tap(page, R.id.btnStartRead);
        ComicReadActivity reader = read(page, "第1话 书店的猫");
        tap(reader, R.id.btnNext);
        await(() -> "第2话 雨天".contentEquals(((TextView) reader.findViewById(R.id.tvTitle)).getText()));
        ComicThemeActivity again = openComic(main, 2);
        assertTrue(shows(again, "继续阅读"));
        assertEquals("第2话 雨天", ((TextView) again.findViewById(R.id.tvHistory)).getText().toString());
        tap(again, R.id.btnStartRead);
        read(again, "第2话 雨天");
    }

    @Test
    public void followThenUnfollowAfterConfirming() {
        signIn();
        ComicThemeActivity page = openComic(startApp(), 2);
        TextView follow = page.findViewById(R.id.btnFollow);
        await(() -> "关注".contentEquals(follow.getText()));
        tap(follow);
        await(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(followedOnServer().contains(2));
        tap(follow);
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
        assertEquals(5, pages(reader));
        assertEquals("2", text(reader, R.id.tvCommentNum));
        tap(reader, R.id.btnPre);
        assertEquals("已经是第一话了", lastToast());
        tap(reader, R.id.btnNext);
        await(() -> "第2话 起航".equals(text(reader, R.id.tvTitle)));
        assertEquals(5, pages(reader));
        assertEquals("1", text(reader, R.id.tvCommentNum));
    }

    @Test
    public void readerSettingsAreStoredAndReadByTheNextReader() {
        MainActivity main = startApp();
        ComicReadActivity.start(main, 2, 201);
        ComicReadActivity reader = read(main, "第1话 书店的猫");
        tap(reader, R.id.btnSetting);
        Switch page = topWindow(reader).findViewById(R.id.switchPage);
        Switch night = topWindow(reader).findViewById(R.id.switchNight);
        assertTrue(page.isChecked());
        tap(page);
        tap(night);
        assertEquals(0.1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        ComicReadActivity.start(main, 2, 202);
        ComicReadActivity next = read(main, "第2话 雨天");
        tap(next, R.id.btnSetting);
        assertFalse(((Switch) topWindow(next).findViewById(R.id.switchPage)).isChecked());
        assertTrue(((Switch) topWindow(next).findViewById(R.id.switchNight)).isChecked());
    }
}
