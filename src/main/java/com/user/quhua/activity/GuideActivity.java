/*
 * Presents a full-screen banner of four bundled guide images, with a page indicator on the earlier
 * pages and a start button on the last. The bottom margins of both are set once layout has run. A
 * page listener swaps the indicator and the button when the final image is reached, and tapping
 * start opens MainActivity and closes the guide.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.util.GuideImageLoader;
import com.user.quhua.util.ScreenUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guideBanner)
    Banner mGuideBanner;
    @BindView(R.id.btnStart)
    Button mBtnStart;
    List<String> bannerImages = new ArrayList<>();
    private LinearLayout indicatorLayout;

    @Override
    public int layoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The indicator is looked up inside the banner's own layout, so that id must exist there.
        indicatorLayout = mGuideBanner.findViewById(R.id.circleIndicator);
        StatusBarUtil.setTranslucentForImageView(this, null);
        bannerImages.add("file:///android_asset/guide/new_index_page_guide_0.jpg");
        bannerImages.add("file:///android_asset/guide/new_index_page_guide_1.jpg");
        bannerImages.add("file:///android_asset/guide/new_index_page_guide_2.jpg");
        bannerImages.add("file:///android_asset/guide/new_index_page_guide_3.jpg");

        mGuideBanner.setImageLoader(new GuideImageLoader());
        mGuideBanner.setImages(bannerImages);
        mGuideBanner.start();

        // Posted so it runs after layout, once the indicator has layout params; the cast requires
        // the indicator's parent to be a RelativeLayout. At density 3, 80dp becomes 240px.
        indicatorLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
                params.bottomMargin = ScreenUtils.dp2px(GuideActivity.this, 80f);
                indicatorLayout.setLayoutParams(params);
            }
        });

        mBtnStart.post(new Runnable() {
            @Override
            public void run() {
                // Here the button's parent must be a FrameLayout, or the cast fails.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBtnStart.getLayoutParams();
                params.bottomMargin = ScreenUtils.dp2px(GuideActivity.this, 80f);
                mBtnStart.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.start(GuideActivity.this);
                // Finishing keeps the guide off the back stack, so pressing back from the main
                // screen does not return here.
                GuideActivity.this.finish();
            }
        });

        mGuideBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images the last position is 3, and only there is the indicator hidden
                // and the button shown.
                boolean isLast = position == bannerImages.size() - 1;
                indicatorLayout.setVisibility(isLast ? View.GONE : View.VISIBLE);
                mBtnStart.setVisibility(isLast ? View.VISIBLE : View.GONE);
                if (isLast) {
                    // Each arrival on the last page restarts the fade from 0.2 to full opacity
                    // over 400 ms.
                    mBtnStart.setAlpha(0.2f);
                    mBtnStart.animate().setDuration(400).alpha(1.0f).start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
