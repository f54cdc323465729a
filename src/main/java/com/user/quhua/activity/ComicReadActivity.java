/*
 * Shows one chapter of a work as a vertical list of pages, loaded through the presenter and
 * rendered in displayComicContent. Each load saves read history, updates the title, the comment
 * count and the ads. When the chapter has a price, it goes through purchaseChapter, which either
 * tries an automatic purchase or builds the coin purchase popup through BuyFlowSetup. The popup,
 * popupBlocked, autoBuyDone and animationEntered are shared with BuyFlowSetup and its listeners,
 * and together they decide when the popup is shown, reloaded or rebuilt. Taps on the list's top,
 * middle and bottom zones scroll by a fixed distance or toggle the top and bottom bars, and
 * scrolling also shows or hides those bars.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.piasy.biv.BigImageViewer;
import com.jaeger.library.StatusBarUtil;
import com.user.quhua.R;
import com.user.quhua.ad.ADTools;
import com.user.quhua.adapter.ComicReadAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ComicContentContract;
import com.user.quhua.glide_load.ProgressInterceptor;
import com.user.quhua.helper.AutoBuyHelper;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.helper.ShareHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.modules.PopWindow;
import com.user.quhua.popupwindow.CommentPopupWindow;
import com.user.quhua.popupwindow.ReadSettingPopupWindow;
import com.user.quhua.popupwindow.WebPopupDialog;
import com.user.quhua.popupwindow.XCoinBuyPopup;
import com.user.quhua.presenter.ComicReadPresenter;
import com.user.quhua.util.BooActivityManager;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.widget.ReadThreeClickView;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//漫画连环查看内容
public class ComicReadActivity extends BaseActivity<ComicReadPresenter> implements ComicContentContract.ComicContentView {
    @AutoRestore
    int workId;
    /**
     * Set to the displayed chapter in displayComicContent, so the reloads in onRestart and in the
     * reward callback fetch the current chapter, not the one first opened.
     */
    @AutoRestore
    int chapterId;

    @BindView(R.id.imgAd)
    ImageView mImgAd;
    @BindView(R.id.adView)
    View adView;
    @BindView(R.id.recycler)
    ReadThreeClickView mRecycler;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCommentNum)
    TextView mTvCommentNum;
    @BindView(R.id.layoutTop)
    RelativeLayout mLayoutTop;
    @BindView(R.id.layoutBottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.BannerAd)
    public FrameLayout mBannerAd;
    /**
     * Created in code and added as a list footer in onInitCircle instead of being bound from the
     * layout.
     */
    public FrameLayout mNativeExpressAd;

    private ComicReadAdapter adapter;
    private ComicContentEntity content;
    private AdEntity ad;
    private CommentPopupWindow commentPopupWindow;
    private ReadSettingPopupWindow readSettingPopupWindow;
    /**
     * 48dp in pixels, used to shift the ad strip and the banner when the bars toggle.
     */
    private int topInset;
    /**
     * Read from preferences in onInitCircle and changed through the settings popup.
     */
    private boolean canScrollPageByClick = true;
    /**
     * Package-visible so BuyFlowSetup and the buy listeners can create, configure and dismiss it.
     */
    XCoinBuyPopup buyPopupWindow;
    /**
     * Starts true, so the first priced chapter in this activity goes to the popup. After that, an
     * auto-buy is tried when purchaseChapter's other conditions allow it.
     */
    private boolean autoBuyDone = true;

    private void showCommentPopup() {
        if (commentPopupWindow == null) {
            commentPopupWindow = new CommentPopupWindow(this);
            // showCommentPopup is reached only after the null-content check in onViewClicked, so
            // content is set here. The chapter id is read at send time.
            commentPopupWindow.setListener(comment -> presenter.sendComment(workId, content.getChapterId(), comment));
        }

        commentPopupWindow.showPopup();
    }


    private void showReadSettings() {
        if (readSettingPopupWindow == null) {
            readSettingPopupWindow = new ReadSettingPopupWindow(this);
            readSettingPopupWindow.setListener(new ReadSettingPopupWindow.ReadSettingListener() {
                @Override
                public void onScrollByClickChanged(boolean scrollByClick) {
                    // Only the in-memory flag changes here, while onInitCircle reads the saved
                    // value.
                    canScrollPageByClick = scrollByClick;
                }

            });
        }
        readSettingPopupWindow.showPopup();
    }

    private void share() {
        if (content == null) {
            return;
        }
        ShareHelper.share(this);
    }

    public static void start(Context context, int workId, int chapterId) {
        Intent intent = new Intent(context, ComicReadActivity.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("chapter_id", chapterId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comic_read;
    }

    @Override
    public void onBeforeCreateCircle() {
        useDefaultStatusBar = false;
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public void displayAd(AdEntity ad) {
        // A null ad or a status of 0 leaves the ad strip hidden and keeps any earlier ad.
        if (ad == null || ad.getStatus() == 0) {
            return;
        }
        this.ad = ad;
        adView.setVisibility(View.VISIBLE);
        PicLoad.load(this, ad.getImage(), mImgAd);
    }

    @Override
    public void displayComicContent(ComicContentEntity content) {
        this.content = content;
        updateAds();
        // The list scrolls to the top only when the chapter changes. A reload of the same chapter,
        // for example from onRestart, keeps the reading position.
        if (this.chapterId != this.content.getChapterId()) {
            mRecycler.scrollToPosition(0);
        }
        this.chapterId = this.content.getChapterId();

        // The stored work record is looked up first and passed to saveReadHistory along with this
        // chapter's titles and id.
        WorkEntity entity = SQLHelper.getInstance().queryWork(workId);
        SQLHelper.getInstance().saveReadHistory(entity, workId, content.getWorkTitle(), content.getWorkThumb(), content.getTitle(), content.getChapterId());

        mTvTitle.setText(this.content.getTitle());
        if (this.content.getCommentSum() != 0) {
            mTvCommentNum.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(String.valueOf(this.content.getCommentSum()));
        } else {
            mTvCommentNum.setVisibility(View.GONE);
        }

        // If the popup is still open and the reloaded chapter has no price, the popup is marked
        // bought and closed. The early return keeps the pages already set by the earlier priced
        // load.
        if (buyPopupWindow != null && buyPopupWindow.isShowing() && content.getPriceBean() == null) {
            buyPopupWindow.setBought(true);
            buyPopupWindow.dismiss();
            return;
        }
        if (content.getPriceBean() == null) {
            adapter.setNewData(this.content.getContents());
            setSystemBarsVisible(true);
            return;
        }

        // notBought is true when the response has no bought entity. The pages are set after the
        // purchase flow starts, whatever purchaseChapter returns.
        purchaseChapter(content.getPriceBean(), this.content.getTitle(), content.getVideocount(), content.getBoughtEntity() == null);
        adapter.setNewData(this.content.getContents());
    }

    private void updateAds() {
        // An isVip value above 1 on the bought entity clears both ad containers. For example,
        // isVip 2 removes the ads, while isVip 1 falls through and shows each ad whose switch is
        // open in ADTools.
        if (content != null && content.getBoughtEntity() != null && content.getBoughtEntity().getIsVip() > 1) {
            mBannerAd.removeAllViews();
            mNativeExpressAd.removeAllViews();
            return;
        }
        if (ADTools.getInstance().getAdEntity().isComicReadBannerOpen()) {
            ADTools.getInstance().showComicReadBanner(this, mBannerAd, null);
        }
        if (ADTools.getInstance().getAdEntity().isComicReadNativeExpressOpen()) {
            ADTools.getInstance().showComicReadNativeExpress(this, mNativeExpressAd, null);
        }

    }

    @Override
    public void displayCommentSuccess() {
        mTvCommentNum.setVisibility(View.VISIBLE);
        // Shows the loaded count plus one without changing content, and the next load replaces it
        // with the server's count.
        mTvCommentNum.setText(String.valueOf(content.getCommentSum() + 1));
    }

    @Override
    public void displayErr(String err) {
        // Clearing popupBlocked on any error lets onRestart reload again, and purchaseChapter no
        // longer treats the next load as a forced popup rebuild.
        popupBlocked = false;
        ToastUtil.getInstance().show(err);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // A missing extra defaults to 0.
        workId = intent.getIntExtra("work_id", 0);
        chapterId = intent.getIntExtra("chapter_id", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LISTENER_MAP is a static map, so clearing it also drops listeners from any other screen
        // that uses it.
        ProgressInterceptor.LISTENER_MAP.clear();
        BigImageViewer.imageLoader().cancelAll();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        topInset = ScreenUtils.dp2px(this, 48.0f);
        // Above KitKat, the top bar change is posted so it runs after layout. The bar then grows
        // by the status bar height and is padded by it, so its content sits below the transparent
        // status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mLayoutTop.post(() -> {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutTop.getLayoutParams();
                int sbHeight = ScreenUtils.getStatusBarHeight(ComicReadActivity.this);
                lp.height += sbHeight;
                mLayoutTop.setLayoutParams(lp);
                mLayoutTop.setPadding(0, sbHeight, 0, 0);
            });
        }
        WaitHelper.show(this, 2);
        this.presenter.loadComicContent(workId, chapterId);


        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setNestedScrollingEnabled(false);
        adapter = new ComicReadAdapter();
        adapter.bindToRecyclerView(mRecycler);
        // The native express ad container is always a footer. A 118dp blank footer is added only
        // when the banner switch is open.
        mNativeExpressAd = new FrameLayout(this);
        adapter.addFooterView(mNativeExpressAd);
        if (ADTools.getInstance().getAdEntity().isComicReadBannerOpen()) {
            FrameLayout bannerSpacer = new FrameLayout(this);
            bannerSpacer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 118f)));
            adapter.addFooterView(bannerSpacer);
        }
        // SPUtil returns an Object, which is cast here, and true is used when nothing has been
        // saved.
        canScrollPageByClick = (boolean) SPUtil.get(this, "isCanScrollPageByClick", true);
    }

    @OnClick({R.id.btnBack, R.id.btnCloseAd, R.id.btnSetting, R.id.btnLookList, R.id.btnPre, R.id.btnNext, R.id.btnComment, R.id.btnWritComment, R.id.btnShare, R.id.imgAd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnCloseAd:
                adView.setVisibility(View.GONE);
                break;
            case R.id.btnLookList:
                // The chapter list is opened only if it is not already in the activity stack.
                // Either way this reader closes.
                if (!BooActivityManager.getInstance().isActivityExist(ComicThemeActivity.class.getSimpleName())) {
                    ComicThemeActivity.start(this, this.workId);
                }
                finish();
                break;
            case R.id.imgAd:
                if (ad == null) return;
                ad.handle(this);
                break;
            case R.id.btnSetting:
                showReadSettings();
                break;
        }

        // The cases above also reach this check, so with no content loaded, any tap, including
        // settings or closing the ad, starts a new load instead of the actions below.
        if (content == null) {
            this.presenter.loadComicContent(workId, chapterId);
            return;
        }
        switch (view.getId()) {
            case R.id.btnPre:
                if (content == null) return;
                // A value of 1 means a neighbouring chapter exists. Any other value shows the
                // start-of-list or end-of-list toast.
                if (content.getIsPrev() != 1) {
                    ToastUtil.getInstance().show(R.string.already_start_page);
                    return;
                }
                WaitHelper.show(this);
                // The list is emptied before the request so the old chapter's pages do not stay on
                // screen while the next one loads.
                adapter.setNewData(new ArrayList<>());
                this.presenter.loadComicContent(workId, content.getPrevChapterId());
                break;
            case R.id.btnNext:
                if (content == null) return;
                if (content.getIsNext() != 1) {
                    ToastUtil.getInstance().show(R.string.already_end_page);
                    return;
                }
                WaitHelper.show(this);
                adapter.setNewData(new ArrayList<>());
                this.presenter.loadComicContent(workId, content.getNextChapterId());
                break;
            case R.id.btnComment:
                if (content == null) return;
                CommentsActivity.start(this, this.workId, content.getChapterId());
                break;
            case R.id.btnWritComment:
                showCommentPopup();
                break;
            case R.id.btnShare:
                share();
                break;
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mRecycler.setOnClickThreeSpaceListener(new ReadThreeClickView.ThreeSpaceClickListener() {
            // Converted once when the listener is created. A bottom tap scrolls down by this
            // distance and a top tap scrolls up by it, and both do nothing when click scrolling is
            // off.
            int scrollDistance = ScreenUtils.dp2px(ComicReadActivity.this, 500);

            @Override
            public void onClickBottom() {
                if (!canScrollPageByClick) {
                    return;
                }
                mRecycler.smoothScrollBy(0, scrollDistance, new LinearInterpolator());
            }

            @Override
            public void onClickTop() {
                if (!canScrollPageByClick) {
                    return;
                }
                mRecycler.smoothScrollBy(0, -scrollDistance, new LinearInterpolator());
            }

            @Override
            public void onClickMiddle() {
                // Toggles the bars: they are shown when the top bar is currently gone, and hidden
                // otherwise.
                setSystemBarsVisible(ComicReadActivity.this.mLayoutTop.getVisibility() == View.GONE);
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) tests for room below. The bars show when scrolling up (dy
                // < 0) or at either end, and scrolling down in the middle hides them.
                boolean isBottom = !mRecycler.canScrollVertically(1);
                boolean isTop = !mRecycler.canScrollVertically(-1);
                setSystemBarsVisible(dy < 0 || isBottom || isTop);
            }

        });
    }

    /**
     * Besides the bars' visibility and the status bar mode, the ad strip and the banner swap
     * offsets. With the bars shown, the ad strip sits at 0 and the banner moves up by topInset.
     * With the bars hidden, the ad strip moves down by topInset and the banner returns to 0.
     */
    void setSystemBarsVisible(boolean visible) {
        if (visible) {
            StatusBarUtil.setDarkMode(this);
            mLayoutTop.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            adView.setTranslationY(0);
            mBannerAd.setTranslationY(-topInset);
        } else {
            StatusBarUtil.setLightMode(this);
            mLayoutTop.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            adView.setTranslationY(topInset);
            mBannerAd.setTranslationY(0);
        }
    }

    /**
     * Set by BuyActionListener when gold is gained, read by onRestart and purchaseChapter, and
     * cleared by displayErr and purchaseChapter.
     */
    boolean popupBlocked = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (popupBlocked) {
            return;
        }
        // Coming back while the popup is open reloads the chapter. displayComicContent then closes
        // the popup if the chapter has no price, or rebuilds it through purchaseChapter if it
        // still has one.
        if (buyPopupWindow != null && buyPopupWindow.isShowing()) {
            presenter.loadComicContent(workId, chapterId);
        }
    }

    /**
     * Checks in order. A blocked flag or an open popup rebuilds the popup at once. Otherwise, the
     * first priced chapter, a chapter without a bought entity, or a closed auto-buy setting also
     * builds it. Only when none of these holds is an auto-buy request sent, and a failure of that
     * request builds the popup. Returns true when the popup was built before returning.
     */
    private boolean purchaseChapter(ComicContentEntity.PriceBean priceBean, String title, int videoCount, boolean notBought) {
        if (popupBlocked || (buyPopupWindow != null && buyPopupWindow.isShowing())) {
            popupBlocked = false;
            new BuyFlowSetup(this, videoCount, priceBean, notBought, title);
            return true;
        }

        if (autoBuyDone || notBought || AutoBuyHelper.isAutoBuyClosed()) {
            autoBuyDone = false;
            new BuyFlowSetup(this, videoCount, priceBean, notBought, title);
            return true;
        }
        // The observer is tied to the presenter's disposables. Success needs no action here,
        // because the caller sets the pages right after this returns.
        Http.getInstance().autoBuyChapter(workId, chapterId,
                ModelHelper.createResultObserver(presenter.getDisposables(), new NetRequestListenerImp<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                        new BuyFlowSetup(ComicReadActivity.this, videoCount, priceBean, notBought, title);
                    }
                }));
        return false;
    }

    /**
     * BuyFlowSetup shows the popup only once this is true. Before that, onEnterAnimationComplete
     * shows the popup that was already prepared.
     */
    boolean animationEntered = false;

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        animationEntered = true;
        if (buyPopupWindow != null && !buyPopupWindow.isShowing()) {
            buyPopupWindow.showPopup();
        }
    }


    /**
     * Builds a JSON payload with a title, the gold amount, a tip and button text for a web dialog.
     * The dialog's result callback reloads the current chapter. Since popupBlocked is still set,
     * purchaseChapter then rebuilds the popup if the chapter is still priced. Any exception here
     * is only printed.
     */
    void showRewardPopup(int gold) {

        try {
            WebPopupDialog webPopupDialog = new WebPopupDialog(this);
            JSONObject data = new JSONObject();
            try {
                data.put("title", "获得奖励");
                data.put("gold", gold);
                data.put("tips", "看视频  赚金币");
                data.put("btnText", "立即收下");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webPopupDialog.setParams(data);


            webPopupDialog.setUrl("http://h5.example/h5/h5_hometask_signsuccesreward.html");
            webPopupDialog.setCallback(new WebPopupDialog.ResultCallback() {
                @Override
                public void call(JSONObject data) {
                    presenter.loadComicContent(workId, chapterId);
                }
            });
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved. The dialog is also registered in PopWindow.POP_WINDOWS under the same
            // tag.
            getSupportFragmentManager().beginTransaction().add(webPopupDialog, "h5_hometask_signsuccesreward").commitAllowingStateLoss();
            PopWindow.POP_WINDOWS.put("h5_hometask_signsuccesreward", webPopupDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
