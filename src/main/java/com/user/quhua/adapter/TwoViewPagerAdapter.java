/*
 * Serves two ready-made views as the two pages of a ViewPager. A page's view is added to the
 * container when the pager asks for it and removed when the page is destroyed. The page object is
 * the view itself, which isViewFromObject compares by identity.
 */
package com.user.quhua.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class TwoViewPagerAdapter extends PagerAdapter {
    private View firstView;
    private View secondView;

    public TwoViewPagerAdapter(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (position == 0) {
            // A view can have only one parent, so the pager must remove a page through destroyItem
            // before instantiating it again.
            container.addView(firstView);
            return firstView;
        }
        if (position == 1) {
            container.addView(secondView);
            return secondView;
        }
        // Other positions fall through to PagerAdapter's base method, which throws
        // UnsupportedOperationException. getCount of 2 keeps the pager from asking for them.
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
