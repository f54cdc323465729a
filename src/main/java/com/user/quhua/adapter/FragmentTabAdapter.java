package com.user.quhua.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The fragments are held for the adapter's whole lifetime and returned as they are, not created
 * per position.
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    private Fragment[] fragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count follows fragments, so titles must be at least as long, or getPageTitle throws
        // ArrayIndexOutOfBoundsException.
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    /**
     * After a recreation the pager shows the pages it restored, not the new ones: they take the new
     * ones' place in the array, so the screen that passed it calls the pages on show.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        fragments[position] = (Fragment) super.instantiateItem(container, position);
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The lists are copied into arrays, so later changes to the lists do not reach the
        // adapter.
        this.fragments = new Fragment[fragments.size()];
        for (int i = 0; i < this.fragments.length; i++) {
            this.fragments[i] = fragments.get(i);
        }
        this.titles = new String[titles.size()];
        for (int i = 0; i < this.titles.length; i++) {
            this.titles[i] = titles.get(i);
        }
    }
}
