package com.user.quhua.adapter;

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
