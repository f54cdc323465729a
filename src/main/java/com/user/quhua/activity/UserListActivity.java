/*
 * Hosts a follow or fans list for one user. launch puts the list type and user id into the intent,
 * onIntentHandle reads them back under the same keys, and setup titles the screen and adds a list
 * fragment for that type and user.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.fragment.UserListFragment;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class UserListActivity extends BaseActivity {

    /**
     * Passed as a Serializable extra and cast back to the enum in onIntentHandle.
     */
    @AutoRestore
    UserListContract.Type type;

    @AutoRestore
    long uid;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    public static void launch(Activity activity, UserListContract.Type type, long uid) {
        Intent starter = new Intent(activity, UserListActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("uid", uid);
        activity.startActivity(starter);
    }

    public void onClickUserListBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Only FANS gets the fans title; any other value, including null, gets the follow title.
        mTvTitle.setText(type == UserListContract.Type.FANS ? R.string.fans : R.string.follow);
        // The fragment receives the same type and uid that set the title, so heading and list
        // always agree.
        getSupportFragmentManager().beginTransaction().add(R.id.layoutGroup, UserListFragment.newInstance(type, uid)).commit();
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        type = (UserListContract.Type) intent.getSerializableExtra("type");
        // A missing uid extra gives 0.
        uid = intent.getLongExtra("uid", 0L);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_user_list;
    }

}
