/*
 * Shows a task list made of three row kinds, each with its own layout: titles, line rows and tasks
 * with a button label. Line rows bind no data.
 */
package com.user.quhua.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.TaskEntity;

import java.util.ArrayList;

public class TaskAdapter extends BaseMultiItemQuickAdapter<TaskEntity, BaseViewHolder> {

    public TaskAdapter() {
        super(new ArrayList<>());
        // Each TaskEntity's item type must match one of these three registrations, because the
        // base adapter picks the layout from it.
        addItemType(TaskEntity.TYPE_TITLE, R.layout.item_task_title);
        addItemType(TaskEntity.TYPE_LINE, R.layout.item_task_line);
        addItemType(TaskEntity.TYPE_TASK, R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEntity item) {
        if (helper.getItemViewType() == TaskEntity.TYPE_TITLE) {
            helper.setText(R.id.task_type_title, item.getTitle());
        } else if (helper.getItemViewType() == TaskEntity.TYPE_TASK) {
            helper.setText(R.id.task_title, item.getTitle());
            helper.setText(R.id.task_btn, item.getBtnText());
        }
    }
}
