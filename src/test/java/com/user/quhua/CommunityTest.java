/*
 * Robolectric tests that drive the community screens (the circle feed, post detail, comments and
 * replies, paid posts, publishing, and topics) against the server the app itself talks to. Each
 * test clicks through real activities and popups. It then often reads the same data back through
 * the app's ApiService, using the token SPUtil holds, so the server's state is checked and not
 * only the screen. Helpers move from the splash into MainActivity, reach the pager's category
 * pages, scroll rows into view and find views in the newest popup or dialog window. Because post()
 * and the other API reads use the current token, they reflect the signed-in user only after
 * signIn() or SPUtil.saveUser().
 */
package com.user.quhua;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.marvhong.videoeditor.ui.activity.VideoAlbumActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.CommentDetailActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.PushPostActivity;
import com.user.quhua.activity.TopicActivity;
import com.user.quhua.activity.TopicDetailActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.ad.SplashActivity;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.net.ApiService;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import apiserver.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30-42: the circle, posts, comments and topics. */
public class CommunityTest extends AppCase {

    /**
     * Uses the client the app builds through Http, so test reads reach the same server and base
     * URL as the screens under test.
     */
    private static ApiService api() {
        return Http.getInstance().getApi();
    }

    /** The post as the server now gives it to the signed-in user. */
    private static CircleMsgEntity post(int id) {
        // Reads the current token on every call. Like and purchase status therefore belong to
        // whoever is signed in at that moment. blockingFirst() holds the test thread until the
        // first response arrives.
        return api().getArticleDetail(SPUtil.getToken(), id, 1).blockingFirst().getData();
    }

    /** The circle tab's category page at the index, as the pager holds it. */
    private static CircleListFragment feed(MainActivity main, int index) {
        // The pager's adapter is null until MainActivity builds its pages, so callers must wait
        // for it first. The cast throws if the page at the index is not a CircleListFragment.
        ViewPager pager = main.findViewById(R.id.viewPager);
        return (CircleListFragment) ((FragmentTabAdapter) pager.getAdapter()).getItem(index);
    }

    /** The app started as the launcher starts it, on the circle tab. */
    private static MainActivity circleTab() {
        // Starts from the splash and follows it into MainActivity, so the circle feed is reached
        // the way a normal launch reaches it.
        MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        main.findViewById(R.id.rbHome).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The adapter check comes first because feed() would throw on a null adapter. The data
        // check waits for page 0's first server page.
        await(() -> pager.getAdapter() != null && feed(main, 0).getAdapter().getData().size() > 0);
        return main;
    }

    /** The row of a list at the adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // The scroll sits inside the condition so it is asked for again each time the condition is
        // evaluated. The holder stays null until the row at that position has been laid out.
        await(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up once more after the wait, because the lambda's result is only a boolean.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the adapter's data and not the shown rows, so it counts entries that are scrolled off
     * screen, and ad entries too.
     */
    private static List<String> postTexts(CircleListFragment page) {
        List<String> out = new ArrayList<>();
        for (CircleMsgEntity e : page.getAdapter().getData()) {
            out.add(e.getText());
        }
        return out;
    }

    /** Opens the post through its own launch intent, as the lists do. */
    private static ArticleDetailActivity openPost(int id) {
        // ArticleDetailActivity.launch needs a host activity, so MainActivity is reached first and
        // the detail screen is taken from the intent it started.
        Activity host = follow(launch(SplashActivity.class), MainActivity.class);
        ArticleDetailActivity.launch(host, id);
        ArticleDetailActivity detail = follow(host, ArticleDetailActivity.class);
        // Each check calls post(id), so the expected text is always the server's current text for
        // that post.
        await(() -> shows(detail, post(id).getText()));
        return detail;
    }

    /** The view with this id in the latest window holding one: a popup window or a dialog. */
    private static View inWindow(int id) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing under root or if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- 30
    @Test
    public void circleTabShowsEachCategoryItsOwnPostsAndOpensOne() {
        MainActivity main = circleTab();
        // 推荐 keeps the newest post on top.
        await(() -> texts(feed(main, 0).getView()).contains("绘画过程录屏，从草稿到上色"));
        // The feed's ad row shows the advertiser and its text, and opens its comic.
        await(() -> feed(main, 0).getAdapter().getData().stream().anyMatch(CircleMsgEntity::isAd));
        // Safe to index only because the wait above saw at least one ad. The scan below has no
        // upper bound.
        List<CircleMsgEntity> posts = feed(main, 0).getAdapter().getData();
        int at = 0;
        while (!posts.get(at).isAd()) at++;
        View ad = row((RecyclerView) feed(main, 0).getView().findViewById(R.id.recycler), at);
        assertTrue(texts(ad).containsAll(Arrays.asList("趣话推荐", "午夜营业的事务所，今晚接什么委托？")));
        ad.findViewById(R.id.btnAd).performClick();
        // Reads 0 if the extra is absent, so a missing comic_id fails the check instead of
        // throwing.
        assertEquals(3, follow(main, ComicThemeActivity.class).getIntent().getIntExtra("comic_id", 0));
        ((SmartTabLayout) main.findViewById(R.id.tab)).getTabAt(2).performClick();
        await(() -> feed(main, 2).getAdapter().getData().size() > 0);
        // Tab index 2 is the third category page. Exactly two posts are expected there.
        List<String> videos = postTexts(feed(main, 2));
        assertEquals(2, videos.size());
        assertTrue(videos.contains("我家猫咪又在键盘上睡着了"));
        // Tapping the first row must open the detail screen of the first post the page holds,
        // checked by its text.
        row((RecyclerView) feed(main, 2).getView().findViewById(R.id.recycler), 0).performClick();
        ArticleDetailActivity detail = follow(main, ArticleDetailActivity.class);
        await(() -> shows(detail, videos.get(0)));
    }

    // ---- 30
    @Test
    public void aRecycledFeedRowShowsOnlyItsOwnTopicsAndEachOpensItsPage() {
        MainActivity main = circleTab();
        await(() -> feed(main, 0).getAdapter().getData().stream().anyMatch(CircleMsgEntity::isAd));
        RecyclerView list = feed(main, 0).getView().findViewById(R.id.recycler);
        List<CircleMsgEntity> posts = feed(main, 0).getAdapter().getData();
        // Each feed row has three topic chips, filled in this order.
        int[] chips = {R.id.topic, R.id.topicOne, R.id.topicTwo};
        // Down to the last row, then back up through every row the list reuses.
        row(list, posts.size() - 1);
        for (int at = posts.size() - 1; at >= 0; at--) {
            View row = row(list, at);
            CircleMsgEntity post = posts.get(at);
            // Ads and posts with null topics expect no chips. For example, a post with two topics
            // expects chips 0 and 1 visible and clicked, and chip 2 hidden.
            int topics = post.isAd() || post.getTopics() == null ? 0 : post.getTopics().size();
            for (int i = 0; i < chips.length; i++) {
                View chip = row.findViewById(chips[i]);
                assertEquals(post.getText() + " chip " + i, i < topics, chip.getVisibility() == View.VISIBLE);
                if (i >= topics) continue;
                chip.performClick();
                // Takes the started intent off the shadow's queue, so each chip's click is matched
                // to the intent it produced.
                Intent opened = shadowOf(main).getNextStartedActivity();
                assertEquals(post.getTopics().get(i).getId(), opened.getIntExtra("topic_id", 0));
            }
        }
        // A reused row bound to a post without topics shows no topic.
        posts.get(0).setTopics(new ArrayList<>());
        // Sets an empty topic list on the first post and has row 0 bound again. The chip must then
        // hide instead of keeping the earlier post's topics.
        feed(main, 0).getAdapter().notifyItemChanged(0);
        await(() -> row(list, 0).findViewById(R.id.topic).getVisibility() != View.VISIBLE);
    }

    // ---- 31
    @Test
    public void likingAPostInTheFeedCountsAndUnlikingTakesItBack() {
        // Liking needs a token, and post(id) then reports this user's like status.
        signIn();
        MainActivity main = circleTab();
        RecyclerView list = (RecyclerView) feed(main, 0).getView().findViewById(R.id.recycler);
        int id = feed(main, 0).getAdapter().getData().get(0).getArticleId();
        row(list, 0).findViewById(R.id.goodNum).performClick();
        // The count goes from nothing to "1", so the first post starts with no likes.
        await(() -> "1".equals(text(row(list, 0), R.id.goodNum)));
        assertEquals(1, post(id).getLikeStatus());
        row(list, 0).findViewById(R.id.goodNum).performClick();
        await(() -> "0".equals(text(row(list, 0), R.id.goodNum)));
        // After the second tap the server's like count for the post is back to 0.
        assertEquals(0, post(id).getLikenum());
    }

    // ---- 32
    @Test
    public void buyingAPaidPostUnlocksItForTheCoins() {
        signIn();
        MainActivity main = circleTab();
        ((SmartTabLayout) main.findViewById(R.id.tab)).getTabAt(1).performClick();
        await(() -> feed(main, 1).getAdapter().getData().size() > 0);
        List<CircleMsgEntity> rows = feed(main, 1).getAdapter().getData();
        int at = 0;
        while (rows.get(at).getArticleId() != 4) at++;
        RecyclerView list = (RecyclerView) feed(main, 1).getView().findViewById(R.id.recycler);
        row(list, at).findViewById(R.id.needBuy).performClick();
        // The buy popup is its own window, so its views are found through inWindow and not through
        // the activity.
        await(() -> inWindow(R.id.btnBuy) != null);
        assertEquals("付费解锁：《星河旅人》设定集原图", ((TextView) inWindow(R.id.chapterTitle)).getText().toString());
        assertEquals("100", ((TextView) inWindow(R.id.tvMyCoin)).getText().toString());
        inWindow(R.id.btnBuy).performClick();
        // A copy of at, because the lambda below can only capture an effectively final local, and
        // at changes in the loop.
        int position = at;
        await(() -> row(list, position).findViewById(R.id.imgPaid2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, position).findViewById(R.id.needBuy).getVisibility());
        assertEquals(2, post(4).getStatus());
        assertEquals(90, api().getBuyInfo(SPUtil.getToken()).blockingFirst().getData().getMyXcoin());
    }

    @Test
    public void buyingAPaidPostNeedsALoginThenEnoughCoins() {
        // No signIn here, so the popup shows the login prompt in place of a balance.
        MainActivity main = circleTab();
        ((SmartTabLayout) main.findViewById(R.id.tab)).getTabAt(1).performClick();
        await(() -> feed(main, 1).getAdapter().getData().size() > 0);
        List<CircleMsgEntity> rows = feed(main, 1).getAdapter().getData();
        int at = 0;
        while (rows.get(at).getArticleId() != 4) at++;
        View paid = row((RecyclerView) feed(main, 1).getView().findViewById(R.id.recycler), at);
        paid.findViewById(R.id.needBuy).performClick();
        await(() -> inWindow(R.id.btnBuy) != null);
        assertEquals("请登录后查看", ((TextView) inWindow(R.id.tvMyCoin)).getText().toString());
        inWindow(R.id.btnBuy).performClick();
        // With no user, btnBuy leads to LoginActivity instead of buying.
        follow(main, LoginActivity.class);
        // 猫奴小周 signs in with a code and has 5 coins, under the price of 10.
        api().sendVerifyCode("13800000004", 1).blockingFirst();
        SPUtil.saveUser(api().loginByVerifyCode("13800000004", ApiServer.lastVerifyCode("13800000004")).blockingFirst().getData());
        // Reuses the row view taken earlier. Opening the popup again reads the new account's
        // balance of 5, below the price of 10.
        paid.findViewById(R.id.needBuy).performClick();
        await(() -> "5".equals(((TextView) inWindow(R.id.tvMyCoin)).getText().toString()));
        assertEquals("去充值", ((TextView) inWindow(R.id.btnBuy)).getText().toString());
        inWindow(R.id.btnBuy).performClick();
        // Too few coins turns btnBuy into a recharge link. It opens WalletActivity with close_page
        // set, and the post stays unbought.
        assertTrue(follow(main, WalletActivity.class).getIntent().getBooleanExtra("close_page", false));
        assertEquals(1, post(4).getStatus());
        // A watched reward video adds its coins, and the popup shows the new balance.
        inWindow(R.id.btnAdBuy).performClick();
        // The balance goes from 5 to 55, so the reward adds 50. That now covers the price of 10,
        // and the button offers unlocking again.
        await(() -> "55".equals(((TextView) inWindow(R.id.tvMyCoin)).getText().toString()));
        assertEquals("立即解锁", ((TextView) inWindow(R.id.btnBuy)).getText().toString());
    }

    // ---- 33
    @Test
    public void aPostShowsItsCommentsWithTheirFirstReplies() {
        // Row 0 is the post itself, row 1 the newest comment, and row 2 the older comment with its
        // reply preview and reply count.
        ArticleDetailActivity detail = openPost(1);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertTrue(texts(row(list, 1)).contains("画风好棒"));
        List<String> first = texts(row(list, 2));
        assertTrue(first.contains("太好看了，坐等更新！"));
        assertTrue(first.contains("画师阿青：谢谢支持！"));
        assertTrue(first.contains("查看全部2条回复"));
    }

    // ---- 34
    @Test
    public void commentingOnAPostAndReplyingToAComment() {
        signIn();
        ArticleDetailActivity detail = openPost(2);
        ((EditText) detail.findViewById(R.id.etComment)).setText("我也想吃");
        detail.findViewById(R.id.btnSend).performClick();
        // The screen reloads once the server has stored the comment.
        await(() -> shows(detail, "我也想吃"));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Row 0 is the post; the reply goes to the older comment, now the second one.
        row(list, 2).performClick();
        // Tapping a comment opens a popup whose tvSave leads to the reply dialog. Its views are
        // read through that dialog's decor view.
        inWindow(R.id.tvSave).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etSecondComment)).setText("确实");
        dialog.findViewById(R.id.btRelease).performClick();
        // The reply shows under the comment, prefixed with the replier's name.
        await(() -> texts(row(list, 2)).contains("小明：确实"));
    }

    @Test
    public void anEmptyCommentOrReplyIsNotSent() {
        signIn();
        ArticleDetailActivity detail = openPost(2);
        // With the box empty, only a toast appears.
        detail.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入评论内容", lastToast());
        row(detail.findViewById(R.id.recyclerView), 1).performClick();
        inWindow(R.id.tvSave).performClick();
        // An empty reply leaves the dialog open with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btRelease).performClick();
        assertEquals("请输入回复内容", lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The server still holds the one earlier comment, so neither empty attempt was sent.
        assertEquals(1, post(2).getCommentList().getList().size());
    }

    // ---- 35
    @Test
    public void likingACommentCountsItOnTheServer() {
        signIn();
        ArticleDetailActivity detail = openPost(1);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The comments come newest first: row 2 is "太好看了" with one like.
        assertEquals("1", text(row(list, 2), R.id.goodNum));
        // Only imgGood sends the like. goodNum is read for the count.
        row(list, 2).findViewById(R.id.imgGood).performClick();
        await(() -> "2".equals(text(row(list, 2), R.id.goodNum)));
        // Row 2 maps to index 1 of the server's comment list, because row 0 of the screen is the
        // post.
        assertEquals(1, post(1).getCommentList().getList().get(1).getLikeStatus());
    }

    // ---- 36
    @Test
    public void reportingAPostWithAReason() {
        signIn();
        ArticleDetailActivity detail = openPost(3);
        // The report reasons come as an AlertDialog list. Item 1 is picked with performItemClick,
        // as a tap on it would.
        detail.findViewById(R.id.btnReport).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("抄袭盗图", reasons.getAdapter().getItem(1));
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        await(() -> "举报成功".equals(lastToast()));
    }

    // ---- 37
    @Test
    public void allRepliesOfACommentCanBeLikedAndAnswered() {
        // Signs in as the account that wrote one of the two replies, so that reply offers no
        // answer.
        signIn("13800000003", "qwerty");
        ArticleDetailActivity detail = openPost(1);
        // tvReplyNum on the comment row opens all of its replies in CommentDetailActivity.
        row(detail.findViewById(R.id.recyclerView), 2).findViewById(R.id.tvReplyNum).performClick();
        CommentDetailActivity replies = follow(detail, CommentDetailActivity.class);
        await(() -> shows(replies, "谢谢支持！"));
        assertTrue(shows(replies, "全部2条回复"));
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.imgGood).performClick();
        // The first reply's like count goes from 0 to 1.
        await(() -> "1".equals(text(row(list, 0), R.id.goodNum)));
        // My own reply (row 1) offers no answer; the other one does.
        row(list, 1).performClick();
        // A tap on the user's own reply opens no popup, so inWindow finds no tvSave.
        assertTrue(inWindow(R.id.tvSave) == null);
        row(list, 0).performClick();
        inWindow(R.id.tvSave).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.btRelease).performClick();
        assertEquals("请输入回复内容", lastToast());
        ((EditText) dialog.findViewById(R.id.etSecondComment)).setText("期待下一话");
        dialog.findViewById(R.id.btRelease).performClick();
        await(() -> shows(replies, "期待下一话"));
        // The server now lists three replies under comment "1": the two earlier ones plus this
        // answer.
        assertEquals(3, api().getMoreReplies("1", SPUtil.getToken(), 1).blockingFirst().getData().getList().size());
    }

    // ---- 38
    @Test
    public void tappingAVideoCountsThePlayAndOpensThePlayer() {
        MainActivity main = circleTab();
        View first = row((RecyclerView) feed(main, 0).getView().findViewById(R.id.recycler), 0);
        assertTrue(texts(first).contains("120次播放"));
        ((ViewGroup) first.findViewById(R.id.messagePictures)).getChildAt(0).performClick();
        // The player is found by walking MainActivity's view tree for a VideoView.
        await(() -> find(main.getWindow().getDecorView(), VideoView.class) != null);
        await(() -> post(13).getPlaynum() == 121);
    }

    @Test
    public void aPostsPicturesOpenInTheViewerAtTheTappedOne() {
        ArticleDetailActivity detail = openPost(1);
        ((ViewGroup) detail.findViewById(R.id.messagePictures)).getChildAt(1).performClick();
        ViewPager viewer = find(detail.findViewById(R.id.container), ViewPager.class);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
        // Back closes the viewer inside the container and leaves the activity running.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        assertTrue(find(detail.findViewById(R.id.container), ViewPager.class) == null);
    }

    // ---- 39
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishingPicturesUploadsThemWithProgressThenTheirPost() throws Exception {
        // NATIVE graphics mode makes draw() produce real pixels, which the progress-bar check
        // below reads.
        signIn();
        MainActivity main = circleTab();
        main.findViewById(R.id.btnPush).performClick();
        inWindow(R.id.btnPushTW).performClick();
        PushPostActivity push = follow(main, PushPostActivity.class);
        // Picks category 1, topic 0, which the server later reports as "画画练习".
        chooseTopic(push, R.id.btnChooseTopic, 1, 0);
        // Granted ahead of time so tapping the picture slot goes straight to the picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        row(push.findViewById(R.id.chooseList), 0).findViewById(R.id.image).performClick();
        Intent picker = shadowOf(push).getNextStartedActivityForResult().intent;
        File picture = new File(push.getCacheDir(), "sketch.png");
        // A 20000-byte file at a real path gives the upload something to send.
        Files.write(picture.toPath(), new byte[20000]);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Hands the picker's result back as one LocalMedia, in the form PictureSelector builds for
        // its results.
        shadowOf(push).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) push.findViewById(R.id.postContent)).setText("周末的速写，画了公园里的长椅和一只打盹的猫");
        click(push, "发布");
        // Read at once after publishing: 0 of 1 pictures uploaded so far.
        assertEquals("(0/1)正在上传图片...", text(push.getWindow().getDecorView(), R.id.tvUploadInfo));
        await(push::isFinishing);
        // The upload's progress bar is drawn full: its coloured part reaches past the middle.
        View bar = push.findViewById(R.id.numberProgressBar);
        // The bar has no size until laid out, so it gets 300 by 20 before being drawn. x = 200 is
        // two thirds of the way across.
        bar.layout(0, 0, 300, 20);
        Bitmap drawn = Bitmap.createBitmap(300, 20, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        assertEquals(0xFFFF6F00, drawn.getPixel(200, 10));
        // The first entry of the user's own list is the newest post. checkStatus 0 is what a fresh
        // post carries here.
        CircleMsgEntity mine = api().getMyArticleList(SPUtil.getToken(), 1).blockingFirst().getData().getList().get(0);
        assertEquals("周末的速写，画了公园里的长椅和一只打盹的猫", mine.getText());
        assertEquals(0, mine.getCheckStatus());
        assertEquals("画画练习", mine.getTopics().get(0).getTopic());
        assertTrue(mine.getImg().get(0).getImg().contains("/upload/"));
    }

    @Test
    public void publishingAVideoUploadsItsCoverThenTheVideo() throws Exception {
        signIn();
        Activity host = follow(launch(SplashActivity.class), MainActivity.class);
        PushPostActivity.launch(host, PushPostActivity.TYPE_VIDEO, "猫咪", 4);
        ActivityController<PushPostActivity> screen = Robolectric.buildActivity(PushPostActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        PushPostActivity push = screen.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        row(push.findViewById(R.id.chooseList), 0).findViewById(R.id.image).performClick();
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("相册选择", ways.getAdapter().getItem(1));
        // Item 1 of the source dialog is the album.
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);
        VideoAlbumActivity album = follow(push, VideoAlbumActivity.class);
        // The album hands back a clip; its first frame is a picture the decoder can read.
        File clip = new File(push.getCacheDir(), "cat.mp4");
        // The clip file holds a PNG, so the first-frame decode gets an image it can read.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", clip);
        // Answers whatever the album itself started, with the clip's file Uri as data. The album
        // then finishes.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        assertTrue(album.isFinishing());
        // Cycles the post screen through pause, stop, restart and resume, as returning from the
        // album would.
        screen.pause().stop().restart().start().resume();
        // A clip whose first frame can't be read ends the upload and hides its progress.
        assertTrue(clip.delete());
        click(push, "发布");
        await(() -> push.findViewById(R.id.uploadProgressContainer).getVisibility() == View.GONE);
        // Writes the clip again so the second publish can succeed.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", clip);
        click(push, "发布");
        await(push::isFinishing);
        CircleMsgEntity mine = api().getMyArticleList(SPUtil.getToken(), 1).blockingFirst().getData().getList().get(0);
        // The server keeps the video's own URL and a cover uploaded under /upload/.
        assertTrue(mine.getVideo().get(0).getVideoUrl().endsWith(".mp4"));
        assertTrue(mine.getVideo().get(0).getVideoThumb().contains("/upload/"));
    }

    @Test
    public void aPostWithoutLoginTopicOrEnoughTextIsRefused() {
        MainActivity main = circleTab();
        main.findViewById(R.id.btnPush).performClick();
        // Without a user, btnPush only shows a toast and opens LoginActivity.
        assertEquals("您当前还未登录哦！", lastToast());
        follow(main, LoginActivity.class);
        signIn();
        main.findViewById(R.id.btnPush).performClick();
        inWindow(R.id.btnPushDZ).performClick();
        PushPostActivity push = follow(main, PushPostActivity.class);
        ((EditText) push.findViewById(R.id.postContent)).setText("太短了");
        // The topic is checked before the text length, so "太短了" first gets the topic toast. The
        // same click opens TopicActivity.
        click(push, "发布");
        assertEquals("请选择话题", lastToast());
        TopicActivity topics = follow(push, TopicActivity.class);
        pickTopic(push, topics, 0, 1);
        assertEquals("今日份日常", text(push.getWindow().getDecorView(), R.id.btnChooseTopic));
        click(push, "发布");
        // "太短了" has 3 characters, under this post type's minimum of 10.
        assertEquals("帖子最少10个字哦", lastToast());
        // Choosing on the second button the topic already chosen on the first is refused.
        chooseTopic(push, R.id.btnChooseTopicOne, 0, 1);
        assertEquals("这个话题选过了哦", lastToast());
        ((EditText) push.findViewById(R.id.postContent)).setText("今天的晚饭是饺子，配一集漫画");
        click(push, "发布");
        await(push::isFinishing);
    }

    @Test
    public void aPicturePostNeedsAPictureAndLeavingItAsksFirst() {
        signIn();
        Activity host = follow(launch(SplashActivity.class), MainActivity.class);
        PushPostActivity.launch(host, PushPostActivity.TYPE_IMG, "摄影", 6);
        PushPostActivity push = follow(host, PushPostActivity.class);
        ((EditText) push.findViewById(R.id.postContent)).setText("海边");
        click(push, "发布");
        // "海边" has 2 characters. The picture type asks for at least 3, fewer than the text type's
        // 10.
        assertEquals("输入的文字最少3个字哦", lastToast());
        ((EditText) push.findViewById(R.id.postContent)).setText("周末的海边");
        // "周末的海边" has 5 characters and passes, so the missing picture is reported next.
        click(push, "发布");
        assertEquals("请选择图片", lastToast());
        click(push, "取消");
        assertEquals("确定放弃发表？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the leave dialog with its positive button finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(push::isFinishing);
    }

    // ---- 40
    @Test
    public void theTopicPickerHandsTheChosenTopicBack() {
        signIn();
        Activity host = follow(launch(SplashActivity.class), MainActivity.class);
        PushPostActivity.launch(host, PushPostActivity.TYPE_TEXT);
        PushPostActivity push = follow(host, PushPostActivity.class);
        push.findViewById(R.id.btnChooseTopic).performClick();
        TopicActivity topics = follow(push, TopicActivity.class);
        // Waits for the category list before checking that a topic entry is shown.
        await(() -> shows(topics, "兴趣"));
        assertTrue(shows(topics, "#漫画安利"));
        pickTopic(push, topics, 1, 1);
        assertEquals("猫咪", text(push.getWindow().getDecorView(), R.id.btnChooseTopic));
        // The second topic button appears only once a first topic is chosen.
        assertEquals(View.VISIBLE, push.findViewById(R.id.btnChooseTopicOne).getVisibility());
    }

    // ---- 41
    @Test
    public void theTopicsTabListsTopicsByCategoryAndOpensOne() {
        MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        main.findViewById(R.id.rbTopic).performClick();
        RecyclerView left = main.findViewById(R.id.recyclerLeft);
        // The topics tab has two categories on the left.
        await(() -> left.getAdapter().getItemCount() == 2);
        row(left, 1).performClick();
        RecyclerView right = main.findViewById(R.id.recyclerTopic);
        // Choosing the second category fills the right list. Its row 1 must be the "#猫咪" topic
        // before it is opened.
        await(() -> "#猫咪".equals(text(row(right, 1), R.id.text)));
        row(right, 1).performClick();
        TopicDetailActivity detail = follow(main, TopicDetailActivity.class);
        await(() -> shows(detail, "猫奴集合"));
    }

    // ---- 42
    @Test
    public void aTopicShowsItsHeaderPinnedAndNewPostsAndCanBeFollowed() {
        signIn();
        Activity host = follow(launch(SplashActivity.class), MainActivity.class);
        TopicDetailActivity.launch(host, 3);
        TopicDetailActivity topic = follow(host, TopicDetailActivity.class);
        // Topic 3's header reports 4 posts.
        await(() -> shows(topic, "4 个帖子"));
        assertTrue(shows(topic, "晒出你的作品"));
        // The pinned post comes by its own request; the new posts' rows show after the header.
        await(() -> texts(topic.findViewById(R.id.tbvRoofplacement)).contains("新角色设计草图，大家觉得怎么样？"));
        await(() -> shows(topic, "绘画过程录屏，从草稿到上色"));
        assertEquals("关注", text(topic.getWindow().getDecorView(), R.id.btnFollow));
        topic.findViewById(R.id.btnFollow).performClick();
        await(() -> "已关注".equals(text(topic.getWindow().getDecorView(), R.id.btnFollow)));
        // The user already follows one topic, so following this one makes 2 on the server.
        assertEquals(2, api().getFollowedTopics(SPUtil.getToken(), 1).blockingFirst().getData().getList().size());
        topic.findViewById(R.id.btnFollow).performClick();
        // Unfollowing asks first, and the change happens only after the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "关注".equals(text(topic.getWindow().getDecorView(), R.id.btnFollow)));
        assertEquals(1, api().getFollowedTopics(SPUtil.getToken(), 1).blockingFirst().getData().getList().size());
    }

    /** In the topic picker the post screen opened with this button, picks category row, then topic row. */
    private static void chooseTopic(PushPostActivity push, int button, int category, int topic) {
        push.findViewById(button).performClick();
        // The picker was started by the button click, so it is taken from push's started intents.
        pickTopic(push, follow(push, TopicActivity.class), category, topic);
    }

    private static void pickTopic(PushPostActivity push, TopicActivity topics, int category, int topic) {
        RecyclerView left = topics.findViewById(R.id.recyclerLeft);
        // Waits until the left list has a row at the category index.
        await(() -> left.getAdapter().getItemCount() > category);
        row(left, category).performClick();
        row(topics.findViewById(R.id.recyclerTopic), topic).performClick();
        // Choosing a topic row must finish the picker.
        assertTrue(topics.isFinishing());
        // Nothing carries the picker's result back to push on its own, so it is handed over with
        // receiveResult, using the picker's intent, result code and result data.
        shadowOf(push).receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
    }

    /** Clicks the view that shows this text (a title-bar action). */
    private static void click(Activity activity, String label) {
        // Takes the first TextView in depth-first order whose text equals the label exactly, and
        // throws if there is none.
        find(activity.getWindow().getDecorView(), TextView.class, label).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /**
     * A pre-order walk that returns the first match, so an outer view wins over the views inside
     * it. When text is given, a matching view is cast to TextView, so text should only be passed
     * with TextView types.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Reached when neither the view nor anything under it matches.
        return null;
    }
}
