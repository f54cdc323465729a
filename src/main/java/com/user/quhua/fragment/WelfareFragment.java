/*
 * Shows a task list: once its views are bound, onInitCircle sizes the status spacer to the status
 * bar height, attaches a vertical list backed by a TaskAdapter and fills it through loadTasks. The
 * fields status and mRecyclerView are filled by WelfareFragment_ViewBinding and must be set before
 * onInitCircle runs, because it dereferences both.
 */
package com.user.quhua.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.adapter.TaskAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.model.entity.TaskEntity;
import com.user.quhua.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利中心
 */
public class WelfareFragment extends BaseFragment {

    @BindView(R.id.status)
    View status;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;


    TaskAdapter adapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_welfare;
    }


    /**
     * Builds ten fixed entries and replaces the adapter's data with them. Index 0 is the first
     * section title, 5 is a line row, 6 is the second title, and the seven remaining indexes (1 to
     * 4 and 7 to 9) are identical task rows with a title, a description and a button label.
     */
    public void loadTasks() {
        List<TaskEntity> list = new ArrayList<>();
        for(int i = 0; i < 10; i++) {
            TaskEntity entity = new TaskEntity();
            if (i == 0) {
                entity.setTitle("日常任务");
                entity.setType(TaskEntity.TYPE_TITLE);
            } else if (i == 5) {
                entity.setType(TaskEntity.TYPE_LINE);
            } else if (i == 6) {
                entity.setTitle("新手任务");
                entity.setType(TaskEntity.TYPE_TITLE);
            } else {
                entity.setType(TaskEntity.TYPE_TASK);
                entity.setTitle("看视频广告0/11");
                entity.setDecoration("需要观看30秒小视频，每次+50金币");
                entity.setBtnText("去观看");
            }
            list.add(entity);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The spacer is resized only above KITKAT, that is from API 20 on; on older versions it
        // keeps the height from the layout. Posting the resize queues it on the view's message
        // queue, so it runs after the current pass instead of immediately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            status.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams lp = status.getLayoutParams();
                    lp.height = ScreenUtils.getStatusBarHeight(getActivity());
                    status.setLayoutParams(lp);
                }
            });
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before loadTasks, which calls setNewData on it.
        adapter = new TaskAdapter();
        mRecyclerView.setAdapter(adapter);
        loadTasks();
    }
}
