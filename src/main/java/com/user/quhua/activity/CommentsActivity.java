/*
 * Shows the comments on one work and chapter in two tabs, newest and hottest, with an input box
 * for posting a comment. onIntentHandle reads both ids from the intent. onCreate restores them
 * from saved state before the base class runs, and onSaveInstanceState stores them. A sent comment
 * goes to the server through Http, and a success reply with code 200 makes both tab fragments
 * reload. Any other reply shows its message and puts the typed text back.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.fragment.CommentsFragment;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SoftKeyUtil;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentsActivity extends BaseActivity {
    /**
     * Gates the restore step in onCreate; nothing in this class changes it.
     */
    private static boolean sAutoRestore = true;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.editComment)
    EditText mEditComment;
    @AutoRestore
    int workId;

    @AutoRestore
    int chapterId;

    private BaseFragment[] fragments;
    private void submitComment() {
        // Trimmed first, so input of only spaces counts as empty and nothing is sent.
        String content = mEditComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().show(R.string.please_input_comment);
            return;
        }

        // On success both tabs reload. A failed send shows its message and puts the text back.
        Http.getInstance().sendComment(workId, chapterId, content, new Observer<Result>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().show(e.getMessage());
                // Restores from the captured local copy, because the box was already cleared when
                // the request was issued.
                mEditComment.setText(content);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Result result) {
                // A reply code other than 200 takes the error path, so the server message is shown
                // and the text restored just as for a network failure.
                if (result.getCode() != 200) {
                    onError(new Exception(result.getMsg()));
                    return;
                }
                ToastUtil.getInstance().show(R.string.comment_success);
                ((CommentsFragment) fragments[0]).onRefresh();
                ((CommentsFragment) fragments[1]).onRefresh();
            }
        });

        // Runs as soon as the request is issued, not when it succeeds; a failed send puts the text
        // back.
        mEditComment.setText("");
        SoftKeyUtil.hideSoftKey(this);
    }

    public static void start(Context context, int workId, int chapterId) {
        Intent intent = new Intent(context, CommentsActivity.class);
        // These keys must match those read in onIntentHandle.
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("work_id", workId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comments;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        fragments = new BaseFragment[2];
        // Types 1 and 2 pair by index with the "最新评论" and "最热评论" titles below, so both arrays must
        // keep the same order.
        fragments[0] = CommentsFragment.newInstance(1, workId, chapterId);
        fragments[1] = CommentsFragment.newInstance(2, workId, chapterId);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, new String[] { "最新评论", "最热评论" });
        mViewPager.setAdapter(adapter);
        mTab.setViewPager(mViewPager);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        workId = intent.getIntExtra("work_id", 0);
        chapterId = intent.getIntExtra("chapter_id", 0);
    }
    @OnClick({ R.id.btnBack, R.id.btnSendComment })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSendComment:
                submitComment();
                break;
        }
    }
    /**
     * Expects onInitCircle to have filled fragments, since it casts and refreshes both tabs.
     */
    public void refreshList() {
        ((CommentsFragment) fragments[0]).onRefresh();
        ((CommentsFragment) fragments[1]).onRefresh();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 恢复 @AutoRestore 字段
        if (sAutoRestore && bundle != null) {
            // Runs before super.onCreate, so workId and chapterId already hold their saved values
            // while the base class sets the screen up.
            CommentsActivityAutoSaveState.onRestoreInstanceState(this, bundle);
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Stores the @AutoRestore fields so that onCreate can restore them when the activity is
        // recreated.
        CommentsActivityAutoSaveState.onSaveInstanceState(this, bundle);
        super.onSaveInstanceState(bundle);
    }
}
