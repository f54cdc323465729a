/*
 * Puts a comic chapter or an article behind a coin price. It shows the price and the balance, buys
 * through Http when the balance covers the price, and otherwise sends the user to log in or
 * recharge. It also offers a reward video whose server result yields gold. Callers configure it
 * with the chained setters after initViews, and setPrice must come before any tap because both
 * click handlers read priceBean and notLoggedIn. articleMode picks which ids purchase sends and
 * how dismiss behaves. The ad flags tie loading and showing together.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.ad.ADTools;
import com.user.quhua.ad.reward.RewardAdBase;
import com.user.quhua.base.BasePopup;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.helper.AutoBuyHelper;
import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.AdResultListener;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SignVideoEntuty;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description  需要的 y 币
 * 我的 y 币
 * 购买章节观看
 * 看视频并领取 y 币
 */
public class XCoinBuyPopup extends BasePopup {

    private RewardAdBase adController;

    private ComicContentEntity.PriceBean priceBean;
    private BuyResultListener buyListener;
    private CoinRewardListener coinListener;
    private TextView priceText;
    private TextView coinText;
    private TextView chapterTitle;
    private Switch autoBuySwitch;
    private Button buyButton;
    private Button adBuyButton;
    private int comicId;
    private int chapterId;
    private int articleId;
    private int articleIndex;
    private boolean notLoggedIn;
    private boolean articleMode;
    /**
     * In chapter mode, false at dismiss finishes the host activity. A chapter purchase success or
     * setBought sets it.
     */
    private boolean bought;
    private boolean adRequested = false;
    /**
     * Set by load event 2 and cleared just before each show, so one loaded video is shown at most
     * once.
     */
    private boolean adReady = false;
    /**
     * Records a show request made before the video was ready, so the ready event can show it.
     */
    private boolean showAdPending = false;
    /**
     * Compared with 11 in setTaskCount and in the ad button handler.
     */
    private int taskCount = 0;
    private CompositeDisposable disposables = new CompositeDisposable();

    public XCoinBuyPopup(Activity activity) {
        super(activity);
    }

    /**
     * Article mode buys by articleId and reports articleId and articleIndex. Chapter mode buys by
     * comicId and chapterId, marks bought and reports zeros. Both observers share disposables and
     * handle only onSuccess here.
     */
    private void purchase() {
        if (articleMode) {
            Http.getInstance().buyArticle(articleId,
                    ModelHelper.createResultObserver(disposables, new NetRequestListenerImp<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            if (buyListener != null) {
                                buyListener.buyArticleSuccess(articleId, articleIndex);
                            }
                        }
                    }));
        } else {
            Http.getInstance().buyChapter(comicId, chapterId,
                    ModelHelper.createResultObserver(disposables, new NetRequestListenerImp<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            // Set before the callback, so a dismiss triggered from the listener
                            // sees the purchase and keeps the activity open.
                            bought = true;
                            if (buyListener != null) {
                                buyListener.buyArticleSuccess(0, 0);
                            }
                        }
                    }));
        }
    }

    @Override
    public void dismiss() {
        if (!articleMode) {
            disposables.clear();
            if (!bought) {
                activity.finish();
            }
        }
        super.dismiss();
    }

    public void loadAd() {
        // Each call starts a new reward video load and replaces adController. Events other than 2
        // and 5 are ignored.
        adController = ADTools.getInstance().loadRewardVideo(activity, new AdEventListener() {
            @Override
            public void onCallback(int eventCode, String message) {
                switch (eventCode) {
                    // Event 2 marks the video loaded. If showAd was called earlier and is waiting,
                    // the video is shown now.
                    case 2:
                        adReady = true;
                        if (showAdPending) {
                            showAdPending = false;
                            showAd();
                        }
                        break;
                    case 5:
                        // Event 5 calls signVideo. A non-200 code shows the server message as a
                        // toast; otherwise the returned gold goes to coinListener.onGoldGained.
                        Http.getInstance().signVideo(new Observer<Result<SignVideoEntuty>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Result<SignVideoEntuty> result) {
                                if (result.getCode() != 200) {
                                    ToastUtil.getInstance().show(result.getMsg());
                                    return;
                                }
                                coinListener.onGoldGained(result.getData().getGold());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.getInstance().show("网络异常");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * A loaded video is shown once. Otherwise a fresh load starts with showAdPending set, so the
     * ready event shows it. Any result code other than 1 is shown as a toast with its message.
     */
    public void showAd() {
        if (adReady) {
            adReady = false;
            adController.showAd(new AdResultListener() {
                @Override
                public void onCallback(int adCode, String message) {
                    if (adCode != 1) {
                        ToastUtil.getInstance().show(message);
                    }
                }
            });
        } else {
            showAdPending = true;
            loadAd();
        }
    }

    @Override
    protected void initViews(View rootView) {
        priceText = findViewById(R.id.price);
        coinText = findViewById(R.id.tvMyCoin);
        buyButton = findViewById(R.id.btnBuy);
        adBuyButton = findViewById(R.id.btnAdBuy);
        autoBuySwitch = findViewById(R.id.switchAutoBuyNextChapter);
        chapterTitle = findViewById(R.id.chapterTitle);
        // The switch starts on unless AutoBuyHelper reports auto-buy closed, and each toggle
        // writes straight back.
        autoBuySwitch.setChecked(!AutoBuyHelper.isAutoBuyClosed());
        // Loading starts as soon as the views exist, so a later ad tap can find adReady already
        // set.
        loadAd();
        autoBuySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AutoBuyHelper.setAutoBuy(isChecked);
            }
        });
        buyButton.setOnClickListener(v -> {
            if (notLoggedIn) {
                LoginActivity.start(activity);
                return;
            }
            // An equal balance is enough: price 30 with 30 coins buys, while 29 coins opens the
            // wallet instead.
            if (priceBean.getMyXcoin() >= priceBean.getPrice()) {
                purchase();
            } else {
                WalletActivity.launch(activity, true);
            }
        });
        adBuyButton.setOnClickListener(v -> {
            if (notLoggedIn) {
                LoginActivity.start(activity);
                return;
            }
            // At taskCount 11 or more the button calls onTaskCompleted and then dismisses. In
            // chapter mode without a purchase, that dismiss finishes the activity. Below 11 it
            // plays a video.
            if (taskCount >= 11) {
                coinListener.onTaskCompleted();

                dismiss();
            } else {
                showAd();
            }
        });
    }

    public XCoinBuyPopup setChapterIds(int aId, int chapterId) {
        comicId = aId;
        this.chapterId = chapterId;
        return this;
    }

    /**
     * Redraws from the stored priceBean but leaves the notLoggedIn field unchanged, so the click
     * handlers still use the value given to setPrice.
     */
    public XCoinBuyPopup refreshPriceView(boolean notLoggedIn) {
        priceText.setText(String.valueOf(priceBean.getPrice()));
        coinText.setText(notLoggedIn ? "请登录后查看" : String.valueOf(priceBean.getMyXcoin()));
        buyButton.setText(notLoggedIn ? "去登录" : (priceBean.getMyXcoin() >= priceBean.getPrice()) ? "立即解锁" : "去充值");
        if (notLoggedIn) {
            adBuyButton.setVisibility(View.GONE);
        } else {
            adBuyButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Writes adBuyButton, so initViews must have run. The label switches at the same threshold of
     * 11 that the click handler uses.
     */
    public XCoinBuyPopup setTaskCount(int taskCount) {
        this.taskCount = taskCount;
        if (this.taskCount >= 11) {
            adBuyButton.setText("去做任务拿金币  继续看漫画");
        } else {
            adBuyButton.setText("看视频  领取金币");
        }
        return this;
    }

    public XCoinBuyPopup setChapterTitle(String chapterTitle) {
        this.chapterTitle.setText(chapterTitle);
        return this;
    }

    public XCoinBuyPopup setArticleMode(boolean articleMode) {
        this.articleMode = articleMode;
        return this;
    }

    /**
     * Stores the login state and price that both click handlers read, then renders them.
     */
    public XCoinBuyPopup setPrice(ComicContentEntity.PriceBean priceBean, boolean notLoggedIn) {
        this.notLoggedIn = notLoggedIn;
        this.priceBean = priceBean;
        priceText.setText(String.valueOf(priceBean.getPrice()));
        coinText.setText(notLoggedIn ? "请登录后查看" : String.valueOf(priceBean.getMyXcoin()));
        // The label shows login when logged out, unlock when the balance is at least the price,
        // and recharge otherwise. This matches the branch the buy button takes.
        buyButton.setText(notLoggedIn ? "去登录" : (priceBean.getMyXcoin() >= priceBean.getPrice()) ? "立即解锁" : "去充值");
        if (notLoggedIn) {
            adBuyButton.setVisibility(View.GONE);
        } else {
            adBuyButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public XCoinBuyPopup setArticleIds(int articleId, int articleIndex) {
        this.articleId = articleId;
        this.articleIndex = articleIndex;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_pay_x_coin;
    }

    @Override
    protected int getContainerId() {
        return R.id.layoutPay;
    }

    /**
     * Passing true keeps the host activity open when a chapter-mode popup is dismissed.
     */
    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public void setBuyListener(BuyResultListener buyListener) {
        this.buyListener = buyListener;
    }

    public void setCoinListener(CoinRewardListener coinListener) {
        this.coinListener = coinListener;
    }

    public interface BuyResultListener {
        void buyArticleSuccess(int articleId, int chapterIndex);
    }

    public interface CoinRewardListener {
        /**
         * Only chapter mode sets a task count, so the post screens never hear this.
         */
        default void onTaskCompleted() {
        }

        void onGoldGained(int giftNum);
    }
}
