/*
 * Shows the reading history as a vertical list. Tapping a row opens the reader, and a long press
 * toggles a multi-select edit mode. The presenter reloads data whenever the fragment resumes while
 * visible and hands it back through showHistory. The edit-mode flag lives on the adapter and is
 * read by click handling, select and deselect, and deletion. Each selection change reports a
 * status to the host activity, which is cast to BookshelfActivity without a check.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.R;
import com.user.quhua.activity.BookshelfActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.adapter.HistoryAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.HistoryContract;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.listener.EditModeListener;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.HistoryPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.Iterator;
import java.util.List;

public class HistoryFragment2 extends BaseFragment<HistoryPresenter> implements HistoryContract.HistoryView {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Public so callers can reach the adapter, whose editMode flag drives all selection behaviour
     * here.
     */
    public HistoryAdapter adapter;

    /**
     * Optional, and null-checked before every use.
     */
    private EditModeListener editListener;

    @Override
    public int layoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new HistoryAdapter();
        adapter.bindToRecyclerView(mRecycler);

        // Shows an image placeholder when the history list is empty.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_history, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the row's selection instead of opening the reader.
                if (HistoryFragment2.this.adapter.editMode) {
                    toggleChecked(view, position);
                } else {
                    WorkEntity workEntity = HistoryFragment2.this.adapter.getItem(position);
                    // A null item is ignored so nothing is opened.
                    if (workEntity == null) {
                        return;
                    }
                    ComicReadActivity.start(
                            getActivity(),
                            workEntity.getId(),
                            workEntity.getChapter_id()
                    );
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press toggles the mode, and entering edit mode also selects the pressed
                // row in the same gesture.
                if (HistoryFragment2.this.adapter.editMode) {
                    exitEditMode();
                } else {
                    enterEditMode();
                    toggleChecked(view, position);
                }

                // The listener receives the new mode after either transition.
                if (HistoryFragment2.this.editListener != null) {
                    HistoryFragment2.this.editListener.onEditModeChanged(HistoryFragment2.this.adapter.editMode);
                }

                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    private void toggleChecked(View view, int position) {
        // The checkbox is flipped first, and the entity copies its new state, so the view and the
        // data stay in agreement.
        CheckBox radio = view.findViewById(R.id.radio);
        radio.setChecked(!radio.isChecked());

        List<WorkEntity> workEntities = adapter.getData();
        workEntities.get(position).setChecked(radio.isChecked());

        MainActivity.EditStatus status;
        int count = 0;
        int i = 0;
        // After the loop i equals the list size, so count == i means every row is checked. With 3
        // rows, 3 checked gives ALL_CHOOSE, 1 gives CHOOSE, and 0 gives NO_CHOOSE.
        for (int lastIndex = workEntities.size() - 1; i <= lastIndex; i++) {
            count += workEntities.get(i).isChecked() ? 1 : 0;
        }
        if (count == 0) {
            status = MainActivity.EditStatus.NO_CHOOSE;
        } else if (count == i) {
            status = MainActivity.EditStatus.ALL_CHOOSE;
        } else {
            status = MainActivity.EditStatus.CHOOSE;
        }
        ((BookshelfActivity) getActivity()).editStatusChange(status);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads only while the visible hint is set, so pages that are not visible do not reload.
        if (getUserVisibleHint()) {
            // The presenter may not exist yet when visibility changes early.
            if (presenter == null) {
                return;
            }
            presenter.loadRank();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Becoming visible reuses the resume path to reload the list.
            onResume();
        }
    }

    @Override
    public void showHistory(List<WorkEntity> workEntities) {
        adapter.setNewData(workEntities);
    }

    public void enterEditMode() {
        // The adapter is null until onInitCircle runs, and a repeated call is a no-op.
        if (adapter == null || adapter.editMode) {
            return;
        }

        adapter.editMode = true;
        // A full refresh rebinds every row under the new mode.
        adapter.notifyDataSetChanged();

        ((BookshelfActivity) getActivity()).editHistory();
    }

    public void exitEditMode() {
        if (adapter == null || !adapter.editMode) {
            return;
        }

        adapter.editMode = false;

        // Clears all marks so the next edit session starts with nothing selected.
        for (WorkEntity workEntity : adapter.getData()) {
            workEntity.setChecked(false);
        }

        adapter.notifyDataSetChanged();

        ((BookshelfActivity) getActivity()).editedHistory();
    }

    public void selectAll() {
        if (adapter == null || !adapter.editMode) {
            return;
        }

        for (WorkEntity workEntity : adapter.getData()) {
            workEntity.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    public void deselectAll() {
        if (adapter == null || !adapter.editMode) {
            return;
        }

        for (WorkEntity entity : adapter.getData()) {
            entity.setChecked(false);
        }

        adapter.notifyDataSetChanged();
    }

    public void deleteChecked() {
        if (adapter == null || !adapter.editMode) {
            return;
        }

        // Removing through the iterator keeps the traversal valid while rows are dropped.
        Iterator<WorkEntity> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            WorkEntity entity = iterator.next();
            if (entity.isChecked()) {
                // Each checked row is deleted from the database before it leaves the in-memory
                // list.
                SQLHelper.getInstance().deleteHistory(entity);
                iterator.remove();
            }
        }

        if (editListener != null) {
            editListener.onEditModeChanged(false);

            // An emptied list is reported as having no data.
            if (adapter.getData().size() == 0) {
                editListener.onDataAvailable(false);
            }
        }

        // Must run after the deletions because it resets every checked flag, and it then refreshes
        // the list and notifies the activity.
        exitEditMode();
    }

    public void setEditListener(EditModeListener editListener) {
        this.editListener = editListener;
    }
}
