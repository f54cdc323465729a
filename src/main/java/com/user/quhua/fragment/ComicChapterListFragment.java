/*
 * Shows a comic's chapters under a header with an order toggle, and opens a tapped chapter in the
 * host ComicThemeActivity. One ad row set through setAd is kept inside the chapter list:
 * insertAdItem puts it at index 4 when there are more than five rows, otherwise at the end, and
 * toggleOrder takes it out before reversing and puts it back after so it keeps that slot.
 * onInitCircle creates the adapter and header, so the other methods depend on it having run. Glide
 * requests pause while the visible list scrolls.
 */
package com.user.quhua.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.user.quhua.R;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.adapter.ComicChapterAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;

import java.util.ArrayList;
import java.util.List;

public class ComicChapterListFragment extends BaseFragment {

    private ComicChapterAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Lives in the header view, not the fragment layout, so it is looked up by hand instead of
     * bound.
     */
    TextView orderButton;
    private View headerView;
    /**
     * Null until setAd receives an ad with a non-zero status; after that the same object is put
     * back after each reorder or new chapter list.
     */
    private ComicChapterEntity adItem;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        adapter = new ComicChapterAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comic_content_list_top, mRecycler, false);
        orderButton = headerView.findViewById(R.id.btnOrder);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        orderButton.setOnClickListener(view -> {
            // The button text tracks the current order: order_dao switches to order_zheng and the
            // other way round, then the rows are reversed.
            if (orderButton.getText().toString().equals(getString(R.string.order_dao))) {
                orderButton.setText(R.string.order_zheng);
                orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order, 0);
            } else {
                orderButton.setText(R.string.order_dao);
                orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order_dao, 0);
            }
            toggleOrder();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ComicChapterEntity data = this.adapter.getData().get(position);
            ((ComicThemeActivity) getActivity()).goContent(data.getWorkId(), data.getChapterId());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.imgAd:
                    // The tapped row's own AdEntity handles the tap.
                    this.adapter.getData().get(position).getAdEntity().handle(getActivity());
                    break;
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Glide.with(getActivity()) affects the whole activity's requests, so a hidden
                // fragment leaves them alone.
                if (!isVisibleToUser) return;
                // Pause image loading while scrolling, resume when idle
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getActivity()).resumeRequests();
                        break;
                }
            }
        });
    }

    public void setChapters(List<ComicChapterEntity> chapters) {
        // The ad is inserted into a copy, so the caller's list stays chapters only.
        chapters = new ArrayList<>(chapters);
        insertAdItem(chapters);
        adapter.setNewData(chapters);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comic_content_list;
    }

    public void useChapterThumbs() {
        adapter.useChapterThumbs = true;
        // Redraws only when rows exist; an empty list picks up the flag on its next setNewData.
        if (adapter.getData().size() > 0)
            adapter.notifyDataSetChanged();
    }

    public void toggleOrder() {
        List<ComicChapterEntity> list = adapter.getData();
        // If the ad stayed in, it would be reversed with the chapters; e.g. seven chapters with
        // the ad at index 4 become the reversed chapters with the ad again at index 4.
        if (adItem != null)
            list.remove(adItem);
        List<ComicChapterEntity> ordered = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            ordered.add(list.get(i));
        }
        if (adItem != null)
            insertAdItem(ordered);
        adapter.setNewData(ordered);
    }

    public void showAscendingOrder() {
        orderButton.setText(R.string.order_zheng);
        orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order, 0);
    }

    public void setWorkThumb(String thumb) {
        adapter.workThumb = thumb;
        if (adapter.getData().size() > 0)
            adapter.notifyDataSetChanged();
    }

    public void setAd(AdEntity entity) {
        // A status of 0 leaves adItem as it was.
        if (entity.getStatus() == 0) return;
        adItem = new ComicChapterEntity();
        adItem.setAdEntity(entity);
        adItem.setThumb(entity.getImage());
        insertAdItem(null);
    }

    private void insertAdItem(List<ComicChapterEntity> chapters) {
        if (adItem == null) return;
        boolean needNotify = false;
        // Null means the adapter's current rows, edited in place, which then need a redraw; a
        // passed list is set on the adapter by the caller.
        if (chapters == null) {
            needNotify = true;
            chapters = adapter.getData();
        }
        // An empty list gets no ad; e.g. 8 chapters put it at index 4 as the fifth row, while 3
        // chapters get it appended as the fourth.
        if (chapters.size() > 0) {
            if (chapters.size() > 5)
                chapters.add(4, adItem);
            else
                chapters.add(adItem);
        }

        if (needNotify)
            adapter.notifyDataSetChanged();
    }

    public void setBoughtInfo(BoughtEntity boughtInfo) {
        adapter.boughtInfo = boughtInfo;
        if (adapter.getData().size() > 0)
            adapter.notifyDataSetChanged();
    }
}
