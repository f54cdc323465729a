/*
 * Shows a task page inside a HomeTaskWebView placed in the fragment's layout, with a spinning
 * loading overlay. The overlay hides once the page finishes while the device is online; otherwise
 * it turns into a tap-to-retry message. onInitCircle builds the web view and its page listener,
 * and a click on the overlay runs reLoad. onLazyLoad records that lazy loading has happened, and
 * onResume uses that flag to tell the page it is visible again.
 */
package com.user.quhua.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.helper.ViewHelper;
import com.user.quhua.util.NetworkUtils;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.views.HomeTaskWebView;
import com.uzmap.pkg.openapi.APIListener;
import com.uzmap.pkg.openapi.WebViewProvider;

/**
 * 用户任务web中心
 */

public class HomeTaskFragment extends BaseFragment {

    @BindView(R.id.webViewLayout)
    public LinearLayout mWebViewLayout;
    @BindView(R.id.loading_layout)
    public LinearLayout loadingLayout;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;
    /**
     * Created in onInitCircle rather than bound, so it stays null until then.
     */
    public HomeTaskWebView webView;
    @BindView(R.id.loading_text)
    public TextView loadingText;
    @BindView(R.id.home_task_header)
    public View mHeader;
    /**
     * Set once onLazyLoad runs; until then onResume does not send the viewappear event.
     */
    private boolean lazyLoaded = false;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ViewHelper.fitStatusBar(mHeader);
        // The current time is appended as a query value, so each newly built web view requests a
        // distinct URL.
        webView = new HomeTaskWebView(getActivity(), "http://h5.example/h5/h5_hometask.html?t=" + System.currentTimeMillis());
        mWebViewLayout.addView(webView);
        webView.getSuperWebview().setApiListener(new APIListener() {
            @Override
            protected void onPageStarted(WebViewProvider webViewProvider, String url, Bitmap bitmap) {
                loadingLayout.setVisibility(View.VISIBLE);
                //开启转圈圈
                imgLoading.animate().rotation(7200).setDuration(20 * 1000).start();
                loadingText.setText("加，加载中...");
            }

            @Override
            protected void onPageFinished(WebViewProvider webViewProvider, String url) {
                super.onPageFinished(webViewProvider, url);
                webView.getSuperWebview().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (NetworkUtils.isConnected()) {
                    //关闭转图圈
                    imgLoading.animate().cancel(); //先停止转圈圈
                    loadingLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                    loadingText.setText("网络错误,点击重新加载");
                }
            }
        });
    }

    @OnClick(R.id.loading_layout)
    public void reLoad() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.getInstance().show("无网络链接");
            return;
        }
        //重新加载
        webView.reload();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_task;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        lazyLoaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the activity's current item is 3 and the inner web view exists;
        // lazyLoaded keeps the event from being sent before the first lazy load.
        if (((MainActivity) getActivity()).getCurrentItem() == 3 && webView.getSuperWebview() != null) {
            webView.getSuperWebview().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (lazyLoaded) webView.getSuperWebview().sendEventToHtml5("viewappear", null);
        }
    }
}
