/*
 * Shows post categories as tabs, each page a post list of that category's type, and opens search
 * and the post-publishing choices. When the view is set up, categories come first from a JSON copy
 * in shared preferences. On lazy load they come from the network, which also rewrites that copy.
 * showCategories rebuilds the pager only when the set of category ids changed, and then returns to
 * the tab whose id was last selected. updateTabStyle keeps tab colors and weights in step with the
 * selected page.
 */
package com.user.quhua.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.PushPostActivity;
import com.user.quhua.activity.SearchActivity;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.helper.ViewHelper;
import com.user.quhua.model.entity.CircleCategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.popupwindow.PublishPopup;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class HomeCircleFragment extends BaseFragment {

    @BindView(R.id.btnSearch)
    View mBtnSearch;
    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Parallel to titles: index i holds the page and tab title for category i of the current pager
     * adapter.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Holds pending network requests so they can be cleared when the view is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The category list last shown; the page-change listener uses it to map a position to its id.
     */
    private List<CircleCategoryEntity> categories = new ArrayList<>();
    /**
     * Id of the selected category, kept across rebuilds. It starts at 1, and if no category has
     * that id the first tab is selected.
     */
    private int selectedCategoryId = 1;
    private PublishPopup publishPopup;
    @ColorInt
    private int selectedColor;
    @ColorInt
    private int unselectedColor;

    private void loadCategories() {
        // On success the tabs are refreshed and the list is saved as JSON, in the same form
        // onInitCircle reads back.
        Http.getInstance().getCircleCategory(ModelHelper.createResultObserver(disposables, new NetRequestListenerImp<Result<List<CircleCategoryEntity>>>() {
            @Override
            public void onSuccess(Result<List<CircleCategoryEntity>> result) {
                showCategories(result.getData());
                // 缓存分类
                SPUtil.put(App.getAppContext(), "category", new Gson().toJson(result.getData()));
            }
        }, true));
    }

    private void showCategories(List<CircleCategoryEntity> data) {
        // A null list leaves the current tabs in place.
        if (data == null) return;
        List<Integer> oldIds = new ArrayList<>();
        if (categories != null) {
            for (CircleCategoryEntity category : categories) {
                oldIds.add(category.getId());
            }
        }
        // After the loop below, oldIds holds only the previous ids missing from the new list. For
        // example, old ids 1, 2, 3 and new ids 1, 2, 4 leave [3].
        categories = data;
        for (CircleCategoryEntity category : data) {
            // The Integer cast selects remove(Object) rather than remove(int index), so the id
            // value is removed and not the element at that index.
            oldIds.remove((Integer) category.getId());
        }

        // The same page count with no dropped ids keeps the tabs as they are; a change only in
        // order or titles does not rebuild them.
        if (fragments.size() == data.size() && oldIds.size() == 0) return;

        fragments.clear();
        titles.clear();
        for (CircleCategoryEntity category : data) {
            titles.add(category.getTitle());
            fragments.add(CircleListFragment.ofType(category.getType()));
        }
        // A new adapter replaces the old pages with one list page per category, in the order the
        // list gives.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), fragments.toArray(new BaseFragment[fragments.size()]), titles.toArray(new String[fragments.size()]));
        mViewPager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are categories means no page is destroyed while
        // swiping.
        mViewPager.setOffscreenPageLimit(fragments.toArray(new BaseFragment[fragments.size()]).length);
        mTab.setViewPager(mViewPager);

        int selectedIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            // If the stored id matches, the pager moves there; otherwise selectedIndex stays 0 and
            // the new adapter opens on the first tab.
            if (selectedCategoryId == data.get(i).getId()) {
                mViewPager.setCurrentItem(i);
                selectedIndex = i;
            }
        }

        // Every tab is styled after the rebuild, so only the selected one is highlighted.
        for (int position = 0; position < fragments.size(); position++) {
            updateTabStyle((TextView) mTab.getTabAt(position), position == selectedIndex);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_circle;
    }

    @OnClick(R.id.btnPush)
    public void onClick(View v) {
        // Publishing needs a login; without one, a toast shows and the login screen opens instead.
        if (!App.isLogin()) {
            ToastUtil.getInstance().show("您当前还未登录哦！");
            LoginActivity.start(getActivity());
            return;
        }
        // The popup is built once and reused; its three choices open the post editor in image,
        // text or video mode.
        if (publishPopup == null) {
            publishPopup = new PublishPopup(getActivity());
            publishPopup.setListener(new PublishPopup.PublishListener() {
                @Override
                public void pic() {
                    PushPostActivity.launch(getActivity(), PushPostActivity.TYPE_IMG);
                }

                @Override
                public void text() {
                    PushPostActivity.launch(getActivity(), PushPostActivity.TYPE_TEXT);
                }

                @Override
                public void video() {
                    PushPostActivity.launch(getActivity(), PushPostActivity.TYPE_VIDEO);
                }
            });
        }

        publishPopup.showPopup();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ViewHelper.initTabLayout(mTab);
        selectedColor = ContextCompat.getColor(getActivity(), R.color.yellow);
        unselectedColor = ContextCompat.getColor(getActivity(), R.color.black_text_color);
        // Uses the cached list so tabs can appear before the network answers; an empty result
        // means nothing was cached.
        String json = (String) SPUtil.get(getActivity(), "category", "");
        if (!TextUtils.isEmpty(json)) {
            showCategories(new Gson().fromJson(json, new TypeToken<List<CircleCategoryEntity>>() {
            }.getType()));
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The network load runs at the lazy-load step, not at view setup.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending category request ends with the view; the next view's lazy load asks again.
        disposables.clear();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mBtnSearch.setOnClickListener((view) -> {
            // Search is opened in article mode.
            SearchActivity.launch(getActivity(), SearchActivity.TYPE_ARTICLE);
        });
        mTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is reset and then the new one is highlighted; the chosen category's id
                // is stored so a later rebuild selects it again.
                for (int i = 0; i < fragments.size(); i++) {
                    updateTabStyle((TextView) mTab.getTabAt(i), false);
                }
                selectedCategoryId = categories.get(position).getId();
                updateTabStyle((TextView) mTab.getTabAt(position), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateTabStyle(TextView tab, boolean selected) {
        // Callers cast each tab view to TextView, so every tab must be a TextView; the selected
        // tab is yellow and bold, the others plain.
        tab.setTextColor(selected ? selectedColor : unselectedColor);
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
