/*
 * Profile screen for one user, whose id comes from the launch intent and is passed to every
 * presenter call. Setup loads the profile, chooses own-profile or other-user controls, and builds
 * two tabbed post lists. displayUserInfo fills the header, the blurred background and the follow
 * button. Follow, unfollow and report go through the presenter, and the report dialog is built
 * from the type list passed to reportType. Header scroll state switches status bar mode and icon
 * colours, and a lazily created image watcher is given back presses and is handled on pause.
 */
package com.user.quhua.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.contract.UserHomeContract;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.helper.ImageWatcherHelperCreator;
import com.user.quhua.helper.ViewHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.listener.AppBarStateChangeListener;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.presenter.UserHomePresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.util.ToastUtil;
import com.xdialog.ConfirmDialogBuilder;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class UserHomeActivity extends BaseActivity<UserHomePresenter> implements WatchHelperProvider, UserHomeContract.UserHomeView {
    /**
     * Created on first request by getWatchHelper and null until then, which is why onBackPressed
     * and onPause check it before use.
     */
    ImageWatcherHelper imageWatcher;

    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.tvUserAutograph)
    TextView mUserAutograph;
    @BindView(R.id.tvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.tvFollowNum)
    TextView mTvFollowNum;
    @BindView(R.id.tvPost)
    TextView mTvPost;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.blur)
    ImageView mBlur;
    @BindView(R.id.btnFollow)
    Button mBtnFollow;
    @BindView(R.id.tvReport)
    TextView mReport;
    @BindView(R.id.btnEdit)
    View mBtnEdit;
    /**
     * Index 0 holds the new-posts list and index 1 the hot list, matching the order of the tab
     * titles set in onInitCircle.
     */
    private BaseFragment[] fragments = new BaseFragment[2];
    /**
     * Marked for automatic restore along with isFollowed, so a recreated screen keeps the same
     * profile id and follow state.
     */
    @AutoRestore
    long userId;
    /**
     * Mirrors the follow button. changeFollowStatus writes it, and the follow click reads it to
     * choose between following and a confirmed unfollow.
     */
    @AutoRestore
    boolean isFollowed;

    /**
     * Shows the wait indicator before asking the presenter for report categories.
     */
    private void requestReportTypes() {
        WaitHelper.show(this);
        presenter.loadReportTypes();
    }

    /**
     * The user_id extra written here is read back under the same key in onIntentHandle.
     */
    public static void launch(Context context, long userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Stores the state first so later clicks act on it. Not followed shows the add icon on the
     * left with 16 dp of left padding and a drawable padding of minus 16 dp. Followed clears the
     * icon and both paddings, leaving only the text.
     */
    @Override
    public void changeFollowStatus(boolean isFollow) {
        isFollowed = isFollow;
        if (isFollow) {
            mBtnFollow.setText("已关注");
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mBtnFollow.setCompoundDrawablePadding(0);
            mBtnFollow.setPadding(0,0,0,0);
        } else {
            mBtnFollow.setText("关注");
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_normal, 0, 0, 0);
            mBtnFollow.setCompoundDrawablePadding(-ScreenUtils.dp2px(this, 16));
            mBtnFollow.setPadding(ScreenUtils.dp2px(this, 16), 0,0,0);
        }
    }

    @Override
    public void displayUserInfo(UserHomeEntity userHomeInfo) {
        mToolbar.setTitle(userHomeInfo.getUsername());
        mTvPost.setText(String.format("%s", userHomeInfo.getArticleNum()));
        mTvFansNum.setText(String.format("%s", userHomeInfo.getFansNum()));
        mTvFollowNum.setText(String.format("%s", userHomeInfo.getGzNum()));
        // A null or empty signature falls back to the default sign string.
        mUserAutograph.setText(TextUtils.isEmpty(userHomeInfo.getSign()) ? getString(R.string.user_sign) : userHomeInfo.getSign());
        PicLoad.loadAvatar(this, userHomeInfo.getUserface(), mImgHead);
        // Only a status of exactly 1 counts as followed; any other value shows the follow button.
        changeFollowStatus(userHomeInfo.getGzStatus() == 1);

        // The background falls back from cover image to avatar, then to the bundled default head
        // image when both are empty. Whichever is chosen is blurred into mBlur.
        final String imgUrl;
        if (TextUtils.isEmpty(userHomeInfo.getCover_img())) {
            imgUrl = userHomeInfo.getUserface();
        } else imgUrl = userHomeInfo.getCover_img();
        if (TextUtils.isEmpty(imgUrl)) {
            Blurry.with(this)
                    .from(BitmapFactory.decodeResource(getResources(), R.mipmap.default_head))
                    .into(mBlur);
        } else com.bumptech.glide.Glide.with(this).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            // Glide delivers the decoded bitmap asynchronously, and only then is it blurred, so
            // mBlur keeps its previous content until the load finishes.
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Blurry.with(UserHomeActivity.this)
                        .from(resource)
                        .into(mBlur);
            }
        });
    }

    @Override
    public ImageWatcherHelper getWatchHelper() {
        // The watcher is bound to the container view on first use and reused on every later call.
        if (null == imageWatcher) {
            imageWatcher = ImageWatcherHelperCreator.create(this,
                    findViewById(com.ppmh.mh.R.id.container), null);
        }
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        // If the watcher exists and handleBackPressed() returns true, the press is consumed and the
        // activity stays open.
        if (null != imageWatcher && imageWatcher.handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onBeforeCreateCircle() {
        // Clears useDefaultStatusBar and makes the status bar transparent in dark mode, matching
        // the expanded-header look that onListenerCircle applies.
        useDefaultStatusBar = false;
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @OnClick({R.id.btnFollow, R.id.btnEdit, R.id.btnFans, R.id.tvReport, R.id.btnFollows})
    public void onClick(View view) {
        // One handler serves all five bound views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.btnFollows:
                UserListActivity.launch(this, UserListContract.Type.FOLLOW, userId);
                break;
            case R.id.btnFollow:
                // Unfollowing needs a confirmation and shows the wait indicator. Following is sent
                // at once with neither.
                if (isFollowed) {
                    new ConfirmDialogBuilder(this)
                            .setContent(App.getAppContext().getString(R.string.cancel_follow))
                            .setOnConfirmListener((dialog) -> {
                                WaitHelper.show(this);
                                presenter.unfollow(userId);
                                dialog.dismiss();
                            }).show();
                } else presenter.follow(userId);
                break;
            case R.id.btnEdit:
                EditUserInfoActivity.start(this);
                break;
            case R.id.btnFans:
                UserListActivity.launch(this, UserListContract.Type.FANS, userId);
                break;
            case R.id.tvReport:
                requestReportTypes();
                break;
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Starts the profile load for userId, which onIntentHandle read from the intent.
        presenter.loadUserInfo(userId);
        ViewHelper.fitStatusBar(mToolbar);
        // On the user's own profile, edit replaces follow and report is made invisible while
        // keeping its layout space. On other profiles, report keeps its layout visibility.
        if (App.getInstance().isOwn(userId)) {
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnFollow.setVisibility(View.GONE);
            mReport.setVisibility(View.INVISIBLE);
        } else {
            mBtnEdit.setVisibility(View.GONE);
            mBtnFollow.setVisibility(View.VISIBLE);
        }
        // Both tabs list posts for the same user and differ only in the type code passed to the
        // fragment.
        fragments[0] = CircleListFragment.ofTypeAndUser(11, userId);
        fragments[1] = CircleListFragment.ofTypeAndUser(12, userId);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, new String[]{"新贴", "热门"});
        mViewPager.setAdapter(adapter);
        mTab.setViewPager(mViewPager);
        // Each tab view is cast to TextView so its typeface can be reset to the default. The loop
        // bound ties the tab count to the fragments array.
        for (int i = 0; i < fragments.length; i++) {
            TextView txt = (TextView) mTab.getTabAt(i);
            txt.setTypeface(Typeface.DEFAULT);
        }
        // The title is white while the header is expanded over the blurred image and dark once it
        // collapses.
        mCollapsing.setExpandedTitleColor(Color.WHITE);
        mCollapsing.setCollapsedTitleTextColor(ContextCompat.getColor(UserHomeActivity.this, R.color.black_text_color));
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing extra gives user id 0.
        userId = intent.getLongExtra("user_id", 0L);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnBack.setOnClickListener((view) -> finish());
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded and idle share one look: dark-mode status bar, white report text and
                // white back icon. Collapsed switches to a light-mode status bar with black text
                // and the dark back icon.
                switch (state) {
                    case EXPANDED:
                    case IDLE:
                        StatusBarUtil.setDarkMode(UserHomeActivity.this);
                        mReport.setTextColor(Color.WHITE);
                        mBtnBack.setImageResource(R.drawable.ic_back_white);
                        break;
                    case COLLAPSED:
                        mReport.setTextColor(Color.BLACK);
                        StatusBarUtil.setLightMode(UserHomeActivity.this);
                        mBtnBack.setImageResource(R.drawable.ic_back);
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen pauses, the watcher gets the same back-press call that onBackPressed
        // uses.
        if (imageWatcher != null) {
            imageWatcher.handleBackPressed();
        }
    }

    @Override
    public void reportType(List<ReportTypeBean> types) {
        // One check box is built per report type, in list order, so box i and type i share an
        // index when the selection is read. Check boxes inside a RadioGroup are not exclusive, so
        // several types can be ticked.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_report);
        EditText etDetails = dialog.findViewById(R.id.etDetails);
        Button btnEnter = dialog.findViewById(R.id.btnEnter);
        RadioGroup rgGroup = dialog.findViewById(R.id.rgGroup);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setTextSize(12);
            checkBox.setText(types.get(i).getContent());
            rgGroup.addView(checkBox);
            boxes.add(checkBox);
        }
        btnEnter.setOnClickListener((view) -> {
            // Each selected id is followed by a comma, so types 3 and 5 give "3,5,". The last
            // character is cut before sending, giving "3,5".
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    ids.append(types.get(i).getId()).append(",");
                }
            }
            // With nothing ticked, a warning shows and the dialog stays open.
            if (ids.length() == 0) {
                ToastUtil.getInstance().showWarning("请选择举报内容！");
            } else {
                // userId is narrowed to int for the report call, and the details text may be
                // empty.
                presenter.reportUser((int) userId, ids.toString().substring(0, ids.toString().length() - 1), etDetails.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_user_home;
    }

}
