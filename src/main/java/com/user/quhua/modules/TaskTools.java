/*
 * Bridges page scripts to native screens, sharing and rewarded video ads. Most methods only start
 * an activity or popup from the module context, which must be an Activity (a BaseActivity for
 * shareWx). The rewarded video flow needs two calls in order: jsmethod_loadTaskVideo stores the
 * loaded ad in the static rewardAd and forwards its load events, then jsmethod_showTaskVideo plays
 * that ad and reports the result once.
 */
package com.user.quhua.modules;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.user.quhua.R;
import com.user.quhua.activity.EditUserInfoActivity;
import com.user.quhua.activity.H5Activity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.PushPostActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.ad.ADTools;
import com.user.quhua.ad.reward.RewardAdBase;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.helper.ShareHelper;
import com.user.quhua.listener.AdEventListener;
import com.user.quhua.listener.AdResultListener;
import com.user.quhua.popupwindow.PublishPopup;
import com.user.quhua.util.ToastUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import me.shaohui.shareutil.share.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块
 */
public class TaskTools extends UZModule {
    /**
     * Static, so an ad loaded through one call, or by one module instance, can be shown by a later
     * jsmethod_showTaskVideo; it is null until the first load.
     */
    public static RewardAdBase rewardAd;

    public TaskTools(UZWebView webView) {
        super(webView);
    }

    /**
     * Copies the service_qq_number string resource to the system clipboard, then confirms with a
     * toast.
     */
    public void jsmethod_addQQ(UZModuleContext moduleContext) {
        ((ClipboardManager) moduleContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(moduleContext.getContext().getString(R.string.service_qq_number));
        ToastUtil.getInstance().show("客服QQ号已复制，请到QQ去添加客服");
    }

    public void jsmethod_loadTaskVideo(UZModuleContext moduleContext) {
        // Replies with success(ret, false) for every event from the ad, whereas showTaskVideo and
        // the other final answers pass true.
        rewardAd = ADTools.getInstance().loadRewardVideo((Activity) moduleContext.getContext(), new AdEventListener() {
            @Override
            public void onCallback(int type, String msg) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("type", type);
                    ret.put("msg", msg);
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                    // If a put fails, error is sent with whatever fields were already written.
                    moduleContext.error(ret, ret, true);
                }
            }
        });
    }

    public void jsmethod_openDetailOnSoftShop(UZModuleContext moduleContext) {
        SetActivity.openDetailOnSoftShop((Activity) moduleContext.getContext());
    }

    public void jsmethod_openEditUserInfoActivity(UZModuleContext moduleContext) {
        EditUserInfoActivity.start(moduleContext.getContext());
    }

    public void jsmethod_openH5(UZModuleContext moduleContext) {
        // A missing url ends the request without starting anything.
        if (moduleContext.isNull("url")) {
            moduleContext.interrupt();
            return;
        }
        // Optional fields default to an empty title, a white background and dark grey title text.
        Intent intent = new Intent(moduleContext.getContext(), H5Activity.class);
        intent.putExtra("startUrl", moduleContext.optString("url"));
        intent.putExtra("title", moduleContext.optString("title", ""));
        intent.putExtra("bgColor", moduleContext.optString("bgColor", "#ffffff"));
        intent.putExtra("titleColor", moduleContext.optString("titleColor", "#333333"));
        moduleContext.getContext().startActivity(intent);
        // Both paths end with interrupt, and neither one sends success or error.
        moduleContext.interrupt();
    }

    public void jsmethod_openLoginActivity(UZModuleContext moduleContext) {
        LoginActivity.start(moduleContext.getContext());
    }

    public void jsmethod_openPushPostDialog(UZModuleContext moduleContext) {
        // The listener captures this activity, so each choice launches PushPostActivity with the
        // matching type.
        Activity context = (Activity) moduleContext.getContext();
        PublishPopup publishPopup = new PublishPopup(context);
        publishPopup.setListener(new PublishPopup.PublishListener() {
            @Override
            public void pic() {
                PushPostActivity.launch(context, PushPostActivity.TYPE_IMG);
            }

            @Override
            public void text() {
                PushPostActivity.launch(context, PushPostActivity.TYPE_TEXT);
            }

            @Override
            public void video() {
                PushPostActivity.launch(context, PushPostActivity.TYPE_VIDEO);
            }
        });
        publishPopup.showPopup();
    }

    public void jsmethod_openWalletActivity(UZModuleContext moduleContext) {
        WalletActivity.launch(moduleContext.getContext());
    }

    public void jsmethod_shareWx(UZModuleContext moduleContext) {
        // Only a successful share answers the script, with a null body; other outcomes send
        // nothing from here.
        ShareHelper.share((BaseActivity) moduleContext.getContext(), new ShareDialog.OnShareListener() {
            @Override
            public void success() {
                moduleContext.success(null, true);
            }
        });
    }

    public void jsmethod_showTaskVideo(UZModuleContext moduleContext) throws JSONException {
        JSONObject ret = new JSONObject();
        // Fails at once when no load call has stored an ad yet.
        if (rewardAd == null) {
            ret.put("msg", "激励视频未加载");
            moduleContext.error(ret, ret, true);
            return;
        }
        // The callback fills the ret object created above and answers the script once.
        rewardAd.showAd(new AdResultListener() {
            @Override
            public void onCallback(int type, String msg) {
                try {
                    ret.put("type", type);
                    ret.put("msg", msg);
                    moduleContext.success(ret, true);
                } catch (JSONException e) {
                    moduleContext.error(ret, ret, true);
                }
            }
        });
    }
}
