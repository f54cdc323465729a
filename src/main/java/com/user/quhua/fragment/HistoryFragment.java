/*
 * Shows the reading history as a list of works and lets the user select and delete entries. The
 * presenter loads rows through displayRank, which replaces the adapter's data. A tap opens the
 * reader at the work's saved chapter, and a long press switches the adapter's editMode flag. In
 * edit mode the checked flags live on each WorkEntity, and every change in edit state is reported
 * to the host BookshelfActivity and to the optional EditStateListener. onInitCircle must run
 * first, since it creates the adapter that the other methods use.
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
import com.user.quhua.contract.RankContract;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.listener.EditStateListener;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.HistoryPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.Iterator;
import java.util.List;

public class HistoryFragment extends BaseFragment<HistoryPresenter> implements RankContract.RankView {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Public so the parent bookshelf fragment can read its editMode and data size; it stays null
     * until onInitCircle builds it.
     */
    public HistoryAdapter adapter;
    /**
     * Optional parent callback for edit-mode and edit-button changes; it is null until
     * setEditListener is called, and each use checks for that.
     */
    private EditStateListener editListener;

    @Override
    public int layoutId() {
        return R.layout.fragment_history;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Only acts in edit mode; before onInitCircle the adapter is null and the call does
        // nothing.
        if (adapter == null || !adapter.editMode) return;
        List<WorkEntity> data = adapter.getData();
        for (WorkEntity entity : data) {
            entity.setChecked(true);
        }
        // Only the flags on the entities change, so the whole list is redrawn to refresh every
        // checkbox.
        adapter.notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void deselectAll() {
        if (adapter == null || !adapter.editMode) return;
        List<WorkEntity> data = adapter.getData();
        for (WorkEntity entity : data) {
            entity.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void displayRank(List<WorkEntity> data) {
        // Replaces the list with the rows the presenter loaded; an empty list shows the
        // empty-history view.
        adapter.setNewData(data);
    }

    /**
     * 结束编辑模式
     */
    public void exitEditMode() {
        if (adapter == null || !adapter.editMode) return;
        // Clearing the checks here means the next edit session starts with nothing selected.
        adapter.editMode = false;
        for (WorkEntity entity : adapter.getData()) {
            entity.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        ((BookshelfActivity) getActivity()).editedHistory();
    }

    /**
     * 开始编辑
     */
    public void enterEditMode() {
        // Returns early when already editing, so a repeated call doesn't notify the activity
        // twice.
        if (adapter == null || adapter.editMode) return;
        adapter.editMode = true;
        adapter.notifyDataSetChanged();
        ((BookshelfActivity) getActivity()).editHistory();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryAdapter();
        adapter.bindToRecyclerView(mRecycler);
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_history, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the outer adapter field through HistoryFragment.this because the callback
                // parameter shadows it.
                if (HistoryFragment.this.adapter.editMode) {
                    toggleItemChecked(view, position);
                } else {
                    WorkEntity entity = HistoryFragment.this.adapter.getItem(position);
                    if (entity == null) return;
                    // Opens the reader at the work id and chapter id stored with the history row;
                    // a null item is ignored.
                    ComicReadActivity.start(HistoryFragment.this.getActivity(), entity.getId(), entity.getChapter_id());
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // While editing, a long press leaves edit mode and clears all checks; otherwise it
                // enters edit mode and checks the pressed row at once.
                if (HistoryFragment.this.adapter.editMode) {
                    exitEditMode();
                } else {
                    enterEditMode();
                    toggleItemChecked(view, position);
                }
                // Reports the mode after the switch, so the parent swaps its edit and cancel
                // buttons.
                if (editListener != null) {
                    editListener.onEditModeChanged(HistoryFragment.this.adapter.editMode);
                }
                // Returning true consumes the long press, so no normal click fires for it.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns, but only while this page is the visible one and
        // the presenter exists.
        if (getUserVisibleHint() && presenter != null) {
            presenter.loadRank();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager pages signal visibility through this hint, so becoming visible is treated as a
        // resume and triggers a reload.
        if (isVisibleToUser) {
            onResume();
        }
    }

    public void deleteSelected() {
        if (adapter == null || !adapter.editMode) return;
        // An iterator lets checked rows be removed from the adapter's list while walking it;
        // removing inside a for-each loop would throw ConcurrentModificationException.
        Iterator<WorkEntity> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            WorkEntity entity = iterator.next();
            if (entity.isChecked()) {
                // Each checked row is deleted from the database before it is dropped from the
                // list.
                SQLHelper.getInstance().deleteHistory(entity);
                iterator.remove();
            }
        }
        if (editListener != null) {
            editListener.onEditModeChanged(false);
            // The order matters. onEditModeChanged(false) makes the edit button visible, and
            // onEditButtonVisible(false) then hides it again once the list is empty.
            if (adapter.getData().size() == 0) {
                editListener.onEditButtonVisible(false);
            }
        }
        // Ends edit mode last; its notifyDataSetChanged redraws the list without the removed rows.
        exitEditMode();
    }

    private void toggleItemChecked(View view, int position) {
        // Flips the row's checkbox first, then copies its new state into the entity at the same
        // position.
        CheckBox radio = view.findViewById(R.id.radio);
        radio.setChecked(!radio.isChecked());
        List<WorkEntity> data = adapter.getData();
        WorkEntity entity = data.get(position);
        entity.setChecked(radio.isChecked());
        // Counts the checked rows over the whole list. With 3 rows, 0 checked gives NO_CHOOSE, 3
        // gives ALL_CHOOSE, and 1 or 2 gives CHOOSE.
        int selected = 0;
        int lastIndex = data.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            selected += data.get(i).isChecked() ? 1 : 0;
        }
        ((BookshelfActivity) getActivity()).editStatusChange(selected == 0 ? MainActivity.EditStatus.NO_CHOOSE
                : selected == data.size() ? MainActivity.EditStatus.ALL_CHOOSE : MainActivity.EditStatus.CHOOSE);
    }

    /**
     * The parent bookshelf fragment calls this so that both of its pages share one listener.
     */
    public void setEditListener(EditStateListener listener) {
        editListener = listener;
    }
}
