/*
 * Covers app start and the home shell: the splash with its ad slots, welcome and guide, the terms
 * dialog and update check, bottom tabs and back-to-exit, the comic home list, banner ads, rating
 * in a store, and the full-screen picture viewer with its download. Tests seed server replies with
 * server.seed before they launch the screen that asks for them. They then poll with await, because
 * replies arrive off the main thread. The private helpers walk the view tree depth first and
 * return the first match or null; clickRow climbs from a matched text to its list row, so the
 * row's own click listener fires.
 */
package com.user.quhua;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aaabbbccc.webapp.H5GameActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.GuideActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.ProtocolActivity;
import com.user.quhua.activity.RecommendActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.activity.WelcomeActivity;
import com.user.quhua.ad.ADTools;
import com.user.quhua.ad.SplashActivity;
import com.user.quhua.fragment.HomeHomeFragment;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;
import com.user.quhua.widget.MessagePicturesLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-9: start, home shell and pictures. */
public class ShellTest extends AppCase {

    @Test
    public void launchGoesFromSplashToTheComicHomeFilledFromTheServer() {
        SplashActivity splash = launch(SplashActivity.class);
        MainActivity main = follow(splash, MainActivity.class);
        // The home is filled from the server's answer, so the test waits for one work title before
        // it checks that the splash closed.
        await(() -> shows(main, "学园日常"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOpenSplashSlotShowsItsAdOnceAndAnUnreachableServerSkipsAds() {
        // A single ad slot is seeded before launch, so the splash reads it when it starts.
        server.seed("adslots", "[{\"adslotTypeId\":1,\"isShelf\":1,\"partnerId\":\"splash_1\",\"type\":1}]");
        SplashActivity splash = launch(SplashActivity.class);
        // The ad view is added to the splash container once the slot is read, so the child count
        // shows whether an ad was placed.
        await(() -> splash.mSplashContainer.getChildCount() == 1);
        follow(splash, MainActivity.class);
        settle();
        // After settling, the splash must have started nothing more, so the ad did not send the
        // user on a second time.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The base URL property points the next launch at an address the test treats as
        // unreachable.
        System.setProperty("quhua.baseUrl", "http://127.0.0.1:1/");
        SplashActivity offline = launch(SplashActivity.class);
        follow(offline, MainActivity.class);
        // With no answer, the ad entity reports the splash slot closed and no ad view is added.
        assertFalse(ADTools.getInstance().getAdEntity().isSplashAdPosOpen());
        assertEquals(0, offline.mSplashContainer.getChildCount());
    }

    @Test
    public void welcomeLeadsThroughTheGuideOnFirstLaunchAndStraightHomeAfter() {
        // On a first launch, welcome goes to the guide.
        GuideActivity guide = follow(launch(WelcomeActivity.class), GuideActivity.class);
        View start = guide.findViewById(R.id.btnStart);
        ViewPager pager = firstOf(guide.findViewById(R.id.guideBanner), ViewPager.class);
        // There are four guide pages, and the start button shows on the last one, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        // A second welcome launch, after the guide has been finished, must go straight to the main
        // screen.
        follow(launch(WelcomeActivity.class), MainActivity.class);
    }

    @Test
    public void firstStartAsksToAcceptTheTermsAndThenChecksForUpdates() {
        // A version above the installed one is seeded, so the update check has something to offer
        // once the terms are accepted.
        server.seed("version", "{\"versioncode\":2,\"version\":\"2.0\",\"updatelog\":\"新功能\",\"constraint\":0}");
        MainActivity main = launch(MainActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        // The terms prompt is a plain Dialog, not an AlertDialog, which tells it apart from the
        // update dialog checked later.
        assertFalse(terms instanceof AlertDialog);
        terms.findViewById(R.id.tvService).performClick();
        assertEquals(ProtocolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        terms.findViewById(R.id.tvPrivacy).performClick();
        // The privacy link opens a page from the app's assets, passed as the url extra.
        assertEquals("file:///android_asset/page/privacy.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        terms.findViewById(R.id.tvAgree).performClick();
        assertFalse(terms.isShowing());
        // The update check runs only after agreeing, so the update dialog is awaited after the tap
        // and its text must include the seeded 2.0.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).toString().contains("2.0"));

        // Recorded dialogs and seeded replies are cleared. A second launch must then show no
        // dialog at all: the acceptance was kept, and the default reply offers no update, as the
        // next test also shows.
        ShadowDialog.reset();
        server.reset();
        launch(MainActivity.class);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateWithItsNotesAndForcesItWhenConstrained() {
        // The terms flag is stored first, so the terms dialog does not come up in place of the
        // update dialog.
        SPUtil.put(RuntimeEnvironment.getApplication(), "argreeService", true);
        launch(MainActivity.class);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A reply without its data offers nothing.
        server.seed("version", "null");
        launch(MainActivity.class);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Version 3 is seeded with constraint 1 and notes that hold an HTML line break.
        server.seed("version", "{\"versioncode\":3,\"version\":\"3.0\",\"filesize\":\"12M\",\"updatelog\":\"修复<br>提速\",\"constraint\":1}");
        launch(MainActivity.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog texts show the version, the size, an empty line and then the notes, with the
        // break turned into a newline: 3.0, 12M, blank, then each note on its own line.
        assertTrue(texts(update.getWindow().getDecorView()).contains("3.0\n12M\n\n修复\n提速\n"));
        // Constraint 1 makes the dialog non-cancelable, so the update cannot be dismissed.
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void bottomTabsSwitchThePagesAndBackTwiceExits() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pages = main.findViewById(R.id.viewPagerHome);
        // The pager starts on page 2, the comic tab in the middle of the five.
        assertEquals(2, pages.getCurrentItem());
        int[] tabs = {R.id.rbHome, R.id.rbTopic, R.id.rbComic, R.id.rbBookshelf, R.id.rbMyself};
        // Tabs are clicked from last to first, so every click changes the page; going from index 4
        // down to 0, each tab must set the pager to its own index.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pages.getCurrentItem());
        }
        // The first back press only shows a warning toast and keeps the screen; the second one,
        // straight after, finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void comicHomeListsTheServerSectionsAndOpensAWorkOrASectionList() {
        MainActivity main = launch(MainActivity.class);
        // Waiting for both texts makes sure the work row and the section header are bound before
        // anything is clicked.
        await(() -> shows(main, "学园日常") && shows(main, "最新上架"));
        clickRow(main, "学园日常");
        // A work row opens the work's theme screen, which loads the work's description from the
        // server.
        ComicThemeActivity work = follow(main, ComicThemeActivity.class);
        await(() -> shows(work, "社团活动室里的吐槽与友情。"));
        // Clicking the section header opens RecommendActivity, with the section's category passed
        // as an extra.
        clickRow(main, "最新上架");
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("最新", more.getStringExtra("category"));
    }

    @Test
    public void homeBannerAdsOpenTheirTargetsByJumpType() {
        MainActivity main = launch(MainActivity.class);
        // The banner's ViewPager is nested inside the banner view, so firstOf looks it up.
        ViewPager pages = firstOf(main.findViewById(R.id.banner), ViewPager.class);
        // Four pages are expected once the server's banners and ads are in.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        // An ad answer that comes after the banners and the other ad still leaves each ad once.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // The ad for 7 is fetched synchronously with blockingFirst and fed straight to the
            // home fragment, as a late reply would be.
            if (page instanceof HomeHomeFragment) {
                ((HomeHomeFragment) page).displayAd(Http.getInstance().getApi().getAdInfo(7).blockingFirst().getData());
            }
        }
        settle();
        assertEquals(4, pages.getAdapter().getCount());
        // Page 0 leads to the wallet and page 1 opens work 7; each target is chosen by the ad's
        // jump type.
        pages.getChildAt(0).performClick();
        follow(main, WalletActivity.class);
        pages.getChildAt(1).performClick();
        assertEquals(7, follow(main, ComicThemeActivity.class).getIntent().getIntExtra("comic_id", 0));
    }

    @Test
    public void anAdWithoutItsIdsOnlySaysSoAndAWebAdOpensItsPage() {
        AdEntity ad = new AdEntity();
        // Jump type 3 with a book id but no chapter id reports the missing chapter.
        ad.setJump_type(3);
        ad.setBook_id(5);
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("ad_entity", ad));
        assertEquals("没有章节id", lastToast());
        // With the book id set back to 0, the missing book id is reported first.
        ad.setBook_id(0);
        launch(MainActivity.class, new Intent().putExtra("ad_entity", ad));
        assertEquals("没有书本id", lastToast());
        // The first incomplete ad started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Jump type 1 with a url opens the web screen, which gets that url as its extra.
        ad.setJump_type(1);
        ad.setUrl("http://h5.example/promo.html");
        H5GameActivity page = follow(launch(MainActivity.class, new Intent().putExtra("ad_entity", ad)), H5GameActivity.class);
        assertEquals("http://h5.example/promo.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void rateTheAppOpensTheStoresDetailPage() {
        MainActivity main = launch(MainActivity.class);
        // The store button sits in a view that is added later, so the test waits for it.
        await(() -> main.findViewById(R.id.btnGoAppStore) != null);
        main.findViewById(R.id.btnGoAppStore).performClick();
        // With no store app installed, the store's web detail page is opened.
        assertEquals("https://sj.qq.com/myapp/detail.htm?apkName=com.ppmh.mh", shadowOf(main).getNextStartedActivity().getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.tencent.android.qqdownloader";
        // Once the store package is installed, the intent targets that package with a details URI
        // for this app's package name.
        shadowOf(main.getPackageManager()).installPackage(store);
        main.findViewById(R.id.btnGoAppStore).performClick();
        Intent inStore = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), inStore.getDataString());
        assertEquals(store.packageName, inStore.getPackage());

        // With another manufacturer set and checkActivities on, starting an intent that no
        // activity handles fails, and the app answers with a toast instead.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.btnGoAppStore).performClick();
        assertEquals("没有发现应用商店", lastToast());
    }

    @Test
    public void aPostPictureOpensFullScreenAndIsSavedOnceStorageIsGranted() {
        MainActivity main = launch(MainActivity.class);
        ImageView download = openFirstPostPicture(main);
        // The first tap asks for the storage permission instead of saving.
        download.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The grant is delivered by hand, because Robolectric does not answer permission requests
        // itself.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The download button is disabled once the save ends; exactly one non-empty file must then
        // be in the public pictures folder.
        await(() -> !download.isEnabled());
        File saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(1, saved.listFiles().length);
        assertTrue(saved.listFiles()[0].length() > 0);

        ViewGroup container = main.findViewById(R.id.container);
        int open = container.getChildCount();
        // Back closes the viewer by removing it from the container, and the activity stays open.
        main.onBackPressed();
        assertEquals(open - 1, container.getChildCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDeniedStoragePermissionSavesNothingAndOpensTheAppSettings() {
        MainActivity main = launch(MainActivity.class);
        openFirstPostPicture(main).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // On denial, a toast is shown and the app details settings are opened through the
        // application context.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限，无法下载！", lastToast());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        settle();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // After settling nothing is saved; listFiles may be null if the folder was never created.
        assertTrue(pictures.listFiles() == null || pictures.listFiles().length == 0);
    }

    /** Opens the circle tab, taps the first post picture and returns the viewer's download button. */
    private static ImageView openFirstPostPicture(MainActivity main) {
        // This tap is not idled; the await below gives the circle tab time to load its posts.
        main.findViewById(R.id.rbHome).performClick();
        // A one-element array lets the lambda hand back the layout it found.
        MessagePicturesLayout[] pictures = new MessagePicturesLayout[1];
        await(() -> (pictures[0] = withPictures(main.getWindow().getDecorView())) != null);
        pictures[0].getChildAt(0).performClick();
        ViewGroup container = main.findViewById(R.id.container);
        // The viewer is added as the last child of the container, with its pager first and the
        // download button second.
        ViewGroup viewer = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        assertTrue(viewer.getChildAt(0) instanceof ViewPager);
        return (ImageView) viewer.getChildAt(1);
    }

    private static MessagePicturesLayout withPictures(View root) {
        // Only a shown layout with at least one picture counts, so hidden or empty post layouts
        // are skipped.
        if (root instanceof MessagePicturesLayout && root.isShown() && ((ViewGroup) root).getChildCount() > 0) {
            return (MessagePicturesLayout) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MessagePicturesLayout found = withPictures(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row that shows this text. */
    private static void clickRow(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs parents until it reaches the view whose parent is the RecyclerView, the row
        // itself, so the text must be inside a list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View root, String text) {
        // contentEquals compares the CharSequence as it is, so styled text still matches; only
        // shown views count.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under root, depth first. */
    private static <T extends View> T firstOf(View root, Class<T> type) {
        // The root itself is checked first, so a root of the wanted type is returned as is.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
