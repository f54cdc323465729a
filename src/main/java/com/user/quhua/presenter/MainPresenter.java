/*
 * Runs the main screen's startup checks. showPrivacyThenUpdate makes sure the privacy notice has
 * been agreed to, then calls checkForUpdate. checkForUpdate posts to the update URL and maps the
 * server's JSON into an UpdateAppBean for the update library's dialog. The privacyDialogShown flag
 * limits this sequence to one run per presenter, and start has to create the disposables container
 * before any request passes it along.
 */
package com.user.quhua.presenter;

import android.app.Activity;

import com.user.quhua.R;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.config.C;
import com.user.quhua.contract.MainContract;
import com.user.quhua.dialog.PrivacyDialogHelper;
import com.user.quhua.model.MainModel;
import com.user.quhua.util.VersionUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.UpdateAppHttpUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.MainView, MainModel> implements MainContract.Presenter {

    /**
     * Set on the first showPrivacyThenUpdate call and never reset, so every later call on this
     * presenter returns at once.
     */
    private boolean privacyDialogShown;

    @Override
    public void checkForUpdate(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "android");
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setUpdateUrl(C.updateUrl())
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(true)
                .setParams(params)
                .setThemeColor(0xFF191919)
                .setTopPic(R.mipmap.lib_update_app_top_bg) // 顶部背景图
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject response = new JSONObject(json);
                            // getJSONObject throws when "data" is absent, which lands in the catch
                            // and returns the bean with nothing set. The opt calls below instead
                            // fall back to an empty string or 0 when a key is missing.
                            JSONObject data = response.getJSONObject("data");
                            String rawUpdateLog = data.optString("updatelog");

                            // Turns each literal <br> tag into a line break and appends one more,
                            // so "a<br>b" becomes "a\nb\n".
                            String updateLog = rawUpdateLog.replaceAll("\\<br\\>", "\n") + "\n";
                            int versionCode = data.optInt("versioncode", 0);
                            int localCode = VersionUtil.getVersionCode(activity);
                            // The result is "Yes" only when the server's code is strictly greater,
                            // for example 12 against a local 11; equal codes give "No". A
                            // constraint of 0 lets the user choose, and any other value turns
                            // choosing off.
                            updateAppBean
                                    //是否更新Yes,No
                                    .setUpdate(versionCode > localCode ? "Yes" : "No")
                                    //新版本号
                                    .setNewVersion(data.optString("version"))
                                    //下载地址
                                    .setApkFileUrl(data.optString("apkurl"))
                                    //更新内容
                                    .setUpdateLog(updateLog)
                                    //大小
                                    .setTargetSize(data.optString("filesize"))
                                    //是否强制更新
                                    .setAllowChoose(data.optInt("constraint") == 0);

                        } catch (JSONException e) {
                            // Parse errors are only printed; the bean is still returned with
                            // whatever had been set before the failure.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Called by the update library once parseJson has reported a newer
                        // version; it opens the library's update dialog.
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onUpdateCancel() {
                        // Routes the dialog's cancel into this presenter's onUpdateCancelled.
                        onUpdateCancelled();
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void onUpdateCancelled() {
        //更新取消
    }

    @Override
    public void start() {
        super.start();
        // Model calls receive this container, so it has to exist before the first request.
        disposables = new CompositeDisposable();
    }

    @Override
    public void showPrivacyThenUpdate(Activity activity) {
        if (privacyDialogShown) {
            return;
        }
        // Set before any dialog opens, so a second call made while the privacy dialog is still
        // showing also returns early.
        privacyDialogShown = true;
        if (PrivacyDialogHelper.isAgreed()) {
            // 已经同意隐私声明，直接检查版本更新
            checkForUpdate(activity);
        } else {
            // 先显示隐私声明，同意后再检查版本更新
            PrivacyDialogHelper.show(view.getContext(), ignored -> {
                // Runs only from the dialog's callback, and its argument is not used.
                checkForUpdate(activity);
            });
        }
    }
}
