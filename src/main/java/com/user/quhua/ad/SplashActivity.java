/*
 * Startup screen that fetches the ad slot list from the server and turns it into the ad
 * configuration for ADTools. It then either shows a splash ad or goes straight to MainActivity. A
 * failed request or a non-200 code falls back to a default configuration with every display slot
 * off. navigateToMain opens MainActivity and finishes this screen.
 */
package com.user.quhua.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.user.quhua.R;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.base.App;
import com.user.quhua.listener.SplashFinishCallback;
import com.user.quhua.model.entity.Adslot;
import com.user.quhua.model.entity.IADEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SplashActivity extends Activity {

    @BindView(R.id.splash_container)
    public FrameLayout mSplashContainer;

    /**
     * Set on the first navigation so later splash callbacks cannot open MainActivity a second
     * time.
     */
    private boolean hasNavigated = false;

    private SplashFinishCallback finishCallback = new SplashFinishCallback() {
        @Override
        public void onSplashFinish() {
            navigateToMain();
        }
    };

    private void navigateToMain() {
        if (!isFinishing() && !hasNavigated) {
            hasNavigated = true;
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        Http.getInstance().getAdslots(new Observer<Result<List<Adslot>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Result<List<Adslot>> result) {
                // A non-200 code is handled like a network error, so only the defaults apply.
                if (result.getCode() != 200) {
                    applyAdConfig(null);
                } else {
                    applyAdConfig(result.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                applyAdConfig(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are swallowed, so the user cannot leave this screen with them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @MainThread
    private void applyAdConfig(List<Adslot> slots) {
        // Defaults turn splash, banner and native express off and put reward video on type 1 with
        // a fixed id. Reward video therefore has a configuration even with no server data.
        IADEntity adEntity = new IADEntity();
        adEntity.setSplashAdPosOpen(false);
        adEntity.setComicReadBannerOpen(false);
        adEntity.setComicReadNativeExpressOpen(false);
        adEntity.setTaskRewardVideoType(1);
        adEntity.setTaskRewardVideoId("YOUR_REWARD_VIDEO_ID");

        // With no slots ADTools is still initialized, so later ad calls have a configuration, and
        // no splash is tried.
        if (slots == null || slots.isEmpty()) {
            ADTools.getInstance().init(App.getAppContext(), adEntity);
            navigateToMain();
            return;
        }

        // Each slot type id fills one group of fields. A later item with the same type id
        // overwrites an earlier one, and unknown ids are skipped. For example, an item with type
        // id 2, type 2 and isShelf 1 turns the banner on and sends it to GDTAD with WRAP_CONTENT
        // height.
        for (int i = 0, size = slots.size(); i < size; i++) {
            Adslot item = slots.get(i);
            if (item.getAdslotTypeId() == 1) {
                adEntity.setSplashAdPosId(item.getPartnerId());
                adEntity.setSplashAdPosType(item.getType());
                adEntity.setSplashAdPosOpen(item.getIsShelf() == 1);
            } else if (item.getAdslotTypeId() == 2) {
                adEntity.setComicReadBannerId(item.getPartnerId());
                adEntity.setComicReadBannerType(item.getType());
                adEntity.setComicReadBannerOpen(item.getIsShelf() == 1);
            } else if (item.getAdslotTypeId() == 3) {
                adEntity.setComicReadNativeExpressId(item.getPartnerId());
                adEntity.setComicReadNativeExpressType(item.getType());
                adEntity.setComicReadNativeExpressOpen(item.getIsShelf() == 1);
            } else if (item.getAdslotTypeId() == 4) {
                // Reward video has no open flag, so it stays configured whatever isShelf says.
                adEntity.setTaskRewardVideoType(item.getType());
                adEntity.setTaskRewardVideoId(item.getPartnerId());
            }
        }

        ADTools.getInstance().init(App.getAppContext(), adEntity);

        if (ADTools.getInstance().getAdEntity().isSplashAdPosOpen()) {
            // finishCallback is cleared after its first use, so repeated finish signals from the
            // SDK run navigateToMain only once.
            ADTools.getInstance().showSplashAd(SplashActivity.this, mSplashContainer, () -> {
                if (null != finishCallback) {
                    finishCallback.onSplashFinish();
                    finishCallback = null;
                }
            });
        } else {
            navigateToMain();
        }
    }
}
