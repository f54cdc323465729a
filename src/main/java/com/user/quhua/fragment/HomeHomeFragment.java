/*
 * Shows the home screen as a six-column grid whose adapter holds a banner carousel and a category
 * row as headers, then the presenter's section items, then an end-of-list footer. onInitCircle
 * builds the grid, the headers and the adapter, and onListenerCircle attaches click handlers to
 * those same views, so it has to run after onInitCircle. A swipe-to-refresh asks the presenter to
 * reload banners and items. showBanners, showTopAd and displayAd each store their piece and call
 * refreshBanners, which rebuilds the carousel from the shared bannerList and the two stored ads.
 * Carousel autoplay follows onStart and onStop.
 */
package com.user.quhua.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.R;
import com.user.quhua.activity.CategoryActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.HtmlActivity;
import com.user.quhua.activity.RecommendActivity;
import com.user.quhua.activity.SearchActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.adapter.HomeItemAdapter;
import com.user.quhua.adapter.GridSpacingDecoration;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.config.C;
import com.user.quhua.contract.HomeContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.presenter.HomeHomePresenter;
import com.user.quhua.util.BannerImageLoader;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeHomeFragment extends BaseFragment<HomeHomePresenter> implements HomeContract.HomeHomeView
        , SwipeRefreshLayout.OnRefreshListener {


    private Banner banner;
    private View bannerLayout;
    /**
     * Null until showBanners runs. refreshBanners removes and re-inserts ad pages in this same
     * list, and the banner click listener indexes it by carousel position, so both see the same
     * order.
     */
    private List<BannerEntity> bannerList;
    @BindView(R.id.btnSearch)
    View mBtnSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private HomeItemAdapter adapter;

    /**
     * These belong to the app-store prompt inside the category header. They are found in
     * onInitCircle and given listeners in onListenerCircle.
     */
    View goAppStoreLayout;
    View goAppStoreButton;
    View closeGoAppStoreButton;

    @Override
    public int layoutId() {
        return R.layout.fragment_home_home;
    }


    private void adjustBannerHeight() {
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        // The height keeps a 750:469 ratio to the screen width. For a 1080 px screen, 1080*469 =
        // 506520, divided by 750 is 675.36, and the cast gives 675 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 469 * 1f / 750);
        bannerLayout.setLayoutParams(layoutParams);

        LinearLayout circleIndicator = banner.findViewById(R.id.circleIndicator);
        // The cast requires the indicator's parent in the banner layout to be a RelativeLayout;
        // any other parent throws ClassCastException.
        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) circleIndicator.getLayoutParams();
        indicatorParams.bottomMargin = ScreenUtils.dp2px(getActivity(), 12F);
        circleIndicator.setLayoutParams(indicatorParams);


    }

    private void adjustSearchButtonMargin() {
        // The margin is set in a posted runnable so it applies once the button is attached. A top
        // margin equal to the status bar height keeps the button clear of the status bar.
        mBtnSearch.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBtnSearch.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
                mBtnSearch.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public void showTopAd(AdEntity topAd) {
        // The order in which ads and banners arrive does not matter, because refreshBanners
        // returns early until bannerList exists.
        this.topAd = topAd;
        refreshBanners();
    }

    @Override
    public void displayAd(AdEntity ad) {
        this.bottomAd = ad;
        refreshBanners();
    }

    @Override
    public void showHomeItems(List<HomeMultipleItem> list) {
        // This flattens the sections into one list. Each item is followed by the items it expands
        // to, except AD items, which stand alone. For example, [sectionA, ad] becomes [sectionA,
        // A's children..., ad].
        List<HomeMultipleItem> fullList = new ArrayList<>();

        for (HomeMultipleItem item : list) {
            fullList.add(item);
            if (item.getStyle() != HomeMultipleItem.AD) {
                fullList.addAll(item.buildListToHomeItemStyle());
            }
        }

        adapter.setNewData(fullList);

        // The footer is added only once, so repeated refreshes do not stack end images.
        if (adapter.getFooterLayoutCount() == 0) {
            addEndFooter();
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();


        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.yellow);


        // The grid has six columns, and each item's getSpanSize picks its width: 6 fills a row, 3
        // takes half and 2 takes a third.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mRecycler.addItemDecoration(new GridSpacingDecoration(getActivity()));

        adapter = new HomeItemAdapter();

        bannerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.index_banner, mRecycler, false);
        banner = bannerLayout.findViewById(R.id.banner);
        // Sizing is deferred with post until the banner has been attached.
        banner.post(() -> adjustBannerHeight());

        View categoryLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_category, mRecycler, false);
        categoryLayout.findViewById(R.id.btnNew).setOnClickListener(v -> RecommendActivity.start(getActivity(), C.Recommend.NEW));
        categoryLayout.findViewById(R.id.btnHot).setOnClickListener(v -> RecommendActivity.start(getActivity(), C.Recommend.HOT));
        categoryLayout.findViewById(R.id.btnCategory).setOnClickListener(v -> CategoryActivity.launch(getActivity()));
        categoryLayout.findViewById(R.id.btnFree).setOnClickListener(v -> RecommendActivity.start(getActivity(), C.Recommend.FREE));


        closeGoAppStoreButton  = categoryLayout.findViewById(R.id.btnCloseGoAppStore);
        goAppStoreButton  = categoryLayout.findViewById(R.id.btnGoAppStore);
        goAppStoreLayout = categoryLayout.findViewById(R.id.flGoAppStore);


        banner.setImageLoader(new BannerImageLoader());

        // Headers come in order, banner first and then categories. The adapter excludes headers
        // from the positions it passes to the span lookup and the item click listener, so those
        // positions index getData() directly.
        adapter.addHeaderView(bannerLayout);
        adapter.addHeaderView(categoryLayout);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {

                return adapter.getData().get(position).getSpanSize();
            }
        });
        mRecycler.setAdapter(adapter);

        // The spinner shows until the presenter calls stopRefreshing.
        mRefresh.setRefreshing(true);

        LayoutHelper.setEmptyView(adapter, R.mipmap.default_rectangle, 0);
        // With this flag, the headers stay visible above the placeholder image while the data list
        // is empty.
        adapter.setHeaderAndEmpty(true);

        adjustSearchButtonMargin();
    }


    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        closeGoAppStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAppStoreLayout.setVisibility(View.GONE);
            }
        });
        goAppStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetActivity.openDetailOnSoftShop(getActivity());
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launch(getActivity(), SearchActivity.TYPE_COMIC);
            }
        });
        // TITLE items open the recommend list for their type and category. AD items copy their
        // link fields into a new AdEntity and let it handle navigation. Every other item opens the
        // theme page for its id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeMultipleItem item = this.adapter.getData().get(position);

            if (item.getItemType() == HomeMultipleItem.TITLE) {
                RecommendActivity.start(getActivity(), item.getType(), item.getCategory());
            } else if (item.getItemType() == HomeMultipleItem.AD) {
                AdEntity ad = new AdEntity();
                ad.setUrl(item.getWeb_url());
                ad.setBook_id(item.getBook_id());
                ad.setChapter_id(item.getChapter_id());
                ad.setJump_type(item.getJump_type());
                ad.handle(getActivity());
            } else {
                ComicThemeActivity.start(getActivity(), item.getId());
            }
        });


        // Inserted ad pages carry an AdEntity and go to its handle method. Other pages route by
        // tag: 2 opens the work, 3 opens a chapter reader, and 4 opens the URL only if it is
        // non-empty. Any other tag does nothing.
        banner.setOnBannerListener(position -> {

            BannerEntity bannerEntity = bannerList.get(position);

            if (bannerEntity.getAdEntity() != null) {
                bannerEntity.getAdEntity().handle(getActivity());
                return;
            }
            switch (bannerEntity.getTag()) {
                case 2:
                    ComicThemeActivity.start(getActivity(), bannerEntity.getWork_id());
                    break;
                case 3:
                    ComicReadActivity.start(getActivity(), bannerEntity.getWork_id(), bannerEntity.getChapter_id());
                    break;
                case 4:
                    if (!TextUtils.isEmpty(bannerEntity.getUrl()))
                        HtmlActivity.start(getActivity(), bannerEntity.getUrl());
                    break;
            }
        });

    }

    @Override
    public void onRefresh() {
        presenter.loadBanners();
        presenter.loadHomeItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This uses the banner created in onInitCircle, so that method must have run before
        // onStart.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }


    @Override
    public void stopRefreshing() {
        // This is only a guard, so callers can invoke it whether or not the spinner is showing.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * The footer is a 66dp-tall, full-width image with 4dp padding, showing a GIF loaded from the
     * app's assets.
     */
    private void addEndFooter() {

        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        final int padding = ScreenUtils.dp2px(App.getAppContext(), 4);
        imageView.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(App.getAppContext(), 66));
        imageView.setLayoutParams(lp);
        PicLoad.loadGif(getContext(), "file:///android_asset/home_bottom_end.gif", imageView);
        adapter.addFooterView(imageView);
    }

    @Override
    public void showBanners(List<BannerEntity> banners) {
        this.bannerList = banners;
        refreshBanners();
    }

    private AdEntity topAd, bottomAd;

    /**
     * This method rebuilds the carousel from bannerList plus the stored ads. It is safe to call
     * repeatedly, because ad pages from earlier calls are stripped before new ones go in.
     */
    private void refreshBanners() {

        // Ads can arrive before the banner list does; they are kept and applied on the next call
        // once showBanners has run.
        if (bannerList == null) {
            return;
        }
        // 先移除 tag 为 4 的条目
        // The ad pages an earlier call put in go too, so that each ad shows once.
        List<BannerEntity> adBanners = Stream.of(bannerList).filter(bean -> bean.getTag() == 4 || bean.getAdEntity() != null).toList();

        // removeAll works on the shared list, so this also drops tag-4 entries the presenter
        // delivered.
        bannerList.removeAll(adBanners);

        BannerEntity topAdBanner = null;
        BannerEntity bottomAdBanner = null;

        // A null ad or a status of 0 adds no page.
        if (topAd != null && topAd.getStatus() != 0) {
            topAdBanner = new BannerEntity();
            topAdBanner.setAdEntity(topAd);
            topAdBanner.setThumb(topAd.getImage());
        }

        if (bottomAd != null && bottomAd.getStatus() != 0) {
            bottomAdBanner = new BannerEntity();
            bottomAdBanner.setAdEntity(bottomAd);
            bottomAdBanner.setThumb(bottomAd.getImage());
        }


        // 广告插入到第一、第二位
        if (topAdBanner != null && bannerList.size() > 1)
            bannerList.add(0, topAdBanner);

        // Ads go in only while at least two banners are present. With three banners and both ads,
        // the list becomes [top, b1, b2, b3] and then [top, bottom, b1, b2, b3]. With a single
        // banner, neither ad is inserted. With two banners and only a bottom ad, the list becomes
        // [b1, bottom, b2].
        if (bottomAdBanner != null && bannerList.size() > 1)
            bannerList.add(1, bottomAdBanner);

        // Setting the images and then calling start restarts the carousel with the updated list.
        banner.setImages(bannerList);
        banner.start();
    }

}
