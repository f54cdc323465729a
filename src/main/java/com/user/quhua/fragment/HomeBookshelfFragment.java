/*
 * Hosts two swipeable pages, a reading-history list and a post list, and routes the shared edit
 * controls to whichever page is showing. Page 0 is the history page, so isHistoryPageSelected
 * decides where every select, delete, edit and cancel action goes. setEditMode swaps the edit and
 * cancel buttons, and both pages reach it through one EditStateListener. A page change closes edit
 * mode on the page being left. onInitCircle must run before onListenerCircle, because the page
 * fragments it creates are used there.
 */
package com.user.quhua.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.EmptyContract;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.listener.EditStateListener;
import com.user.quhua.presenter.HomeBookshelfPresenter;
import com.user.quhua.util.ScreenUtils;

import github.chenupt.springindicator.SpringIndicator;

public class HomeBookshelfFragment extends BaseFragment<HomeBookshelfPresenter> implements EmptyContract.EmptyView {
    @BindView(R.id.indicator)
    SpringIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btnCancel)
    public ImageButton mBtnCancel;
    @BindView(R.id.btnEdit)
    ImageButton mBtnEdit;
    @BindView(R.id.status)
    View status;
    /**
     * Both page fragments are created in onInitCircle, so they are null before it runs.
     */
    public HistoryFragment historyFragment;
    public CircleListFragment circleFragment;


    @Override
    public int layoutId() {
        return R.layout.fragment_home_bookshelf;
    }

    public void selectAll() {
        if (isHistoryPageSelected()) {
            historyFragment.selectAll();
        } else {
            circleFragment.selectAll();
        }
    }

    public void deselectAll() {
        if (isHistoryPageSelected()) {
            historyFragment.deselectAll();
        } else {
            circleFragment.deselectAll();
        }
    }

    /**
     * The post page uses deleteChecked for the same action that the history page performs with
     * deleteSelected.
     */
    public void deleteSelected() {
        if (isHistoryPageSelected()) {
            historyFragment.deleteSelected();
        } else {
            circleFragment.deleteChecked();
        }
    }

    public boolean isHistoryPageSelected() {
        // Relies on the history page being the first entry passed to the pager adapter.
        return mViewPager.getCurrentItem() == 0;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // On API levels above KitKat, the status spacer is sized to the status bar height; post
        // defers this until the view has its layout params.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            status.post(() -> {
                ViewGroup.LayoutParams params = status.getLayoutParams();
                params.height = ScreenUtils.getStatusBarHeight(getActivity());
                status.setLayoutParams(params);
            });
        }
        // The assignments inside the array keep direct references to the same instances the
        // adapter pages through, which the routing methods above need.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), new Fragment[]{
                historyFragment = new HistoryFragment(),
                circleFragment = CircleListFragment.ofType(9)
        }, new String[]{"漫画", "帖子"});
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        // With two pages, a limit of 2 keeps both fragments alive, so their adapters and data stay
        // available to the page-change handler.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Does nothing until the history page has built its adapter, since both branches
                // read page data.
                if (historyFragment != null && historyFragment.adapter != null) {
                    if (position != 0) {
                        // Leaving the history page: the edit button follows the post list's size
                        // and history edit mode is closed; the else branch does the reverse.
                        mBtnEdit.setVisibility(circleFragment.getAdapter().getData().size() <= 0 ? View.GONE : View.VISIBLE);
                        historyFragment.exitEditMode();
                    } else {
                        mBtnEdit.setVisibility(historyFragment.adapter.getData().size() <= 0 ? View.GONE : View.VISIBLE);
                        circleFragment.exitEditMode();
                    }

                    // Edit mode never carries across a page change, so the cancel button is
                    // hidden.
                    if (mBtnCancel.getVisibility() == View.VISIBLE) {
                        mBtnCancel.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBtnCancel.setOnClickListener(v -> {
            // The buttons are swapped here first, because the history page's exitEditMode does not
            // call the listener.
            setEditMode(false);
            if (isHistoryPageSelected()) {
                historyFragment.exitEditMode();
            } else {
                circleFragment.exitEditMode();
            }
        });
        mBtnEdit.setOnClickListener(v -> {
            setEditMode(true);
            if (isHistoryPageSelected()) {
                historyFragment.enterEditMode();
            } else {
                circleFragment.enterEditMode();
            }
        });

        // One listener serves both pages, so either page can toggle the shared buttons.
        EditStateListener listener = new EditStateListener() {
            @Override
            public void onEditButtonVisible(boolean show) {
                mBtnEdit.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onEditModeChanged(boolean edit) {
                setEditMode(edit);
            }
        };

        historyFragment.setEditListener(listener);
        circleFragment.setEditListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only acts while both this fragment and its history page are visible; the history count
        // in the database decides whether there is anything to edit.
        if (getUserVisibleHint() && historyFragment.getUserVisibleHint()) {
            mBtnEdit.setVisibility(SQLHelper.getInstance().getHistoryCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible inside an outer pager is treated as a resume, so the edit button is
            // refreshed.
            onResume();
        }
    }

    /**
     * Edit and cancel are never shown together: edit mode shows only cancel, otherwise only edit
     * is shown.
     */
    public void setEditMode(boolean edit) {
        if (edit) {
            mBtnEdit.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.VISIBLE);
        } else {
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.GONE);
        }
    }
}
