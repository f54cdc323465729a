/*
 * Robolectric tests for the comic discovery screens, run against the app's server: the recommend
 * lists and their paging, the category page and its filters, follow buttons checked against the
 * server's follow ids, and search with its hot words, results and stored history. The helpers read
 * only the rows a RecyclerView has laid out and shows, so the checks cover what is on screen and
 * not the adapter's data. Tests that follow works sign in first, and followedOnServer() then reads
 * that user's follows with the same token.
 */
package com.user.quhua;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.user.quhua.activity.CategoryActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.RecommendActivity;
import com.user.quhua.activity.Search2Activity;
import com.user.quhua.activity.SearchActivity;
import com.user.quhua.config.C;
import com.user.quhua.fragment.CategoryFragment;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 10-15: recommendation lists, categories, following from a list, search and its history. */
public class DiscoveryTest extends AppCase {

    /** The comic home tab, filled from the server. */
    private static MainActivity home() {
        // Launched directly, not through the splash. It waits for the home header and for a work
        // from the server to show.
        MainActivity main = launch(MainActivity.class);
        await(() -> main.findViewById(R.id.btnNew) != null && shows(main, "学园日常"));
        return main;
    }

    /** The titles of the work rows the list shows, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        return rows(list, R.id.tvTitle);
    }

    /** The text each shown row has in the given view. */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new java.util.ArrayList<>();
        // getChildCount() counts only attached rows, so entries off screen are missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(textId);
            if (title != null && title.isShown()) out.add(title.getText().toString());
        }
        return out;
    }

    private static TextView followButton(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.tvTitle);
            // Matches the exact title among attached rows and returns that row's follow button. A
            // title that is off screen counts as not listed.
            if (t != null && t.getText().toString().equals(title)) return row.findViewById(R.id.btnFollow);
        }
        throw new AssertionError(title + " not listed");
    }

    private static void search(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.etSearch);
        box.setText(keyword);
        // Sends the search editor action, as the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The titles the category's page shows, none while it has no view. */
    private static List<String> categoryTitles(CategoryActivity page, int categoryId) {
        return categoryRows(page, categoryId, R.id.tvTitle);
    }

    private static List<String> categoryRows(CategoryActivity page, int categoryId, int textId) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The fragment manager can hold pages without a view, so only the page for this
            // category id that has a view is read.
            if (f instanceof CategoryFragment && ((CategoryFragment) f).getCategoryId() == categoryId && f.getView() != null) {
                return rows(f.getView().findViewById(R.id.recycler), textId);
            }
        }
        // Returns an empty list while the page is not built, so callers can keep waiting without a
        // null check.
        return new java.util.ArrayList<>();
    }

    private static List<Integer> followedOnServer() {
        // Reads the follow ids with the current token, so it only reflects a signed-in user after
        // signIn().
        return Http.getInstance().getApi().getFollowIds(SPUtil.getToken()).blockingFirst().getData();
    }

    @Test
    public void homeNewButtonOpensTheNewestWorksThenTheNextPage() {
        MainActivity main = home();
        main.findViewById(R.id.btnNew).performClick();
        RecommendActivity list = follow(main, RecommendActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        await(() -> titles(recycler).size() >= 3);
        assertTrue(shows(list, "最新"));
        // Newest first.
        assertEquals(Arrays.asList("学园日常", "迷雾列车", "剑与少年"), titles(recycler).subList(0, 3));
        // Scrolled to its end, the list asks for the next page (the server pages by 6).
        assertFalse(shows(list, "夏日小镇"));
        await(() -> {
            // Scrolls to the adapter's last position on each evaluation, since every loaded page
            // moves the end.
            recycler.scrollToPosition(list.mAdapter.getItemCount() - 1);
            // "没有更多了" shows once the server has nothing past the second page.
            return shows(list, "夏日小镇") && shows(list, "没有更多了");
        });
    }

    @Test
    public void anUnreachableServerSaysSoAndStopsTheListsSpinner() {
        // Points the app's base URL property at loopback port 1, so the list's request fails. It
        // is set before launching so the request uses it.
        System.setProperty("quhua.baseUrl", "http://127.0.0.1:1/");
        RecommendActivity list = launch(RecommendActivity.class, new android.content.Intent()
                .putExtra("type", C.Recommend.HOT.id()));
        await(() -> "网络连接失败，请检查网络".equals(lastToast()));
        // A failed load must also stop the pull-to-refresh spinner.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing());
    }

    @Test
    public void categoryPageListsAllWorksThenTheTappedCategory() {
        MainActivity main = home();
        main.findViewById(R.id.btnCategory).performClick();
        CategoryActivity page = follow(main, CategoryActivity.class);
        RecyclerView tabs = page.findViewById(R.id.tabRecycler);
        // The tab strip and category 0's page both load from the server.
        await(() -> tabs.getChildCount() == 6 && categoryTitles(page, 0).size() >= 3);
        assertEquals(Arrays.asList("全部", "热血", "恋爱", "搞笑", "悬疑", "日常"), texts(tabs));
        assertEquals(Arrays.asList("学园日常", "迷雾列车", "剑与少年"), categoryTitles(page, 0).subList(0, 3));
        // Tab index 4 is "悬疑". Its page must become the pager's current item and show its two
        // works.
        tabs.getChildAt(4).performClick();
        await(() -> ((ViewPager) page.findViewById(R.id.viewPager)).getCurrentItem() == 4
                && categoryTitles(page, 4).size() == 2);
        assertEquals(Arrays.asList("迷雾列车", "深夜事务所"), categoryTitles(page, 4));
    }

    /**
     * The taller screen keeps the filter rows and more of the list on screen at once.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void categoryFiltersNarrowAndOrderTheShownPage() {
        CategoryActivity page = launch(CategoryActivity.class);
        await(() -> categoryTitles(page, 0).size() >= 3);
        // The buy and status rows open with the filter button.
        View buyRow = page.findViewById(R.id.rgBuy);
        assertFalse(buyRow.isShown());
        page.findViewById(R.id.btnFilter).performClick();
        // The buy row and the finished-status row both show once the filter button is tapped.
        assertTrue(buyRow.isShown() && page.findViewById(R.id.rgOver).isShown());
        // Free and hottest first, then finished too: each choice reloads the page with all set.
        settle();
        page.findViewById(R.id.rbBuyFree).performClick();
        settle();
        page.findViewById(R.id.rbHottest).performClick();
        // Free and hottest together leave four works, in this order.
        await(() -> categoryTitles(page, 0).equals(Arrays.asList("晚风与猫", "笑料便利店", "夏日小镇", "学园日常")));
        // 最热 shows the rank badges, 最新 hides them.
        assertEquals(Arrays.asList("1", "2", "3", "4"), categoryRows(page, 0, R.id.tvRank));
        page.findViewById(R.id.rbOverYes).performClick();
        // Adding "finished" drops "学园日常" and keeps the hottest order.
        await(() -> categoryTitles(page, 0).equals(Arrays.asList("晚风与猫", "笑料便利店", "夏日小镇")));
        page.findViewById(R.id.rbNewest).performClick();
        // Switching to newest keeps the three works. The rank badges are hidden, so categoryRows
        // finds none.
        await(() -> categoryTitles(page, 0).size() == 3 && categoryRows(page, 0, R.id.tvRank).isEmpty());
    }

    @Test
    public void followButtonsOnTheHotListMarkAndChangeTheServersFollows() {
        signIn();
        MainActivity main = home();
        main.findViewById(R.id.btnHot).performClick();
        RecommendActivity list = follow(main, RecommendActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The reader follows works 1 and 3; the list marks them from the server's follow ids.
        await(() -> titles(recycler).size() >= 3 && followButton(recycler, "星河旅人").getText().toString().equals("已关注"));
        assertEquals(Arrays.asList("深夜事务所", "星河旅人", "迷雾列车"), titles(recycler).subList(0, 3));
        assertEquals("已关注", followButton(recycler, "深夜事务所").getText().toString());
        assertEquals("+ 关注", followButton(recycler, "迷雾列车").getText().toString());

        followButton(recycler, "迷雾列车").performClick();
        await(() -> followButton(recycler, "迷雾列车").getText().toString().equals("已关注"));
        // Tapping "迷雾列车" adds work 7 to the server's follow ids.
        assertTrue(followedOnServer().contains(7));
        // A pull-to-refresh keeps it marked.
        SwipeRefreshLayout refresh = list.findViewById(R.id.refresh);
        // Calls the refresh handler directly, as a pull would. The mark must survive the reload.
        list.onRefresh();
        await(() -> !refresh.isRefreshing());
        settle();
        assertEquals("已关注", followButton(recycler, "迷雾列车").getText().toString());
        followButton(recycler, "星河旅人").performClick();
        await(() -> followButton(recycler, "星河旅人").getText().toString().equals("+ 关注"));
        // Unfollowing "星河旅人" removes work 1 from the server.
        assertFalse(followedOnServer().contains(1));
    }

    @Test
    public void followWithoutLoginAsksToLogIn() {
        RecommendActivity list = launch(RecommendActivity.class, new android.content.Intent()
                .putExtra("type", C.Recommend.HOT.id()));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        await(() -> titles(recycler).size() >= 3);
        followButton(recycler, "迷雾列车").performClick();
        // Without a user, the tap only opens LoginActivity, and the button keeps its unfollowed
        // label.
        follow(list, LoginActivity.class);
        assertEquals("+ 关注", followButton(recycler, "迷雾列车").getText().toString());
    }

    @Test
    public void searchShowsHotWorksThenMatchingComicsAndPosts() {
        MainActivity main = home();
        main.findViewById(R.id.btnSearch).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        ViewGroup hot = search.findViewById(R.id.flexBox);
        // The search page fills six hot works before any search.
        await(() -> hot.getChildCount() == 6);
        assertEquals("深夜事务所", ((TextView) hot.getChildAt(0)).getText().toString());
        search(search, "猫");
        RecyclerView posts = search.findViewById(R.id.recyclerArticle);
        await(() -> rows(posts, R.id.tvContent).size() == 2);
        // "猫" matches one comic by title and two posts by their text.
        assertEquals(Arrays.asList("晚风与猫"), titles(search.findViewById(R.id.recyclerComic)));
        assertTrue(rows(posts, R.id.tvContent).contains("我家猫咪又在键盘上睡着了"));
        // Nothing matches: the no-result view shows; clearing the box goes back to history.
        search(search, "没有这个词");
        // A search with no match shows the no-result view.
        await(() -> search.findViewById(R.id.noSearchResult).isShown());
        search.findViewById(R.id.clearSearch).performClick();
        assertTrue(search.findViewById(R.id.layoutNoSearch).isShown());
        assertFalse(search.findViewById(R.id.layoutSearchResultList).isShown());
    }

    @Test
    public void blankKeywordSearchesNothing() {
        SearchActivity search = launch(SearchActivity.class);
        // A keyword of only spaces is neither searched nor stored, so the history preference stays
        // empty.
        search(search, "   ");
        settle();
        assertFalse(search.findViewById(R.id.layoutSearchResultList).isShown());
        assertEquals("", SPUtil.get(search, "search_history", ""));
    }

    @Test
    public void searchHistoryKeepsNewestFirstOnceEachAndDeletes() {
        SearchActivity first = launch(SearchActivity.class);
        // Four searches with "猫" twice: history keeps one entry per word, and the repeat moves "猫"
        // to the top.
        for (String word : new String[]{"猫", "星河", "黑猫", "猫"}) {
            search(first, word);
            settle();
        }
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView history = search.findViewById(R.id.recyclerHistory);
        await(() -> rows(history, R.id.value).size() == 3);
        assertEquals(Arrays.asList("猫", "黑猫", "星河"), rows(history, R.id.value));
        // A tap searches the entry again; its delete button drops it, and only it; "clear" drops them all.
        history.getChildAt(2).performClick();
        await(() -> titles(search.findViewById(R.id.recyclerComic)).contains("星河旅人"));
        search.findViewById(R.id.clearSearch).performClick();
        // Deletes the top entry, "猫", and keeps the other two.
        history.getChildAt(0).findViewById(R.id.del).performClick();
        await(() -> rows(history, R.id.value).equals(Arrays.asList("黑猫", "星河")));
        // The preference stores entries oldest first, each followed by the separator, which is the
        // reverse of the shown order.
        assertEquals("星河<!--分割-->黑猫<!--分割-->", SPUtil.get(search, "search_history", ""));
        search.findViewById(R.id.delAll).performClick();
        await(() -> rows(history, R.id.value).isEmpty());
        assertEquals("", SPUtil.get(search, "search_history", ""));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void moreButtonsOpenEveryMatchingComicOrPost() {
        SearchActivity search = launch(SearchActivity.class);
        search(search, "日常");
        // The search page shows three matching comics, while the full comic list behind its more
        // button has four.
        await(() -> titles(search.findViewById(R.id.recyclerComic)).size() == 3);
        ((ViewGroup) search.findViewById(R.id.layoutComicTitle)).getChildAt(1).performClick();
        Search2Activity comics = follow(search, Search2Activity.class);
        await(() -> titles(comics.findViewById(R.id.recycler)).size() == 4);
        assertTrue(titles(comics.findViewById(R.id.recycler)).containsAll(Arrays.asList("学园日常", "星河旅人", "晚风与猫", "夏日小镇")));

        // "画画" names a topic of four posts and no comic: the comic section hides.
        search(search, "画画");
        // The search page shows three of the four matching posts.
        await(() -> rows(search.findViewById(R.id.recyclerArticle), R.id.tvContent).size() == 3);
        assertFalse(search.findViewById(R.id.layoutComicTitle).isShown());
        ((ViewGroup) search.findViewById(R.id.layoutArticleTitle)).getChildAt(1).performClick();
        Search2Activity posts = follow(search, Search2Activity.class);
        await(() -> shows(posts, "绘画过程录屏，从草稿到上色"));
        // The post list belongs to the page's first fragment and is read through that fragment's
        // view.
        RecyclerView postList = posts.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        // The fourth post, which the search page left out, is at the end of the list.
        await(() -> {
            // Scrolls to the last position on each evaluation until the fourth post shows.
            postList.scrollToPosition(postList.getAdapter().getItemCount() - 1);
            return shows(posts, "练习了一下人物速写，求大家指点");
        });
        assertTrue(shows(posts, "画画"));
    }
}
