/*
 * Robolectric UI tests for the people features: user home pages, following, reporting, fan and
 * follow lists, followed content, my own posts, my comments and my messages. Each test signs in,
 * reaches a screen through helpers that start at the splash or main screen and follow each started
 * activity, then clicks views the way a user would. Afterwards it checks the server's state by
 * calling the same ApiService directly with the stored token and blockingFirst. The dialog helpers
 * read Robolectric's static latest-dialog record, so each must run right after the click that
 * opens its dialog.
 */
package com.user.quhua;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.FollowedActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.MessageActivity;
import com.user.quhua.activity.MyArticleActivity;
import com.user.quhua.activity.MyCommentActivity;
import com.user.quhua.activity.UserHomeActivity;
import com.user.quhua.activity.UserListActivity;
import com.user.quhua.ad.SplashActivity;
import com.user.quhua.adapter.ArticleCommentAdapter;
import com.user.quhua.adapter.CircleMsgAdapter;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.adapter.WorkAdapter;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.net.ApiService;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 43-49: people, follows, my posts, comments and messages. */
public class PeopleTest extends AppCase {

    /**
     * Direct server checks use the same Http singleton's api as the app, so their results reflect
     * what the screens just did.
     */
    private static ApiService api() {
        return Http.getInstance().getApi();
    }

    /** The app started as the launcher starts it, on my page with my data loaded. */
    private static MainActivity myPage() {
        // Starts from SplashActivity rather than MainActivity so the launch path runs. The await
        // condition only passes once tvFansNum has left "0", which means server counts have
        // replaced the placeholder, so callers need an account with at least one fan.
        MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        main.findViewById(R.id.rbMyself).performClick();
        await(() -> !"0".equals(text(main.getWindow().getDecorView(), R.id.tvFansNum)));
        return main;
    }

    /** Opens a user's home page from the first post of the circle feed (the newest, by 画师阿青). */
    private static UserHomeActivity homeOfTheFirstPoster() {
        // The pager's adapter, then the feed fragment's view and at least one loaded row, each
        // appear asynchronously, so each is awaited before use.
        MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        main.findViewById(R.id.rbHome).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null);
        Fragment feed = ((FragmentTabAdapter) pager.getAdapter()).getItem(0);
        // The cast holds only while tab 0 of the home pager is a CircleListFragment.
        await(() -> feed.getView() != null && ((CircleListFragment) feed).getAdapter().getData().size() > 0);
        // Row 0 is the newest post, and its user-home button opens that poster's page.
        row(feed.getView().findViewById(R.id.recycler), 0).findViewById(R.id.btnUserHome).performClick();
        UserHomeActivity home = follow(main, UserHomeActivity.class);
        // The poster's signature showing means the home page's profile has loaded.
        await(() -> shows(home, "《星河旅人》作者"));
        return home;
    }

    private static View row(RecyclerView list, int position) {
        // The scroll is repeated inside the condition because a RecyclerView only has a holder for
        // a position once it has been laid out, and layout may need several passes.
        await(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the tab page at the index, as the screen's pager holds it. */
    private static View page(Activity screen, int index) {
        // getView is null until the fragment is created, so callers only use this after the page's
        // content is shown.
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return ((FragmentTabAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void confirm() {
        // Presses the positive button of the most recently created AlertDialog, which belongs to
        // the click just before; with no dialog shown yet this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // ---- 43
    @Test
    public void aUsersHomeShowsTheirCountsAndPostsAndCanBeFollowed() {
        signIn("13800000003", "qwerty");
        UserHomeActivity home = homeOfTheFirstPoster();
        View root = home.getWindow().getDecorView();
        // The post, fan and follow counts are read from the server-loaded header.
        assertEquals("4", text(root, R.id.tvPost));
        assertEquals("2", text(root, R.id.tvFansNum));
        assertEquals("1", text(root, R.id.tvFollowNum));
        await(() -> shows(home, "绘画过程录屏，从草稿到上色"));
        assertEquals("关注", text(root, R.id.btnFollow));
        // Following takes effect without confirmation, and the server's fan list of user 10002
        // grows from the 2 shown to 3.
        home.findViewById(R.id.btnFollow).performClick();
        await(() -> "已关注".equals(text(root, R.id.btnFollow)));
        assertEquals(3, api().getFansList(SPUtil.getToken(), 10002, 1).blockingFirst().getData().getList().size());
        // Unfollowing, unlike following, asks for confirmation first, and the fan count returns to
        // 2.
        home.findViewById(R.id.btnFollow).performClick();
        confirm();
        await(() -> "关注".equals(text(root, R.id.btnFollow)));
        assertEquals(2, api().getFansList(SPUtil.getToken(), 10002, 1).blockingFirst().getData().getList().size());
    }

    @Test
    public void myOwnHomeOffersEditInsteadOfFollowAndReport() {
        // With the default account, the home page opened from my own page must swap follow and
        // report for edit.
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnGoHome).performClick();
        UserHomeActivity home = follow(main, UserHomeActivity.class);
        await(() -> shows(home, "爱看漫画的上班族"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnFollow).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tvReport).getVisibility());
    }

    // ---- 44
    @Test
    public void reportingAUserNeedsAReason() {
        signIn("13800000003", "qwerty");
        UserHomeActivity home = homeOfTheFirstPoster();
        home.findViewById(R.id.tvReport).performClick();
        // The report dialog is built asynchronously, and another dialog could be the latest, so
        // the wait also requires the reason group.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rgGroup) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup reasons = dialog.findViewById(R.id.rgGroup);
        assertEquals("广告骚扰", ((CheckBox) reasons.getChildAt(1)).getText().toString());
        // With no reason ticked, submitting only toasts and leaves the dialog open.
        dialog.findViewById(R.id.btnEnter).performClick();
        assertEquals("请选择举报内容！", lastToast());
        assertTrue(dialog.isShowing());
        ((CheckBox) reasons.getChildAt(1)).setChecked(true);
        // Once a reason is ticked, the dialog closes at once, but the success toast only comes
        // after the server replies.
        dialog.findViewById(R.id.btnEnter).performClick();
        assertFalse(dialog.isShowing());
        await(() -> "举报成功".equals(lastToast()));
    }

    // ---- 45
    @Test
    public void aUsersFansAndFollowsAreListedAndCanBeFollowed() {
        signIn("13800000003", "qwerty");
        UserHomeActivity home = homeOfTheFirstPoster();
        home.findViewById(R.id.btnFans).performClick();
        UserListActivity fans = follow(home, UserListActivity.class);
        await(() -> shows(fans, "猫奴小周"));
        assertTrue(shows(fans, "粉丝") && shows(fans, "小明"));
        RecyclerView list = fans.findViewById(R.id.recycler);
        // Row 1 of the fan list starts unfollowed, and here follow and unfollow both toggle with
        // no confirmation dialog.
        assertEquals("+ 关注", text(row(list, 1), R.id.btnFollow));
        row(list, 1).findViewById(R.id.btnFollow).performClick();
        await(() -> "已关注".equals(text(row(list, 1), R.id.btnFollow)));
        row(list, 1).findViewById(R.id.btnFollow).performClick();
        await(() -> "+ 关注".equals(text(row(list, 1), R.id.btnFollow)));
        // The follows list of the same user leaves out the fan who was only followed and then
        // unfollowed.
        home.findViewById(R.id.btnFollows).performClick();
        UserListActivity follows = follow(home, UserListActivity.class);
        await(() -> shows(follows, "小明"));
        assertFalse(shows(follows, "猫奴小周"));
    }

    // ---- 46
    @Test
    public void whatIFollowComicsTopicsAndUsers() {
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnMyFollow).performClick();
        FollowedActivity followed = follow(main, FollowedActivity.class);
        await(() -> shows(followed, "深夜事务所"));
        assertTrue(shows(followed, "星河旅人"));
        // Unfollowing a comic takes it off the list (here, before a return to the tab reloads it).
        RecyclerView comics = page(followed, 0).findViewById(R.id.recycler);
        row(comics, 0).findViewById(R.id.btnFollow).performClick();
        confirm();
        // The comic list shrinks from two rows to one.
        await(() -> ((WorkAdapter) comics.getAdapter()).getData().size() == 1);
        // The server agrees that one followed comic remains.
        assertEquals(1, api().getMyFollows(SPUtil.getToken()).blockingFirst().getData().size());
        SmartTabLayout tabs = followed.findViewById(R.id.tab);
        tabs.getTabAt(1).performClick();
        await(() -> shows(followed, "好看的漫画，一起分享"));
        // Tab 1 lists followed topics and tab 2 followed users.
        tabs.getTabAt(2).performClick();
        await(() -> shows(followed, "画师阿青"));
    }

    // ---- 47
    @Test
    public void myPostsShowTheirReviewStateOncePageByPageAndCanBeDeleted() {
        signIn();
        // Four posts are added through the api before the screen opens, so together with the
        // account's four existing posts the list holds eight.
        for (int i = 1; i <= 4; i++) {
            api().addArticle(SPUtil.getToken(), "2", "今天的第" + i + "条日常记录", null, null, null).blockingFirst();
        }
        MainActivity main = myPage();
        main.findViewById(R.id.btnPost).performClick();
        MyArticleActivity mine = follow(main, MyArticleActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler);
        await(() -> shows(mine, "今天的第1条日常记录"));
        // The row after the first page (of six) loads the second: my eight posts, each once.
        row(list, 6);
        View refused = row(list, 7);
        // Lets the second page's load finish before the rows are counted.
        settle();
        List<CircleMsgEntity> rows = ((CircleMsgAdapter) list.getAdapter()).getData();
        assertEquals(8, rows.size());
        // Eight distinct ids among eight rows shows that no row was loaded twice across the page
        // boundary.
        assertEquals(8, new HashSet<>(postIds(rows)).size());
        assertEquals("一条没通过审核的帖子", text(refused, R.id.tvContent));
        // The status icon is compared by the drawable resource it was created from, as Robolectric
        // records it.
        assertEquals(R.drawable.ic_post_status_refuse, shadowOf(((ImageView) refused.findViewById(R.id.imgCheckStatus)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_post_status_checking, shadowOf(((ImageView) row(list, 0).findViewById(R.id.imgCheckStatus)).getDrawable()).getCreatedFromResId());
        // Deleting row 0, the first added post, asks for confirmation.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        confirm();
        // rows is the adapter's live list, so the wait sees the removal.
        await(() -> rows.size() == 7);
        assertEquals("今天的第2条日常记录", text(row(list, 0), R.id.tvContent));
        // Pages 1 and 2 from the server together hold 7 posts, matching the screen.
        assertEquals(7, api().getMyArticleList(SPUtil.getToken(), 1).blockingFirst().getData().getList().size()
                + api().getMyArticleList(SPUtil.getToken(), 2).blockingFirst().getData().getList().size());
    }

    private static List<Integer> postIds(List<CircleMsgEntity> rows) {
        List<Integer> ids = new ArrayList<>();
        for (CircleMsgEntity row : rows) ids.add(row.getArticleId());
        return ids;
    }

    // ---- 48
    @Test
    public void myCommentsOnComicsAndPostsCanBeOpenedAndDeleted() {
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnMyComments).performClick();
        MyCommentActivity mine = follow(main, MyCommentActivity.class);
        // Tab 0 lists comments on comics.
        await(() -> shows(mine, "悬疑感拉满"));
        assertTrue(shows(mine, "开篇就很吸引人"));
        ((SmartTabLayout) mine.findViewById(R.id.tab)).getTabAt(1).performClick();
        await(() -> shows(mine, "推荐《笑料便利店》，全部免费"));
        RecyclerView posts = page(mine, 1).findViewById(R.id.recycler);
        // Tapping a post comment opens the post it belongs to.
        row(posts, 0).performClick();
        ArticleDetailActivity post = follow(mine, ArticleDetailActivity.class);
        await(() -> shows(post, "求推荐轻松搞笑的漫画"));
        // The comment list is still driven after the detail screen has opened on top of it.
        row(posts, 0).findViewById(R.id.btnDelete).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
        confirm();
        // Post comments drop from two to one, and the server's page 1 agrees.
        await(() -> ((ArticleCommentAdapter) posts.getAdapter()).getData().size() == 1);
        assertEquals(1, api().getMyComments(SPUtil.getToken(), 1).blockingFirst().getData().getList().size());
    }

    @Test
    public void myPostCommentsLeaveOutThoseWhosePostIsGone() {
        // 画师阿青 deletes the post 小明 commented on first.
        String author = api().login("13800000002", "abcdef").blockingFirst().getData().getToken();
        // The author's own token deletes article 1 before the commenting account signs in, so the
        // screen loads after the post is already gone.
        api().deleteArticle(author, 1).blockingFirst();
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnMyComments).performClick();
        MyCommentActivity mine = follow(main, MyCommentActivity.class);
        ((SmartTabLayout) mine.findViewById(R.id.tab)).getTabAt(1).performClick();
        await(() -> shows(mine, "推荐《笑料便利店》，全部免费"));
        // The comment on the deleted post is left out, while the other post comment still shows.
        assertFalse(shows(mine, "太好看了，坐等更新！"));
    }

    // ---- 49
    @Test
    public void myMessagesByKindAndOpeningThemMarksThemRead() {
        signIn();
        MainActivity main = myPage();
        main.findViewById(R.id.btnMyMsg).performClick();
        MessageActivity messages = follow(main, MessageActivity.class);
        // Tab 0 shows system notices, tab 1 likes and tab 2 comments.
        await(() -> shows(messages, "欢迎来到漫画圈，每日签到可领金币！"));
        ((SmartTabLayout) messages.findViewById(R.id.tab)).getTabAt(1).performClick();
        await(() -> shows(messages, "赞了你的帖子"));
        ((SmartTabLayout) messages.findViewById(R.id.tab)).getTabAt(2).performClick();
        await(() -> shows(messages, "评论了你的帖子：看起来好好吃"));
        // Viewing the messages clears the unread flag on the server, so the self-center call is
        // repeated until getHaveMsg reads 0.
        await(() -> api().getSelfCenter(SPUtil.getToken()).blockingFirst().getData().getHaveMsg() == 0);
    }
}
