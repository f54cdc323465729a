/*
 * Shows three tabs of followed content for one user: comics, topics and users. The user id comes
 * in as the uid extra, is kept across recreation through FollowedActivityAutoSaveState, and is
 * passed only to the user list tab.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.base.FollowedTopicFragment;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.fragment.FollowedFragment;
import com.user.quhua.fragment.UserListFragment;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class FollowedActivity extends BaseActivity {

    @AutoRestore
    long userId;

    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    BaseFragment[] fragments;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, FollowedActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_followed;
    }

    public void onClickFollowedBack(View view) {
        finish();
    }

    /**
     * Never changed in this class, so a restore is attempted whenever a saved bundle exists.
     */
    private static boolean restoreState = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restoring before super.onCreate means any setup done inside super.onCreate already sees
        // the saved userId.
        if (restoreState && savedInstanceState != null){
            FollowedActivityAutoSaveState.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        FollowedActivityAutoSaveState.onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The tab titles passed below follow this order: comics, topics, users.
        fragments = new BaseFragment[3];
        fragments[0] = new FollowedFragment();
        fragments[1] = new FollowedTopicFragment();
        fragments[2] = UserListFragment.newInstance(UserListContract.Type.FOLLOW, userId);
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, new String[]{"漫画", "话题","用户"});
        mViewPager.setAdapter(fragmentTabAdapter);
        // A limit of 3 covers both of the other pages, so all three fragments stay alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTab.setViewPager(mViewPager);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // A missing extra yields 0, and that 0 is what the user list tab then receives.
        userId = intent.getLongExtra("uid", 0);
    }
}
