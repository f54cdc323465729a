/*
 * Shows one topic's page: a collapsing header with the topic title, post count, introduction,
 * avatar and a blurred copy of the avatar as backdrop, a scrolling banner of pinned posts, and two
 * tabs of post lists. The topic id read from the launch intent drives the pinned-post load, both
 * list fragments, follow and unfollow, and publishing. Once data arrives, setTopInfo,
 * changeFollowStatus and displayRoofPlacement fill the page. title stays null until setTopInfo
 * runs, and publishing is refused until then. The follow button asks for confirmation only when
 * unfollowing.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.FollowContract;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.helper.ImageWatcherHelperCreator;
import com.user.quhua.helper.ViewHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.listener.AppBarStateChangeListener;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.popupwindow.PublishPopup;
import com.user.quhua.presenter.TopicDetailPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.util.ToastUtil;
import com.xdialog.ConfirmDialogBuilder;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements FollowContract.FollowView, WatchHelperProvider {

    /**
     * The id travels under the "topic_id" extra, which onIntentHandle reads back.
     */
    public static void launch(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.btnFollow)
    Button mBtnFollow;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.blur)
    ImageView mBlur;
    @BindView(R.id.btnBack)
    ImageView mBtnBack;

    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;

    @BindView(R.id.tbvRoofplacement)
    TextBannerView tbv_roofplacement;

    @AutoRestore
    int topicId;
    @AutoRestore
    String title;

    /**
     * Mirrors the follow button's state, and onClick reads it to choose between a confirmed
     * unfollow and a direct follow.
     */
    @AutoRestore
    boolean followed;

    /**
     * Slot 0 is the first tab and slot 1 the second, matching the order of the titles built in
     * onInitCircle.
     */
    private BaseFragment[] fragments = new BaseFragment[2];

    private PublishPopup pushPopup;
    ImageWatcherHelper imageWatcher;

    /**
     * Ids are kept as strings and parsed back to int when a banner line is clicked.
     */
    private List<String> pinnedTexts = new ArrayList<>();
    private List<String> pinnedPostIds = new ArrayList<>();

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing extra yields topic id 0, which is passed on unchanged to the presenter and
        // both fragments.
        topicId = intent.getIntExtra("topic_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tbv_roofplacement.startViewAnimator(); //开始动画
    }

    @Override
    protected void onStop() {
        // The banner runs from onResume until onStop, so it keeps moving while the activity is
        // visible but paused.
        super.onStop();
        tbv_roofplacement.stopViewAnimator(); //停止轮播
    }

    @Override
    public void onBeforeCreateCircle() {
        // useDefaultStatusBar is cleared so the base class's default status bar handling is
        // switched off, letting the header image show through a transparent bar.
        useDefaultStatusBar = false;
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        //设置跑马灯数据
        presenter.loadRoofPlacement(topicId);

        // The toolbar is fitted to the status bar because the content is drawn under a transparent
        // bar here.
        ViewHelper.fitStatusBar(mToolbar);
        // Types -1 and -2 pair by index with the titles 新贴 and 热门 below.
        fragments[0] = CircleListFragment.ofTypeAndTopic(-1, topicId);
        fragments[1] = CircleListFragment.ofTypeAndTopic(-2, topicId);
        String[] titles = {"新贴", "热门"};
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentTabAdapter);
        mTab.setViewPager(mViewPager);
        // Each tab view is cast to TextView and reset to the default typeface, which relies on the
        // tab layout producing TextView tabs.
        for (int index = 0; index < fragments.length; index++) {
            ((TextView) mTab.getTabAt(index)).setTypeface(Typeface.DEFAULT);
        }
        // White title over the expanded image, and dark text once the header collapses into the
        // toolbar.
        mCollapsing.setExpandedTitleColor(Color.WHITE);
        mCollapsing.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black_text_color));
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        mBtnBack.setOnClickListener(v -> finish());

        // Expanded or mid-scroll (IDLE) states keep dark status bar mode and a white back arrow
        // over the image. The collapsed state switches to light mode and a dark arrow.
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                    case IDLE:
                        StatusBarUtil.setDarkMode(TopicDetailActivity.this);
                        mBtnBack.setImageResource(R.drawable.ic_back_white);
                        break;
                    case COLLAPSED:
                        StatusBarUtil.setLightMode(TopicDetailActivity.this);
                        mBtnBack.setImageResource(R.drawable.ic_back);
                        break;
                }
            }
        });

        // Opens the article for the clicked pinned line, and Integer.parseInt turns the stored id
        // string back into the article id.
        tbv_roofplacement.setItemOnClickListener(new com.superluo.textbannerlibrary.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // position indexes pinnedPostIds. displayRoofPlacement appends to it in step with
                // pinnedTexts, so each banner line maps to the id from the same entity.
                ArticleDetailActivity.launch(TopicDetailActivity.this, Integer.parseInt(pinnedPostIds.get(position)));
            }
        });
    }

    @OnClick(R.id.btnFollow)
    public void onClick(View view) {
        // Unfollowing shows a confirm dialog, then a wait indicator, before the request is sent.
        // Following is sent straight away. onClick itself never changes followed or the button;
        // that happens in changeFollowStatus.
        if (followed) {
            new ConfirmDialogBuilder(this)
                    .setContent(App.getAppContext().getString(R.string.cancel_follow))
                    .setOnConfirmListener(dialog -> {
                        WaitHelper.show(this);
                        presenter.unfollow(topicId);
                        dialog.dismiss();
                    }).show();
        } else {
            presenter.follow(topicId);
        }
    }


    /**
     * followed is an int flag where 1 means followed, and any other value shows the button as not
     * followed.
     */
    public void setTopInfo(String topicTitle, String topicPic, int num, int followed, String intro) {
        this.title = topicTitle;
        mToolbar.setTitle(title);
        // Example: num 12 shows "12 个帖子", where %s formats the boxed int.
        mNum.setText(String.format("%s 个帖子", num));
        tvIntroduce.setText(intro);
        PicLoad.load(this, topicPic, mImgHead);

        changeFollowStatus(followed == 1);
        // The same picture is loaded a second time as a raw bitmap so Blurry can blur it into the
        // mBlur backdrop.
        Glide.with(this).asBitmap().load(topicPic).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Blurry.with(TopicDetailActivity.this).from(resource).into(mBlur);
            }
        });
    }

    /**
     * In the not-followed state the button shows a plus icon on the left with 16dp of left
     * padding. A negative 16dp drawable padding pulls the text back over that gap toward the icon.
     * The followed state clears the icon and both paddings.
     */
    @Override
    public void changeFollowStatus(boolean followed) {
        this.followed = followed;
        if (followed) {
            mBtnFollow.setText("已关注");
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mBtnFollow.setCompoundDrawablePadding(0);
            mBtnFollow.setPadding(0, 0, 0, 0);

        } else {
            mBtnFollow.setText("关注");
            mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_normal, 0, 0, 0);
            mBtnFollow.setCompoundDrawablePadding(-ScreenUtils.dp2px(this, 16.0F));
            mBtnFollow.setPadding(ScreenUtils.dp2px(this, 16.0F), 0, 0, 0);
        }
    }

    @Override
    public void displayRoofPlacement(List<RoofPlacementEntity> entities) {
        // An empty list hides the banner. Otherwise entries are appended to pinnedTexts and
        // pinnedPostIds, and the banner is given the whole pinnedTexts list.
        if (entities.size() == 0) {
            tbv_roofplacement.setVisibility(View.GONE);
        } else {
            for (int i=0;i<entities.size();i++){
                pinnedTexts.add(entities.get(i).getText());
                pinnedPostIds.add(String.valueOf(entities.get(i).getId()));
            }
            tbv_roofplacement.setDatas(pinnedTexts);
        }
    }

    /**
     * Checks run in order: topic data loaded (title set), then user logged in, then the publish
     * menu. The popup is built once and reused. Each choice opens the post editor of that type
     * with this topic's title and id.
     */
    @OnClick(R.id.btnPushMsg)
    public void onPushMsgClick(View view) {
        if (title == null) {
            ToastUtil.getInstance().show("数据未加载，请刷新页面哦");
            return;
        }
        if (!App.isLogin()) {
            ToastUtil.getInstance().show("您当前还未登录哦！");
            LoginActivity.start(this);
            return;
        }
        if (pushPopup == null) {
            pushPopup = new PublishPopup(this);
            pushPopup.setListener(new PublishPopup.PublishListener() {
                @Override
                public void video() {
                    PushPostActivity.launch(TopicDetailActivity.this, PushPostActivity.TYPE_VIDEO, title, topicId);
                }

                @Override
                public void pic() {
                    PushPostActivity.launch(TopicDetailActivity.this, PushPostActivity.TYPE_IMG, title, topicId);
                }

                @Override
                public void text() {
                    PushPostActivity.launch(TopicDetailActivity.this, PushPostActivity.TYPE_TEXT, title, topicId);
                }
            });
        }
        pushPopup.showPopup();
    }

    @Override
    public ImageWatcherHelper getWatchHelper() {
        // Created lazily on first request and then cached. The container view is looked up at that
        // moment, so the layout must already be set.
        if (imageWatcher == null)
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(com.ppmh.mh.R.id.container), null);
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        // When the watcher's handleBackPressed() returns true, the back press stops here.
        if (imageWatcher != null && imageWatcher.handleBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The result of handleBackPressed() is ignored here.
        if (imageWatcher != null)
            imageWatcher.handleBackPressed();
    }

    /**
     * Supplies the layout whose view ids the bindings look up.
     */
    @Override
    public int layoutId() {
        return R.layout.activity_topic_detail;
    }

}
