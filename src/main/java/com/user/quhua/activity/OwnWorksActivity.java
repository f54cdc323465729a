/*
 * Lists the user's own works in a vertical RecyclerView. onInitCircle shows a waiting indicator
 * and sets up the adapter with an empty-state image. The presenter then hands the loaded list to
 * displayWorks, which replaces the adapter's contents.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.adapter.OwnWorkAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.OwnWorksContract;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.OwnWorksPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.List;

public class OwnWorksActivity extends BaseActivity<OwnWorksPresenter> implements OwnWorksContract.OwnWorksView{

    public static void launch(Context context){
        Intent intent=new Intent(context, OwnWorksActivity.class);
        context.startActivity(intent);
    }

    private OwnWorkAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;


    /**
     * Replaces any list already shown instead of appending. The adapter is created in
     * onInitCircle, so this must not run before setup.
     */
    @Override
    public void displayWorks(List<WorkEntity> data) {
       adapter.setNewData(data);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_own_works;
    }

    public void onClickOwnWorksBack(View view){
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The waiting indicator is shown here but not hidden anywhere in this class.
        WaitHelper.show(OwnWorksActivity.this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter=new OwnWorkAdapter();
        adapter.bindToRecyclerView(mRecycler);
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_no_attention,0);
    }
}
