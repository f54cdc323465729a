/*
 * Hosts a two-page bookshelf, with comic history on page 0 and circle posts on page 1, and drives
 * one shared bottom edit bar for whichever page is current. The edit and cancel buttons call into
 * the current fragment to enter or leave edit mode. The fragments report back through one
 * EditStateListener to toggle those buttons. editStatus holds the selection state: it sets the
 * choose button's label and whether delete is live, and choose and delete route their work to the
 * fragment picked by isComicHistory. onInitCircle must run before onListenerCircle, because the
 * listener wiring dereferences both fragment fields.
 */
package com.user.quhua.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.adapter.FragmentTabAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.EmptyContract;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.fragment.HistoryFragment;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.listener.EditStateListener;
import com.user.quhua.presenter.HomeBookshelfPresenter;

import github.chenupt.springindicator.SpringIndicator;

public class BookshelfActivity extends BaseActivity<HomeBookshelfPresenter> implements EmptyContract.EmptyView{


    @BindView(R.id.indicator)
    SpringIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.status)
    View status;

    @BindView(R.id.btnEdit)
    ImageButton mBtnEdit;
    @BindView(R.id.btnCancel)
    public ImageButton mBtnCancel;

    @BindView(R.id.layoutEditControl)
    LinearLayout mLayoutEditControl;
    @BindView(R.id.btnChoose)
    Button mBtnChoose;
    @BindView(R.id.btnDelete)
    Button mBtnDelete;

    /**
     * Set in onInitCircle while the pager adapter is built and null until then; most methods below
     * use them without a null check.
     */
    public HistoryFragment mHistoryFragment;
    public CircleListFragment mCircleListFragment;

    /**
     * Opens the bookshelf from the given activity, with no extras.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, BookshelfActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_bookshelf;
    }




    /** 当前处于编辑状态 */
    private MainActivity.EditStatus editStatus = MainActivity.EditStatus.NO_CHOOSE;

    /** 改编辑回复到初始状态, 也就是没有选中状态 */
    public void editedHistory(){
        // Resetting to NO_CHOOSE first also greys out and disables the delete button, so the bar
        // is back in its starting state the next time editHistory shows it.
        editStatusChange(MainActivity.EditStatus.NO_CHOOSE);

        mLayoutEditControl.setVisibility(View.GONE);
    }

    /** 展示编辑栏 */
    public void editHistory(){

        mLayoutEditControl.setVisibility(View.VISIBLE);

        // Posted so it runs after the bar has been laid out; before that its measured height would
        // be 0 and there would be nothing to slide. The bar starts pushed down by its own height,
        // then animates its Y translation back to 0 over 300 ms on a decelerating curve, so it
        // slides up into view.
        mLayoutEditControl.post( () -> {
            mLayoutEditControl.setTranslationY(mLayoutEditControl.getMeasuredHeight());
            ObjectAnimator aimator = ObjectAnimator.ofFloat(mLayoutEditControl, View.TRANSLATION_Y, 0f);
            aimator.setInterpolator(new DecelerateInterpolator());
            aimator.setDuration(300).start();
        });

    }

    /**
     * 修改编辑状态  选中全部还是删除
     * @param editStatus 新的编辑状态
     */
    public void editStatusChange(MainActivity.EditStatus editStatus ){
        // Stored before the views change so the click handlers read the new state. CHOOSE and
        // ALL_CHOOSE both make delete clickable with a red background, and NO_CHOOSE makes it
        // unclickable and grey. Only ALL_CHOOSE swaps the choose label to cancel-choose-all, so
        // the next tap on it deselects.
        this.editStatus = editStatus;

        switch (editStatus){
            case CHOOSE:
                mBtnChoose.setText(R.string.choose_all);

                mBtnDelete.setClickable(true);
                mBtnDelete.setBackgroundResource(R.drawable.shape_red_bg);

                break;
            case NO_CHOOSE:
                mBtnChoose.setText(R.string.choose_all);

                // 取消可点击
                mBtnDelete.setClickable(false);
                mBtnDelete.setBackgroundResource(R.drawable.shape_grey_bg);

                break;
            case ALL_CHOOSE:
                mBtnChoose.setText(R.string.cancel_choose_all);

                mBtnDelete.setClickable(true);
                mBtnDelete.setBackgroundResource(R.drawable.shape_red_bg);
                break;
            default:
        }
    }

    /**
     * 点击删除按钮
     */
    @OnClick(R.id.btnDelete)
    public void onBtnDeleteClick() {
        // In NO_CHOOSE delete does nothing, which matches the grey unclickable button. Otherwise
        // the state drops to NO_CHOOSE before the delete runs, so the button greys out and a
        // second tap is ignored.
        if( editStatus == null){
            return;
        }
        // 如果按钮可点击
        if( editStatus != MainActivity.EditStatus.NO_CHOOSE){
            // 改变状态为不可点击删除
            editStatusChange( MainActivity.EditStatus.NO_CHOOSE);

            // 漫画还是帖子
            if (isComicHistory()) {
                // 删除选中的 漫画

                mHistoryFragment.deleteSelected();
            } else {

                // 删除选中的 帖子
                mCircleListFragment.deleteChecked();

            }
        }
    }

    /**  点击选择按钮 */
    @OnClick(R.id.btnChoose)
    public void onBtnChooseClick() {

        if( editStatus == null){
            return;
        }



        // From ALL_CHOOSE a tap clears the selection; from any other state it selects everything.
        // For example, from CHOOSE with a few items picked, a tap selects all items and relabels
        // the button to cancel-choose-all.
        if( editStatus == MainActivity.EditStatus.ALL_CHOOSE){
            // 选中全部, 点击之后就表示 取消选择

            if (isComicHistory()) {
                // 取消选中所有
                mHistoryFragment.deselectAll();

            } else {

                // 取消选中所有
                mCircleListFragment.deselectAll();
            }

            editStatusChange( MainActivity.EditStatus.NO_CHOOSE);

            // 全部不选中
            allCancelChecked();
        } else {
            // 选择全部

            // 改变状态
            editStatusChange( MainActivity.EditStatus.ALL_CHOOSE);

            if (isComicHistory()) {
                // 选中所有
                mHistoryFragment.selectAll();

            } else {

                // 选中所有
                mCircleListFragment.selectAll();

            }

            allAddChecked();
        }


    }

    /**
     * 帖子还是漫画
     * @return true - 漫画   false-帖子
     */
    public boolean isComicHistory(){
        // Page 0 holds HistoryFragment, in the order the fragments are built in onInitCircle, so
        // any other page is treated as the circle list.
        return mViewPager.getCurrentItem() == 0;
    }

    /** 全部选中 */
    public void allAddChecked() {

        if (isComicHistory()) {
            mHistoryFragment.selectAll();

        } else {

            mCircleListFragment.selectAll();
        }

    }

    /** 全部取消选中 */
    public void allCancelChecked() {

        if (isComicHistory()) {
            mHistoryFragment.deselectAll();

        } else {
            mCircleListFragment.deselectAll();
        }

    }

    /** 删除选中 */
    public void deleteChecked() {

        if (isComicHistory()) {
            mHistoryFragment.deleteSelected();

        } else {
            mCircleListFragment.deleteChecked();
        }

    }


    @Override
    public void onBackPressed() {

        // Back leaves edit mode while the edit bar is VISIBLE. Otherwise it falls through to the
        // default back handling.
        if( mLayoutEditControl.getVisibility() == View.VISIBLE){
            showOrHideEdit(false);

            // Leaving edit mode restores the edit button, then lets the current page's fragment
            // clear its own edit state.
            if (isComicHistory()) {

                mHistoryFragment.exitEditMode();
            } else {
                mCircleListFragment.exitEditMode();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The fragments are created inline and stored in the fields in the same order as the
        // titles, so page 0 is the comic history and page 1 the posts.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(),new Fragment[]{
                mHistoryFragment = new HistoryFragment(),
                mCircleListFragment = CircleListFragment.ofType(9)},
                new String[]{"漫画","帖子"});
        mViewPager.setAdapter(fragmentTabAdapter);
        mIndicator.setViewPager(mViewPager);
        // There are only two pages, so a limit of 2 keeps both fragments alive while switching,
        // and the stored references and their adapters stay in place.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        // 顶部页面切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Runs only once the history fragment's adapter exists. The edit button shows only
                // if the newly selected page has data. The page left behind is forced out of edit
                // mode, so edit mode does not carry over a swipe, and a visible cancel button is
                // hidden as well.
                if ( mHistoryFragment != null && mHistoryFragment.adapter != null ) {

                    if (position == 0) {
                        // 切换到漫画编辑标签
                        mBtnEdit.setVisibility(mHistoryFragment.adapter.getData().size() > 0 ? View.VISIBLE : View.GONE);

                        // 界面退出编辑模式
                        mCircleListFragment.exitEditMode();

                    } else {

                        // 切换到帖子编辑标签
                        mBtnEdit.setVisibility(mCircleListFragment.getAdapter().getData().size() > 0 ? View.VISIBLE : View.GONE);

                        // 漫画退出编辑模式
                        mHistoryFragment.exitEditMode();
                    }

                    if (mBtnCancel.getVisibility() == View.VISIBLE) {
                        mBtnCancel.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // 取消按钮隐藏
        mBtnCancel.setOnClickListener( view -> {
            // Takes the same exit path as back: restore the edit button, then tell the current
            // fragment to leave edit mode.
            showOrHideEdit(false);

            if (isComicHistory()) {

                mHistoryFragment.exitEditMode();
            } else {

                mCircleListFragment.exitEditMode();
            }

        }) ;


        // 显示编辑按钮, 隐藏取消按钮
        mBtnEdit.setOnClickListener( view -> {
            // Entering edit mode hides edit, shows cancel, then lets the current fragment start
            // editing.
            showOrHideEdit(true);

            if (isComicHistory()) {
                mHistoryFragment.enterEditMode();
            } else {
                mCircleListFragment.enterEditMode();
            }
        });

        // One listener is shared by both fragments. They report whether the edit button should
        // show and whether edit mode is on, and the activity updates its top buttons to match.
        EditStateListener listener = new EditStateListener() {
            @Override
            public void onEditButtonVisible(boolean visible) {
                mBtnEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onEditModeChanged(boolean editable) {
                showOrHideEdit(editable);
            }
        };

        /**
         * 用来控制 Activity 底部事件改变按钮状态
         */
        // 添加编辑事件监听器
        mHistoryFragment.setEditListener(listener);
        mCircleListFragment.setEditListener(listener);

    }

    @Override
    public void onResume() {
        super.onResume();

        // 如果是漫画页面, 设置编辑按钮
        if( mHistoryFragment.getUserVisibleHint()){
            // When the history page is visible on return, the edit button shows only if the local
            // history store has at least one entry; a count of 0 hides it.
            mBtnEdit.setVisibility(SQLHelper.getInstance().getHistoryCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * 显示或者隐藏编辑按钮
     * @param isEdit true - 隐藏编辑按钮  false-显示编辑按钮
     */
    public void showOrHideEdit(boolean isEdit) {
        // Only swaps the edit and cancel buttons; the bottom edit bar is shown and hidden
        // separately by editHistory and editedHistory.
        if (isEdit) {
            mBtnEdit.setVisibility(View.GONE );
            mBtnCancel.setVisibility(View.VISIBLE);
        } else {
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.GONE);
        }
    }


}
