/*
 * Shows the detail page of one comic, with a collapsing header holding the cover, view count and
 * category tags, an introduction tab and a chapter-list tab, and a bottom bar that starts or
 * resumes reading. onIntentHandle reads the comic id and onInitCircle builds the two fragments.
 * After the pager's first layout, onInitCircle asks the presenter for chapters, theme and purchase
 * data. The presenter answers through the display methods, which push data into fragments[0]
 * (introduction) and fragments[1] (chapter list) by casting them. setBottomLayoutInfo chooses the
 * chapter the read button opens, preferring progress stored in the local database over the loaded
 * chapter list.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.ComicDetailContract;
import com.user.quhua.fragment.ComicChapterListFragment;
import com.user.quhua.fragment.ComicIntroduceFragment;
import com.user.quhua.helper.FollowIconHelper;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.helper.ShareHelper;
import com.user.quhua.helper.UnFollowHelper;
import com.user.quhua.helper.ViewHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.listener.AppBarStateChangeListener;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.ComicThemePresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class ComicThemeActivity extends BaseActivity<ComicThemePresenter>
    implements ComicDetailContract.ComicDetailView {
  /**
   * Static, so the value is shared by every instance; onRestart reads it to decide whether
   * purchase data is fetched again on returning to this screen.
   */
  public static boolean isBought = false;
  @AutoRestore
  int comicId;
  private ComicThemeEntity theme;
  private BaseFragment[] fragments;
  @BindView(R.id.collapsing)
  CollapsingToolbarLayout mCollapsingTitle;
  @BindView(R.id.appbar)
  AppBarLayout mAppbar;
  @BindView(R.id.tab)
  SmartTabLayout mTab;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.btnStartRead)
  Button mBtnStartRead;
  @BindView(R.id.tvHistory)
  TextView mTvHistory;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.layoutFollow)
  View mLayoutFollow;
  @BindView(R.id.btnFollow)
  TextView mBtnFollow;
  @BindView(R.id.tvViewNum)
  TextView mTvViewNum;
  @BindView(R.id.tagGroupView)
  LinearLayout mTagGroupView;
  @BindView(R.id.imgHead)
  ImageView mImgHead;
  /**
   * The chapter the start-read button opens; it stays null until setBottomLayoutInfo receives
   * either stored progress or a chapter.
   */
  private ComicChapterEntity currentChapter;

  /**
   * 调整封面高度
   */
  private void adjustCoverHeight() {
    ViewGroup.LayoutParams layoutParams = mCollapsingTitle.getLayoutParams();
    // Fixes the header at a 750:469 ratio of the screen width; a 1080 px wide screen gives 1080 ×
    // 469 / 750 = 675.36, truncated to 675 px.
    layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 469 * 1.0f / 750);
    mCollapsingTitle.setLayoutParams(layoutParams);
  }

  /**
   * 分享主题
   */

  private void shareTheme() {
    // theme stays null until displayTheme has run, so sharing is ignored before the theme loads.
    if (theme == null) return;
    ShareHelper.share(this);
  }

  public static void start(Context context, int comicId) {
    Intent intent = new Intent(context, ComicThemeActivity.class);
    // The extra key must match the one read in onIntentHandle.
    intent.putExtra("comic_id", comicId);
    context.startActivity(intent);
  }

  @Override
  public void displayAd(AdEntity entity) {
    // Posted to the pager's queue, like the loads in onInitCircle, so the casts reach fragments
    // the pager has already attached.
    mViewPager.post(() -> {
      ((ComicIntroduceFragment) fragments[0]).showAd(entity);
      ((ComicChapterListFragment) fragments[1]).setAd(entity);
    });
  }

  @Override
  public void displayBought(BoughtEntity entity) {
    // updateItem ignores the work id and position. Only the follow flag is used.
    updateItem(0, 0, entity.getIsFollow());
    ((ComicChapterListFragment) fragments[1]).setBoughtInfo(entity);
  }

  @Override
  public void displayComicChapterList(List<ComicChapterEntity> list) {
    ((ComicChapterListFragment) fragments[1]).setChapters(list);
    // An empty list is still handed to the chapter fragment, but the introduction and bottom bar
    // are left as they were.
    if (list.size() <= 0) return;
    // One chapter with status 1 is enough to treat the list as ascending. For example, with
    // chapters [A, B, C] and B at status 1, C is shown as newest and A goes to the bottom bar.
    // With no chapter at status 1, A is newest and C goes to the bottom bar.
    for (ComicChapterEntity entity : list) {
      if (entity.getStatus() == 1) {
        ((ComicIntroduceFragment) fragments[0]).showNewestChapter(list.get(list.size() - 1));
        ((ComicChapterListFragment) fragments[1]).showAscendingOrder();
        setBottomLayoutInfo(list.get(0));
        return;
      }
    }
    ((ComicIntroduceFragment) fragments[0]).showNewestChapter(list.get(0));
    setBottomLayoutInfo(list.get(list.size() - 1));
  }

  @Override
  public void displayErr(String msg) {
    ToastUtil.getInstance().show(msg);
  }

  @Override
  public void displayTheme(ComicThemeEntity theme) {
    this.theme = theme;
    mTvViewNum.setText(theme.getSum());
    // Two full-width spaces are appended to the title shown by the collapsing toolbar.
    mCollapsingTitle.setTitle(theme.getTitle() + "　　");
    PicLoad.load(this, theme.getThumb(), mImgHead);
    ((ComicIntroduceFragment) fragments[0]).showThemeInfo(theme);
    ((ComicChapterListFragment) fragments[1]).setWorkThumb(theme.getThumb());
    // Only the value 1 switches the chapter list to per-chapter images; any other value leaves it
    // with the work's cover passed just above.
    if (theme.getHave_content_thumb() == 1) {
      ((ComicChapterListFragment) fragments[1]).useChapterThumbs();
    }

    // With no category list, no tag views are added and the header keeps only the title, cover and
    // count.
    if (theme.getCategories() == null) return;
    int margin_3 = ScreenUtils.dp2px(this, 3);
    for (String cate : theme.getCategories()) {
      TextView textView = new TextView(this);
      textView.setText(cate);
      textView.setTextColor(ContextCompat.getColor(this, R.color.white));
      textView.setTextSize(12.0f);
      // The padding derives from the 3 dp unit: with margin_3 at 6 px, the sides get 12 px, the
      // top 3 px minus the pixel size of 1 dp, and the bottom 3 px.
      textView.setPadding(margin_3 * 2, margin_3 / 2 - ScreenUtils.dp2px(this, 1), margin_3 * 2,
          margin_3 / 2);
      textView.setBackgroundResource(R.drawable.bg_cornor_30_white);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.leftMargin = ScreenUtils.dp2px(this, 3);
      params.rightMargin = ScreenUtils.dp2px(this, 3);
      mTagGroupView.addView(textView, params);
    }
  }

  public void goContent(int workId, int chapterId) {
    ComicReadActivity.start(this, workId, chapterId);
  }

  @Override
  public void onBeforeCreateCircle() {
    // Turns off the base class's default status-bar handling, then lets the header image show
    // through a transparent status bar with dark status icons.
    useDefaultStatusBar = false;
    StatusBarUtil.setTransparentForImageView(this, null);
    StatusBarUtil.setDarkMode(this);
  }

  public void onClickedStartRead(View view) {
    // Does nothing until a chapter list or stored progress has set currentChapter.
    if (currentChapter == null) return;
    goContent(comicId, currentChapter.getChapterId());
  }

  @Override
  public void onInitCircle() {
    super.onInitCircle();
    WaitHelper.show(this, 2);
    fragments = new BaseFragment[2];
    fragments[0] = new ComicIntroduceFragment();
    fragments[1] = new ComicChapterListFragment();
    // Tab titles pair with the fragments by index, so the order must stay introduction first,
    // chapter list second.
    FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments,
        new String[] {
            "简介", "内容"
        });
    mViewPager.setAdapter(adapter);
    mTab.setViewPager(mViewPager);

    // Posted: the pager makes its fragments at its first layout, and the callbacks need them.
    mViewPager.post(() -> {
      presenter.loadChapters(comicId);
      presenter.loadTheme(comicId);
      presenter.buyChapter(comicId);
    });

    ViewHelper.fitStatusBar(mToolbar);
    // Posted so the height is changed after the collapsing layout has its first layout params from
    // the inflated layout.
    mCollapsingTitle.post(() -> adjustCoverHeight());
    ViewHelper.fitStatusBar(mLayoutFollow);
  }

  @Override
  public void onIntentHandle(@NonNull Intent intent) {
    comicId = intent.getIntExtra("comic_id", 0);
  }

  @Override
  public void onListenerCircle() {
    super.onListenerCircle();

    mToolbar.setNavigationOnClickListener(view -> finish());

    mToolbar.inflateMenu(R.menu.comic_theme);
    mToolbar.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_share) {
        shareTheme();
      }
      // Returning true consumes every menu item click, including ids other than share.
      return true;
    });

    mBtnFollow.setOnClickListener(v -> {
      // The follow state is read from the button label. The label equal to R.string.attention
      // means not followed.
      if (mBtnFollow.getText()
          .toString()
          .trim()
          .equals(getString(R.string.attention))) {

        presenter.follow(comicId);
      } else {

        // Unfollowing goes through a confirmation dialog that receives the presenter; following is
        // sent at once.
        UnFollowHelper.showUnFollowDialog(this, comicId, presenter);
      }
    });

    // IDLE is treated like EXPANDED, so the follow row, view count and tags hide only when the bar
    // is fully collapsed; INVISIBLE keeps their space in the layout.
    mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        switch (state) {
          case IDLE:
          case EXPANDED:
            mLayoutFollow.setVisibility(View.VISIBLE);
            mTvViewNum.setVisibility(View.VISIBLE);
            mTagGroupView.setVisibility(View.VISIBLE);
            break;
          case COLLAPSED:
            mLayoutFollow.setVisibility(View.INVISIBLE);
            mTvViewNum.setVisibility(View.INVISIBLE);
            mTagGroupView.setVisibility(View.INVISIBLE);
            break;
          default:
            break;
        }
      }
    });
  }

  @Override
  public int layoutId() {
    return R.layout.activity_comic_theme;
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Purchase data is fetched again only while the shared flag is set.
    if (isBought) presenter.buyChapter(comicId);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Passing null means only progress stored in the local database can change the bar here, so
    // coming back to this screen shows the latest saved position.
    setBottomLayoutInfo(null);
  }

  public void setBottomLayoutInfo(ComicChapterEntity chapter) {

    // Stored progress for this comic wins over the chapter passed in, whichever display method
    // called this.
    WorkEntity saveData = SQLHelper.getInstance().queryWork(comicId);

    if (saveData == null) {
      // With no stored progress and no chapter, the bar and currentChapter keep their earlier
      // values.
      if (chapter == null) return;
      currentChapter = chapter;
      mTvHistory.setText(currentChapter.getTitle());
      mBtnStartRead.setText("开始阅读");
    } else {
      mTvHistory.setText(saveData.getSubTitle());
      mBtnStartRead.setText("继续阅读");
      // A chapter is built from the stored row so that onClickedStartRead resumes at the saved
      // chapter id.
      currentChapter = new ComicChapterEntity();
      currentChapter.setTitle(saveData.getSubTitle());
      currentChapter.setWorkId(saveData.getId());
      currentChapter.setChapterId(saveData.getChapter_id());
    }
  }

  @Override
  public void updateFollows(List<Integer> followed) {
  }

  @Override
  public void updateItem(int workId, int position, int isFollow) {
    // Only a value of 1 shows the followed state; every other value shows the follow button.
    FollowIconHelper.updateIcon(mBtnFollow, isFollow == 1, false);
  }
}
