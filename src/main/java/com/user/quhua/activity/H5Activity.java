/*
 * Shows a web page inside the ExternalActivity container, with a custom header bar laid over it.
 * onCreate inflates the bar and pads both the bar and the page below the status bar. It then
 * styles the bar from the optional title, bgColor and titleColor intent extras. Page titles
 * reported later replace the header text.
 */
package com.user.quhua.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.util.ScreenUtils;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.WebViewProvider;

public class H5Activity extends ExternalActivity {

    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getContentView();
        FrameLayout bar = (FrameLayout) getLayoutInflater().inflate(R.layout.ui_h5_header, null);
        View back = bar.findViewById(R.id.btnClose);
        titleView = bar.findViewById(R.id.title);
        back.setOnClickListener(v -> finish());

        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The bar's own top padding keeps its close button and title below the status bar, while
        // its background still fills the area behind it.
        bar.setPadding(0, statusBarHeight, 0, 0);

        content.setBackgroundResource(R.color.white);
        // The page is pushed down by the bar height plus the status bar. For example, if dp2px
        // returns 96 for 48dp and the status bar is 50px, the top padding is 146px.
        content.setPadding(0, ScreenUtils.dp2px(this,48.0F) + statusBarHeight, 0, 0);
        addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Intent intent = getIntent();
        if(intent != null) {
            String title = intent.getStringExtra("title");
            String bgColor = intent.getStringExtra("bgColor");
            String titleColor = intent.getStringExtra("titleColor");
            if(title != null)
                titleView.setText(title);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed bgColor or titleColor extra fails here.
            if(bgColor != null)
                bar.setBackgroundColor(Color.parseColor(bgColor));
            if(titleColor != null)
                titleView.setTextColor(Color.parseColor(titleColor));
        }
    }


    @Override
    protected void onReceivedTitle(WebViewProvider webView, String title) {
        // Replaces any text set from the title extra in onCreate.
        titleView.setText(title);
    }

    /**
     * 标题被修改时回调自定义标题栏可监听
     * @param title
     * @param color
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    /**
     * Returns the first child of the window's content frame, which is the view placed there before
     * onCreate appended the header, so the header is never child 0.
     */
    private View getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        return content.getChildAt(0);
    }
}
