/*
 * A full-width DialogFragment that hosts a PopWindowWebView page created from the activity. The
 * owner sets params, calls setUrl (which starts loading at once), shows the fragment and sets a
 * ResultCallback. onCreateView attaches the already-loading web view under a loading overlay,
 * which the page start and finish events toggle. onStart sizes the window to the visible display
 * height. The dialog is not cancelable, so back presses and outside touches leave it open; it is
 * closed by calling dismiss, as PopWindow's close does.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.user.quhua.R;
import com.user.quhua.util.NetworkUtils;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.widget.PopWindowWebView;
import com.uzmap.pkg.openapi.APIListener;
import com.uzmap.pkg.openapi.WebViewProvider;

import org.json.JSONObject;

public class WebPopupDialog extends DialogFragment {
    public interface ResultCallback {
        void call(JSONObject ret);
    }

    /**
     * Created in the constructor, so it exists before any view does; it stays null only on the
     * no-argument path.
     */
    PopWindowWebView webView;
    String url;
    /**
     * Data handed back to scripts through getParams; nothing in this class reads it.
     */
    JSONObject params;
    ResultCallback callback;
    public LinearLayout loadingLayout;
    public ImageView loadingImage;
    public TextView loadingText;

    public WebPopupDialog(Activity activity) {
        // Building the web view here, not in onCreateView, lets a URL load before the dialog is
        // shown.
        webView = new PopWindowWebView(activity);
        setCancelable(false);
    }

    /**
     * Used when the system recreates a shown dialog. The page, address and callback went with the
     * old screen, so that copy closes at once.
     */
    public WebPopupDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy without a web view closes itself, and onCreateView returns no view for it.
        if (webView == null) dismissAllowingStateLoss();
    }

    /**
     * Height of the window's visible display frame, which leaves out system decorations such as a
     * shown keyboard; onStart uses it as the dialog height.
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        View view = getDialog().getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public JSONObject getParams() {
        return params;
    }

    public void loadUrl() {
        // Appends the current time in milliseconds as t, so each load requests a different
        // address.
        webView.start(url + "?t=" + System.currentTimeMillis());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (webView == null) return null;
        View view = inflater.inflate(R.layout.ppw_apicloud, container, false);
        loadingImage = view.findViewById(R.id.imgLoading);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingText = view.findViewById(R.id.loading_text);
        // Tapping the overlay retries the load, but only when NetworkUtils reports a connection;
        // otherwise it shows a toast.
        loadingLayout.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.getInstance().show("无网络链接");
                return;
            }
            loadUrl();
        });
        FrameLayout layout = view.findViewById(R.id.apicloud_ppw_layout);
        // The web view outlives the fragment's views, and a view can have only one parent, so any
        // earlier parent is emptied before the view is added again.
        if (webView.getParent() != null) {
            ((ViewGroup)webView.getParent()).removeAllViews();
        }
        // Clears backgrounds down the chain of first children so the page's own transparency shows
        // through the dialog.
        makeBackgroundsTransparent(webView);
        layout.addView(webView);

        // Set each time the view is created, so the events update the overlay views that belong to
        // this view.
        webView.getSuperWebview().setApiListener(new APIListener() {
            @Override
            protected void onPageFinished(WebViewProvider view, String url) {
                // When the page finishes, the overlay is hidden, the page is shown and the spinner
                // stops.
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

                loadingImage.animate().cancel();
            }

            @Override
            protected void onPageStarted(WebViewProvider view, String url, Bitmap bitmap) {
                loadingLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                // Spins the icon 7200 degrees over 20000 ms, that is 20 turns at one per second,
                // until onPageFinished cancels it.
                loadingImage.animate().rotation(7200).setDuration(20000).start();
                loadingText.setText("加，加载中...");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent));
        window.setWindowAnimations(R.style.ppw_animation);
        // Full width. The height is the visible frame, or MATCH_PARENT when that frame reports 0.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                getVisibleHeight() == 0 ? WindowManager.LayoutParams.MATCH_PARENT : getVisibleHeight());
    }

    /**
     * Clears the background of the group and of each first child down the hierarchy.
     */
    public void makeBackgroundsTransparent(ViewGroup viewGroup) {
        while (viewGroup != null) {
            viewGroup.setBackgroundResource(R.color.transparent);
            // Every first child is cast to ViewGroup; the loop ends when a group has no children
            // and getChildAt returns null.
            viewGroup = (ViewGroup) viewGroup.getChildAt(0);
        }
    }

    public void setUrl(String url) {
        this.url = url;
        // The url must be set before loadUrl runs, and calling setUrl again reloads the page.
        loadUrl();
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
