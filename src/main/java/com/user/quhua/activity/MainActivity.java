/*
 * Hosts the five-page home screen: a ViewPager of fragments kept in step with a bottom RadioGroup,
 * plus an edit bar that slides in over the tabs to select and delete items. Base-class callbacks
 * build the pages (onInitCircle), wire the listeners (onListenerCircle) and act on an optional ad
 * entity in the launch intent. Two local broadcasts reach it. One updates the unread flags, which
 * are persisted across recreation. The other jumps to page 3 and finishes every other running
 * activity. Image viewing goes through a watcher built on first use, and its download action is
 * routed through the storage-permission dispatcher.
 */
package com.user.quhua.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aaabbbccc.webapp.x5webview.X5InitCallback;
import com.aaabbbccc.webapp.x5webview.X5Manager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.MainContract;
import com.user.quhua.fragment.HomeBookshelfFragment;
import com.user.quhua.fragment.HomeCircleFragment;
import com.user.quhua.fragment.HomeHomeFragment;
import com.user.quhua.fragment.HomeMyselfFragment;
import com.user.quhua.fragment.HomeTaskFragment;
import com.user.quhua.fragment.HomeTopicFragment;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.helper.ImageWatcherHelperCreator;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.presenter.MainPresenter;
import com.user.quhua.util.PermissionHelper;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;
import io.xujiaji.xmvp.utils.ActivityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MainView, WatchHelperProvider {
    /**
     * Action of the local broadcast handled by finishReceiver; any sender using it makes this
     * activity show page 3 and close all other activities.
     */
    public static final String GO_TASK = "comicreadactivity.go.task";
    /**
     * Action shared by updateCheckRed and updateMsgRed, and the only action checkRedReceiver
     * accepts.
     */
    public static final String FILTER_CHAGE_BUTTON = "mainactivity.myself.message";
    @BindView(R.id.viewPagerHome)
    ViewPager mViewPagerHome;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.layoutEditControl)
    LinearLayout mLayoutEditControl;
    @BindView(R.id.mainLine)
    View mLine;
    @BindView(R.id.btnChoose)
    Button mBtnChoose;
    @BindView(R.id.btnDelete)
    Button mBtnDelete;
    /**
     * Saved and restored by MainActivityAutoSaveState under the key mineUnreadCheck, so the flag
     * survives recreation of the activity.
     */
    @AutoRestore
    boolean unreadCheck;
    @AutoRestore
    boolean unreadMsg;
    /**
     * Page fragments indexed by ViewPager position; the array is null until onInitCircle fills it,
     * so selectPage and the page listeners rely on that step having run first.
     */
    private BaseFragment[] fragments;
    /**
     * Selection state of the edit bar; it starts at NO_CHOOSE and is only changed through
     * editStatusChange.
     */
    private EditStatus editStatus = EditStatus.NO_CHOOSE;
    /**
     * Applies partial updates: each sender puts only one extra, so a missing key reads as -1 and
     * leaves that flag unchanged, while 1 means unread and any other value means read.
     */
    private BroadcastReceiver checkRedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!FILTER_CHAGE_BUTTON.equals(action)) return;
            int isUnreadCheck = intent.getIntExtra("mineUnreadCheck", -1);
            int isUnreadMsg = intent.getIntExtra("mineUnreadMsg", -1);
            // Example: updateMsgRed(ctx, true) sends only mineUnreadMsg=1, so isUnreadCheck is -1,
            // unreadCheck keeps its value and unreadMsg becomes true.
            if (isUnreadCheck != -1) unreadCheck = (isUnreadCheck == 1);
            if (isUnreadMsg != -1) unreadMsg = (isUnreadMsg == 1);
        }
    };
    /**
     * Created on the first call to getWatchHelper and null until then, which is why onPause and
     * onBackPressed check it for null.
     */
    private ImageWatcherHelper imageWatcher;

    /**
     * No ad_entity extra is set, so the entity that onIntentHandle reads back is null and nothing
     * is handled.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Stores the entity under ad_entity, the key onIntentHandle reads back as a Parcelable.
     */
    public static void start(Context ctx, AdEntity entity) {
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.putExtra("ad_entity", entity);
        ctx.startActivity(intent);
    }

    /**
     * Sends only the mineUnreadCheck extra, as 1 or 0, so the receiver leaves the message flag
     * untouched. LocalBroadcastManager delivers it only to receivers in this process.
     */
    public static void updateCheckRed(Context ctx, boolean unreadCheck) {
        Intent intent = new Intent(FILTER_CHAGE_BUTTON);
        int isUnreadCheck = (unreadCheck) ? 1 : 0;
        intent.putExtra("mineUnreadCheck", isUnreadCheck);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    /**
     * Same pattern as updateCheckRed, but it carries only mineUnreadMsg, so the check flag stays
     * as it was.
     */
    public static void updateMsgRed(Context ctx, boolean unreadMsg) {
        Intent intent = new Intent(FILTER_CHAGE_BUTTON);
        int isUnreadMsg = (unreadMsg) ? 1 : 0;
        intent.putExtra("mineUnreadMsg", isUnreadMsg);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    /**
     * Called by the dispatcher when the storage request is refused or a parked request is
     * cancelled; it shows a toast and then hands off to PermissionHelper.
     */
    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    void onStoragePermissionDenied() {
        ToastUtil.getInstance().show("没有权限，无法下载！");
        PermissionHelper.handlePermissionDenied();
    }

    /**
     * Handles GO_TASK: it switches to page 3 without animation, then finishes every other live
     * activity, walking the list from the end.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectPage(3);
            // A null result means the reflection failed, so only the page switch takes effect.
            List<Activity> activities = collectActivities(App.getInstance());
            if (activities == null) return;
            // Skips this activity, null entries (records without an activity) and activities
            // already finishing.
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i) instanceof MainActivity) continue;
                if (activities.get(i) == null || activities.get(i).isFinishing()) continue;
                activities.get(i).finish();
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, not when the activity is recreated from saved state, so the
        // privacy and update flow is not repeated after a rotation or process restore.
        if (savedInstanceState == null) {
            presenter.showPrivacyThenUpdate(this);
        }

        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(
                checkRedReceiver, new IntentFilter(FILTER_CHAGE_BUTTON));
        // Both receivers stay registered until onDestroy, so broadcasts are still handled while
        // the activity is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                finishReceiver, new IntentFilter(GO_TASK));

        //初始化x5WebView
        X5Manager.getInstance().with(this).init().setCallback(new X5InitCallback() {
            // All four X5 init callbacks are empty, so the outcome of web view initialisation is
            // not acted on here.
            @Override
            public void onInitStart() {
            }

            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFail() {
            }

            @Override
            public void onInitFinish() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters exactly the two receivers that onCreate registered.
        super.onDestroy();
        //取消广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(checkRedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    @Override
    public void onBeforeCreateCircle() {
        // Clears the base class's useDefaultStatusBar flag and sets a transparent, light-mode
        // status bar instead.
        useDefaultStatusBar = false;
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Lets the ad SDK ask for its own runtime permissions when it needs them.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this);//请求权限
        //fragment
        fragments = new BaseFragment[5];
        HomeMyselfFragment myselfFragment = new HomeMyselfFragment();
        // A check-in action on the self page jumps to page 3.
        myselfFragment.setCheckInListener(() -> selectPage(3));
        // Array order is the page order the radio buttons map to: 0 circle, 1 topic, 2 home, 3
        // task, 4 self.
        fragments[0] = new HomeCircleFragment();
        fragments[1] = new HomeTopicFragment();
        fragments[2] = new HomeHomeFragment();
        fragments[3] = new HomeTaskFragment();
        fragments[4] = myselfFragment;

        // All tab titles are empty, because the RadioGroup acts as the tab strip.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(
                getSupportFragmentManager(), fragments,
                new String[]{"", "", "", "", ""});
        mViewPagerHome.setAdapter(tabAdapter);
        // A limit of 5 with five pages keeps every fragment alive, so swiping between pages does
        // not rebuild them.
        mViewPagerHome.setOffscreenPageLimit(5);
        // Opens on the middle page, 2, which maps to the rbComic button.
        mViewPagerHome.setCurrentItem(2);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // Only start(Context, AdEntity) sets ad_entity; other intents yield null and are ignored.
        AdEntity entity = intent.getParcelableExtra("ad_entity");
        if (entity != null) {
            entity.handle(this);
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mViewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step with swipes. The id order for positions 0 to 4
                // (rbHome, rbTopic, rbComic, rbBookshelf, rbMyself) must match onViewClicked(int),
                // or taps and swipes would point at different pages.
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.rbHome);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.rbTopic);
                        break;
                    case 2:
                        mRadioGroup.check(R.id.rbComic);
                        break;
                    case 3:
                        mRadioGroup.check(R.id.rbBookshelf);
                        // Calls the fragment's onResume directly each time page 3 is selected, so
                        // the page can refresh on every visit.
                        fragments[3].onResume();
                        break;
                    case 4:
                        // Page 4 reloads its self-centre content each time it is selected.
                        mRadioGroup.check(R.id.rbMyself);
                        ((HomeMyselfFragment) fragments[4]).reloadSelfCenter();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Toggles selection. From ALL_CHOOSE it deselects everything and moves to NO_CHOOSE; from
        // CHOOSE or NO_CHOOSE it moves to ALL_CHOOSE and selects everything.
        mBtnChoose.setOnClickListener(v -> {//全选按钮
            if (editStatus == null) return;
            if (editStatus == EditStatus.ALL_CHOOSE) {
                ((HomeBookshelfFragment) fragments[3]).deselectAll();
                editStatusChange(EditStatus.NO_CHOOSE);
            } else {
                editStatusChange(EditStatus.ALL_CHOOSE);
                ((HomeBookshelfFragment) fragments[3]).selectAll();
            }
        });
        // Deletes only when something is selected, and resets the state to NO_CHOOSE before
        // calling the delete.
        mBtnDelete.setOnClickListener(v -> {//删除按钮
            if (editStatus == null) return;
            if (editStatus != EditStatus.NO_CHOOSE) {
                editStatusChange(EditStatus.NO_CHOOSE);
                ((HomeBookshelfFragment) fragments[3]).deleteSelected();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a storage request started by dispatchDownload can either run
        // or report denial.
        MainActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {}
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the presenter's update check whenever the activity comes back from the stopped
        // state.
        presenter.checkForUpdate(this);
    }

    @OnClick({R.id.rbHome, R.id.rbMyself, R.id.rbBookshelf, R.id.rbComic, R.id.rbTopic})
    public void onViewClicked(View view) {
        // Delegates to the id-based overload, so other code can switch tabs by resource id without
        // a View.
        onViewClicked(view.getId());
    }

    public void onViewClicked(@IdRes int resId) {
        // Maps each radio button id to its page; for example rbComic is page 2 and rbBookshelf is
        // page 3.
        switch (resId) {
            case R.id.rbHome:
                selectPage(0);
                break;
            case R.id.rbMyself:
                selectPage(4);
                break;
            case R.id.rbBookshelf:
                selectPage(3);
                break;
            case R.id.rbComic:
                selectPage(2);
                break;
            case R.id.rbTopic:
                selectPage(1);
                break;
            default:
                break;
        }
    }

    private void selectPage(int position) {
        // Ignores positions outside 0 to 4, so selectPage(5) does nothing; the jump is made
        // without a scroll animation.
        if (position >= 0 && position < fragments.length) {
            mViewPagerHome.setCurrentItem(position, false);
        }
    }

    //编辑状态的UI变换，加上动画
    public void editHistory() {
        // Hides the line, slides the radio group down by its own height and slides the edit bar up
        // from below, each over 300 ms with deceleration.
        mLine.setVisibility(View.INVISIBLE);
        ObjectAnimator objRadio = ObjectAnimator.ofFloat(mRadioGroup, View.TRANSLATION_Y, mRadioGroup.getMeasuredHeight());
        objRadio.setInterpolator(new DecelerateInterpolator());
        objRadio.setDuration(300).start();
        mLayoutEditControl.setVisibility(View.VISIBLE);
        // Posted so it runs after layout: the bar has only just become visible, and its measured
        // height could still be 0, which would leave no distance to animate.
        mLayoutEditControl.post(() -> {
            mLayoutEditControl.setTranslationY(mLayoutEditControl.getMeasuredHeight());
            ObjectAnimator obj = ObjectAnimator.ofFloat(mLayoutEditControl, View.TRANSLATION_Y, 0);
            obj.setInterpolator(new DecelerateInterpolator());
            obj.setDuration(300).start();
        });

    }

    //点击编辑后的恢复
    public void editedHistory() {
        // Making mLine visible again ends edit mode for onBackPressed, which uses that view's
        // visibility as its edit-mode marker.
        editStatusChange(EditStatus.NO_CHOOSE);
        mLine.setVisibility(View.VISIBLE);
        ObjectAnimator objRadio = ObjectAnimator.ofFloat(mRadioGroup,
                View.TRANSLATION_Y, 0);
        objRadio.setInterpolator(new DecelerateInterpolator());
        objRadio.setDuration(300).start();
        ObjectAnimator objEdit = ObjectAnimator.ofFloat(mLayoutEditControl,
                View.TRANSLATION_Y, mLayoutEditControl.getMeasuredHeight(), 0);
        objEdit.setInterpolator(new DecelerateInterpolator());
        objEdit.setDuration(300).start();
    }

    /**
     * Stores the new state and restyles the buttons. Only NO_CHOOSE makes delete grey and
     * unclickable, and only ALL_CHOOSE shows the cancel-all label. The argument must not be null,
     * because switching on a null enum throws.
     */
    public void editStatusChange(EditStatus editStatus) {//全选按钮和删除按钮的状态
        this.editStatus = editStatus;
        switch (editStatus) {
            case CHOOSE:
                mBtnChoose.setText(R.string.choose_all);
                mBtnDelete.setClickable(true);
                mBtnDelete.setBackgroundResource(R.drawable.shape_red_bg);
                break;
            case NO_CHOOSE:
                mBtnChoose.setText(R.string.choose_all);
                mBtnDelete.setClickable(false);
                mBtnDelete.setBackgroundResource(R.drawable.shape_grey_bg);
                break;
            case ALL_CHOOSE:
                mBtnChoose.setText(R.string.cancel_choose_all);
                mBtnDelete.setClickable(true);
                mBtnDelete.setBackgroundResource(R.drawable.shape_red_bg);
                break;
            default:
                break;
        }
    }

    /**
     * Current ViewPager position, from 0 to 4 once the pages are set.
     */
    public int getCurrentItem() {
        return mViewPagerHome.getCurrentItem();
    }

    /**
     * Values are set through editStatusChange; no code in this class sets CHOOSE, so that state
     * comes from callers outside it.
     */
    public enum EditStatus {
        ALL_CHOOSE,//全选
        CHOOSE,//未全选
        NO_CHOOSE//没选
    }

    //获得图片查看器
    @Override
    public ImageWatcherHelper getWatchHelper() {//在Activity里使用onBackPressed
        // Built once. Its download action goes through the permission dispatcher, so a file is
        // fetched only after storage access is granted, with progress reported to
        // MainPictureDownloadListener.
        if (imageWatcher == null) {
            imageWatcher = ImageWatcherHelperCreator.create(
                    this, findViewById(com.ppmh.mh.R.id.container),
                    (filePath, progressBar, downloadBtn) -> MainActivityPermissionsDispatcher.dispatchDownload(MainActivity.this, filePath,
                            new MainPictureDownloadListener(MainActivity.this, progressBar, downloadBtn)));
        }
        return imageWatcher;
    }

    //返回键
    @Override
    public void onBackPressed() {
        // An invisible mLine means edit mode is showing (editHistory hides the line), so back
        // triggers the fragment's cancel button instead of leaving.
        if (mLine.getVisibility() == View.INVISIBLE) {
            ((HomeBookshelfFragment) fragments[3]).mBtnCancel.performClick();
            return;
        }
        // Otherwise, an open image viewer consumes the press.
        if (imageWatcher != null && imageWatcher.handleBackPressed()) return;
        // Exiting needs a second press, and the first press only shows a toast. On exit,
        // onKillProcess lets the analytics SDK close its session.
        if (ActivityUtils.exitBy2Click()) {  //调用双击退出函数
            super.onBackPressed();
            MobclickAgent.onKillProcess(this);
        } else {
            ToastUtil.getInstance().show(R.string.click_again_exit);
        }
    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    void startDownload(String filePath, DownloadHelper.DownloadCallback downloadCallback) {
        // Called by the dispatcher: directly when the permission is already held, or later through
        // the parked request's grant.
        DownloadHelper.download(filePath, downloadCallback);
    }

    /**
     * Reads the framework's internal activity records by reflection: Application.mLoadedApk, then
     * its mActivityThread, then the mActivities map, taking the activity field of each record. Any
     * failure, such as a field that a given Android version lacks, returns null rather than a
     * partial list.
     */
    private static List<Activity> collectActivities(Application application) {
        List<Activity> activityList = new ArrayList<>();
        try {
            // 获取mLoadedApk
            Field mLoadedApk = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object loadedApk = mLoadedApk.get(application);

            // 获取mActivityThread
            Field mActivityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object activityThread = mActivityThreadField.get(loadedApk);

            // 获取mActivities
            Field mActivitiesField = activityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivitiesObject = mActivitiesField.get(activityThread);

            // If the field is not a Map, the list is returned empty rather than null.
            if (mActivitiesObject instanceof Map) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) mActivitiesObject).entrySet()) {
                    // 获取ActivityClientRecord
                    Object activityClientRecord = entry.getValue();
                    // 获取activity
                    Field activityField = activityClientRecord.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activityList.add((Activity) activityField.get(activityClientRecord));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            activityList = null;
        }

        return activityList;
    }

    /**
     * Proceeds at once without showing an explanation, so the system permission dialog appears
     * again.
     */
    @OnShowRationale("android.permission.WRITE_EXTERNAL_STORAGE")
    void showRationale(PermissionRequest request) {
        request.proceed();
    }
}
