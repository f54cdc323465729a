/*
 * Shows works by category in a pager, with a six-column tab grid above it and three radio-group
 * filters for price, completion and ordering. CategoryCleanActivity supplies the view callbacks.
 * This class overrides displayCategories, which adds an "all" tab and builds one CategoryFragment
 * per category, so tab position and page position are the same. Tab taps and page swipes both go
 * through selectTab, which keeps the highlight and the page in step. Filter clicks update buyType,
 * overType and orderType, push them to every fragment and reload the visible one.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.App;
import com.user.quhua.fragment.CategoryFragment;
import com.user.quhua.model.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends CategoryCleanActivity{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btnFilter)
    TextView mBtnFilter;

    @BindView(R.id.rgBuy)
    RadioGroup mRgBuy;
    @BindView(R.id.rgOver)
    RadioGroup mRgOver;
    @BindView(R.id.rgNewHot)
    RadioGroup mRgNewHot;
    @BindView(R.id.tabRecycler)
    RecyclerView mTabRecycler;

    /**
     * Parallel lists filled in category order by displayCategories; index i in both lists matches
     * tab i.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /** 收费类型 0=全部 2=免费 3 收费*/
    int buyType = 0;
    /** 是否完结 0全部 1完结 2未完结*/
    int overType = 0;
    /** 排序方式  [1]最热[2]最新*/
    int orderType = 2;

    public static void launch(@Nullable Context context) {
        if (context == null) return;
        final Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * A tab cell that shows the category name; only when the item is checked does it get the
     * bottom line, the highlight color and a bold face. Both colors are resolved once from the app
     * context when the adapter is built.
     */
    private static class TabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

        @ColorInt
        private int checkedColor = ContextCompat.getColor(App.getAppContext(), R.color.yellow);
        @ColorInt
        private int uncheckedColor = ContextCompat.getColor(App.getAppContext(), R.color.black_text_color);

        public TabAdapter() {
            super(R.layout.item_category_tab);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryEntity item) {
            helper.setText(R.id.title,item.getName())
                    .setVisible(R.id.bottomLine,item.isChecked());

            TextView title = helper.getView(R.id.title);
            setTabStyle(title,item.isChecked());
        }

        private void setTabStyle(TextView view, boolean checked) {
            view.setTextColor(checked ? checkedColor : uncheckedColor);
            view.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void displayCategories(List<CategoryEntity> categories) {
        // The added "all" tab has id 0, is inserted at index 0 of the caller's list, and starts
        // checked, so the first tab is highlighted at start. For example, categories A and B give
        // tabs all, A and B, with fragments for id 0, A's id and B's id.
        CategoryEntity all = new CategoryEntity();
        all.setId(0);
        all.setName("全部");
        all.setChecked(true);
        categories.add(0,all);

        for (CategoryEntity c : categories) {
            titles.add(c.getName());
            fragments.add(CategoryFragment.newInstance(c.getId()));
        }
        // Pushes the current filters to the new fragments before the pager attaches them.
        refreshFragments();
        mViewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        tabAdapter.setNewData(categories);
    }

    private TabAdapter tabAdapter;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        presenter.loadCategoryWorks();
        mToolbar.inflateMenu(R.menu.search);

        // These default checks match the starting buyType 0, overType 0 and orderType 2. check()
        // does not fire the @OnClick handlers, so these calls do not set the fields. The typeface
        // listener is attached only in onListenerCircle, so the checked buttons are made bold by
        // hand here.
        mRgBuy.check(R.id.rbBuyAll);
        mRgOver.check(R.id.rbOverAll);
        mRgNewHot.check(R.id.rbNewest);

        RadioButton rbBuyAll = mRgBuy.findViewById(R.id.rbBuyAll);
        RadioButton rbOverAll = mRgOver.findViewById(R.id.rbOverAll);
        RadioButton rbNewHot = mRgNewHot.findViewById(R.id.rbNewest);

        rbBuyAll.setTypeface(Typeface.DEFAULT_BOLD);
        rbOverAll.setTypeface(Typeface.DEFAULT_BOLD);
        rbNewHot.setTypeface(Typeface.DEFAULT_BOLD);

        mTabRecycler.setLayoutManager(new GridLayoutManager(this,6));
        tabAdapter = new TabAdapter();
        mTabRecycler.setAdapter(tabAdapter);

        // Toggles the filter rows once from their layout visibility and sets the matching arrow
        // icon; if the layout shows the rows, this collapses them at start.
        onClickFilter(null);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mToolbar.setNavigationOnClickListener(view -> finish());
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_search){
                SearchActivity.launch(this, SearchActivity.TYPE_COMIC);
            }
            return true;
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTab(position);
            }
        });
        // When a swipe calls selectTab, the pager is already on that position, so its
        // setCurrentItem call does not dispatch the page change again.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        // Shared by all three groups: every child is reset to the normal face and only the checked
        // one is made bold, so each child of these groups must be a RadioButton.
        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton rb = (RadioButton) group.getChildAt(i);
                rb.setTypeface(Typeface.DEFAULT);
            }
            RadioButton checkedButton = group.findViewById(checkedId);
            checkedButton.setTypeface(Typeface.DEFAULT_BOLD);
        };
        mRgBuy.setOnCheckedChangeListener(listener);
        mRgOver.setOnCheckedChangeListener(listener);
        mRgNewHot.setOnCheckedChangeListener(listener);

    }

    private void selectTab(int position){
        for (CategoryEntity c : tabAdapter.getData()) {
            c.setChecked(false);
        }
        // position must lie within the tab data. Every item is unchecked first, so exactly one tab
        // stays highlighted.
        tabAdapter.getData().get(position).setChecked(true);
        tabAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(position,true);
    }

    @OnClick({R.id.rbBuy, R.id.rbBuyAll, R.id.rbBuyFree,
    R.id.rbHottest, R.id.rbNewest,
    R.id.rbOverAll, R.id.rbOverNo, R.id.rbOverYes,
    })
    public void onClick(View view){
        // Each button sets one filter value and leaves the others alone. For example, rbBuyFree
        // sets buyType to 2 and keeps overType and orderType as they were.
        switch (view.getId()) {
            case R.id.rbBuy:
                buyType = 3;
                break;
            case R.id.rbBuyAll:
                buyType = 0;
                break;
            case R.id.rbBuyFree:
                buyType = 2;
                break;
            case R.id.rbHottest:
                orderType = 1;
                break;
            case R.id.rbNewest:
                orderType = 2;
                break;
            case R.id.rbOverAll:
                overType = 0;
                break;
            case R.id.rbOverNo:
                overType = 2;
                break;
            case R.id.rbOverYes:
                overType = 1;
                break;
        }
        refreshFragments();
    }

    /**
     * Every fragment gets the filters, but only a visible one reloads at once; hidden ones just
     * keep the new values.
     */
    private void refreshFragments(){
        for (Fragment fragment : fragments) {
            CategoryFragment f = (CategoryFragment) fragment;
            f.updateFilter(buyType, overType, orderType);
            if (f.isVisible()) {
                f.onLazyLoad();
            }
        }
    }

    @OnClick(R.id.btnFilter)
    public void onClickFilter(View view) {
        // rgNewHot is not touched, so the ordering row stays visible while the price and
        // completion rows toggle together.
        if (mRgBuy.getVisibility() == View.VISIBLE) {
            mRgBuy.setVisibility(View.GONE);
            mRgOver.setVisibility(View.GONE);
            mBtnFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_filter_down, 0, 0, 0);
        } else {
            mRgBuy.setVisibility(View.VISIBLE);
            mRgOver.setVisibility(View.VISIBLE);
            mBtnFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_filter_up, 0, 0, 0);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_category;
    }
}
