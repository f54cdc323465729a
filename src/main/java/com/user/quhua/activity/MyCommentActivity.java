/*
 * Shows the user's comments in two tabs, one per CommentFragment type, paired by position with the
 * tab titles (comics and topics). The tab strip is attached to the pager only after the adapter is
 * set, so it can read the page titles from the adapter.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.fragment.CommentFragment;

public class MyCommentActivity extends BaseActivity {

	public static void launch(@Nullable Context context) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, MyCommentActivity.class);
		context.startActivity(intent);
	}

	BaseFragment[] fragments;
	@BindView(R.id.tab)
	SmartTabLayout mTab;
	@BindView(R.id.viewPager)
	ViewPager mViewPager;

	public void onClickMyCommentBack(View view) {
		finish();
	}

	@Override
	public int layoutId() {
		return R.layout.activity_my_comment;
	}

	@Override
	public void onInitCircle() {
		super.onInitCircle();
		// The order of this array must match the title array: TYPE_CHAPTER gets the first title
		// and TYPE_ARTICLE the second.
		fragments = new BaseFragment[2];
		fragments[0] = CommentFragment.newInstance(CommentFragment.TYPE_CHAPTER);
		fragments[1] = CommentFragment.newInstance(CommentFragment.TYPE_ARTICLE);
		FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments,
				new String[]{"漫画", "话题"});
		mViewPager.setAdapter(adapter);
		mTab.setViewPager(mViewPager);
	}
}
