/*
 * Shows a work's introduction: description, author, popularity, follower count, a link to the
 * newest chapter, an optional ad image and a three-column grid of recommended works. The show
 * methods receive data from outside the fragment. onInitCircle starts the recommendation request
 * itself, and its result reaches the grid through showHomeItems. The adapter exists from
 * construction, so the footer and the item click listener can be attached before any data arrives.
 * The request is registered in disposables and cleared when the view is destroyed.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.user.quhua.R;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.adapter.HomeItemAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @Description: 作品介绍
 */
public class ComicIntroduceFragment extends BaseFragment {

    @BindView(R.id.tvIntroduce)
    TextView mTvIntroduce;
    @BindView(R.id.tvAuthor)
    TextView mTvAuthor;
    @BindView(R.id.tvOne)
    TextView mTvOne;
    @BindView(R.id.tvThree)
    TextView mTvThree;
    @BindView(R.id.newestChapterTitle)
    TextView mNewestChapterTitle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Created with the fragment rather than in showHomeItems, so addFooter and the click listener
     * in onListenerCircle work on the same instance that later receives the data.
     */
    HomeItemAdapter adapter = new HomeItemAdapter();
    @BindView(R.id.imgAd)
    ImageView mAdView;
    /**
     * Set only by showAd for an enabled ad, and read by onAdClick.
     */
    AdEntity adEntity;
    /**
     * Holds the recommendation request started in onInitCircle, and is cleared in onDestroyView.
     */
    CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public int layoutId() {
        return R.layout.fragment_comic_introduce;
    }

    /**
     * Builds a full-width footer 66dp tall with 4dp padding on every side, which plays a bundled
     * asset GIF centred without scaling.
     */
    private void addFooter() {
        ImageView footView = new ImageView(getActivity());
        footView.setScaleType(ImageView.ScaleType.CENTER);
        int padding = ScreenUtils.dp2px(App.getAppContext(), 4);
        footView.setPadding(padding, padding, padding, padding);
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(App.getAppContext(), 66)));
        PicLoad.load(getContext(), "file:///android_asset/home_bottom_end.gif",footView);

        adapter.addFooterView(footView);
    }

    /**
     * Runs on each successful result and sets the layout manager and adapter every time. With
     * three columns, for example, 7 items fill rows of 3, 3 and 1.
     */
    private void showHomeItems(List<HomeMultipleItem> items) {
        Stream.of(items)
                .forEach(homeMultipleItem -> {
                    // Every recommended item gets style LIKE before the list reaches the adapter.
                    homeMultipleItem.setStyle(HomeMultipleItem.LIKE);
                });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(items);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        // Passing disposables lets onDestroyView clear this request. The listener only handles
        // success, so on failure the grid shows nothing.
        Observer observer = ModelHelper.createResultObserver(disposables,
                new NetRequestListenerImp<Result<List<HomeMultipleItem>>>() {
                    @Override
                    public void onSuccess(Result<List<HomeMultipleItem>> result) {
                        showHomeItems(result.getData());
                    }
                }, true);

        Http.getInstance().loadRecommendWorks(observer);

        addFooter();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // The position indexes adapter.getData(), and the item's id opens that work's theme page.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeMultipleItem item = adapter.getData().get(position);
            ComicThemeActivity.start(getActivity(), item.getId());
        });
    }

    /**
     * Each field is placed into a fixed label, so a getSum of 1200 shows as "人气值：1200".
     */
    public void showThemeInfo(ComicThemeEntity entity) {
        mTvIntroduce.setText(entity.getDesc());
        mTvAuthor.setText(String.format("作者：%s", entity.getAuthor()));
        mTvOne.setText(String.format("人气值：%s", entity.getSum()));
        mTvThree.setText(String.format("%s人已关注", entity.getFollow_sum()));
    }

    /**
     * The click listener captures this chapter. A later call replaces it, so a tap always opens
     * the chapter shown most recently.
     */
    public void showNewestChapter(final ComicChapterEntity chapter) {
        mNewestChapterTitle.setText(String.format("%s%s", getString(R.string.newest_chapter), chapter.getTitle()));
        mNewestChapterTitle.setOnClickListener(view -> {
            ComicReadActivity.start(getActivity(), chapter.getWorkId(), chapter.getChapterId());
        });
    }


    /**
     * A status of 0 leaves both the ad view and the stored adEntity as they were.
     */
    public void showAd(final AdEntity adEntity) {
        if (adEntity.getStatus() == 0) {//status为0时广告停用
            return;
        }
        this.adEntity = adEntity;
        mAdView.setVisibility(View.VISIBLE);
        PicLoad.load(getContext(), adEntity.getImage(), mAdView);
    }


    /**
     * Relies on showAd having stored an ad first, which only happens for a nonzero status.
     */
    @OnClick(R.id.imgAd)
    public void onAdClick() {
        adEntity.handle(this.getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared, not disposed, so the request of a recreated view can still be added to it.
        disposables.clear();
    }
}
