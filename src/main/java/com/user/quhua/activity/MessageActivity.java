/*
 * Hosts four tabbed message lists and marks the user's messages as read on the server when the
 * screen is set up. Each tab is a MessageFragment built with its own type number and paired by
 * position with the title at the same index. The read-marking request is tracked in a
 * CompositeDisposable that is disposed in onDestroy, so a pending response no longer reaches its
 * listener once the activity is gone.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.fragment.MessageFragment;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class MessageActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    private CompositeDisposable disposables = new CompositeDisposable();
    BaseFragment[] fragments;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_message;
    }

    public void onclickMessageBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        //init view
        fragments = new BaseFragment[4];
        fragments[0] = MessageFragment.newInstance(4);
        fragments[1] = MessageFragment.newInstance(1);
        fragments[2] = MessageFragment.newInstance(2);
        fragments[3] = MessageFragment.newInstance(3);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments,
                new String[]{"官方消息", "点赞", "评论", "关注"});
        mViewPager.setAdapter(adapter);
        // With 4 pages, a limit of 4 is at least the 3 neighbours any page can have, so every
        // tab's fragment stays alive while swiping and none is rebuilt.
        mViewPager.setOffscreenPageLimit(4);
        mTab.setViewPager(mViewPager);

        // The response is not used
        Observer observer = ModelHelper.createResultObserver(disposables,
                new NetRequestListenerImp<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                    }
                }, true);
        // Sent once per setup, regardless of which tab the user opens.
        Http.getInstance().markMessagesRead(observer);
    }
}
