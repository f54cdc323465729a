/*
 * Shows a paged, pull-to-refresh list of circle posts whose behaviour depends on the integer type
 * given to one of the static factories. Types -1 and -2 use a topic empty view, 6 loads at once on
 * init, 9 is a local history list read from SQLHelper with refresh and load-more turned off, and
 * 10 is a search list. The presenter loads data and answers through the CircleView callbacks,
 * which patch the row at the given position only when its article id still matches. An ad supplied
 * by displayAd is merged into each loaded page or into the rows already shown. In type 9,
 * long-press edit mode lets the user select and delete history rows, with state reported to a
 * BookshelfActivity host and an optional EditStateListener.
 */
package com.user.quhua.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.BookshelfActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.TopicDetailActivity;
import com.user.quhua.activity.UserHomeActivity;
import com.user.quhua.activity.WatchHelperProvider;
import com.user.quhua.adapter.CircleMsgAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.contract.CircleContract;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.listener.EditStateListener;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.popupwindow.XCoinBuyPopup;
import com.user.quhua.presenter.HomeCircleListPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.widget.MessagePicturesLayout;
import com.xdialog.ConfirmDialogBuilder;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleListFragment extends BaseRefreshFragment<CircleMsgEntity, CircleMsgAdapter, HomeCircleListPresenter> implements CircleContract.CircleView, MessagePicturesLayout.OnPictureClickListener {
    /**
     * Fields marked AutoRestore are handled by the savestate library, so mode, topic, user and
     * search text come back when the fragment is recreated.
     */
    @AutoRestore
    int type;
    @AutoRestore
    int topicId;
    @AutoRestore
    long userId;
    @AutoRestore
    public String searchValue;

    private EditStateListener editListener;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Created on the first price load and then reused; onResume closes it if it is still showing.
     */
    private XCoinBuyPopup pricePopup;
    /**
     * Last ad from displayAd; while it is null or its status is 0, addAdToList inserts nothing.
     */
    private AdEntity adEntity;

    /**
     * Topic id 0 is stored, the same value onArgumentsHandle reads for a missing key.
     */
    public static CircleListFragment ofType(int type) {
        return ofTypeAndTopic(type, 0);
    }

    public static CircleListFragment ofTypeAndTopic(int type, int topicId) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("topic_id", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * topic_id is not stored, so onArgumentsHandle reads it as 0.
     */
    public static CircleListFragment ofTypeAndUser(int type, long userId) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fixes type 10: isInViewPager returns false for it, and onInitCircle shows the no-result
     * empty image.
     */
    public static CircleListFragment ofSearch(String search) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 10);
        bundle.putString("search_value", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CircleMsgAdapter createAdapter() {
        return new CircleMsgAdapter(this, type);
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        mRefresh.setColorSchemeResources(R.color.yellow);
        return mRefresh;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return mRecycler;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        type = arguments.getInt("type");
        topicId = arguments.getInt("topic_id");
        userId = arguments.getLong("user_id");
        searchValue = arguments.getString("search_value");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Types -1 and -2 only get an empty view with the option flag set; no load starts here.
        if (type == -2 || type == -1) {
            LayoutHelper.setEmptyViewWithOption(mAdapter, R.mipmap.empty_topic_detail, true);
        } else if (type == 6) {
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.empty_my_article, 0);
            // Type 6 starts loading right after init.
            onRefresh();
        } else if (type == 9) {
            // History mode (9) turns off swipe refresh, load-more and up-fetch; its rows come from
            // SQLHelper in onResume, not from the presenter.
            mRefresh.setRefreshing(false);
            mRefresh.setEnabled(false);
            mAdapter.setEnableLoadMore(false);
            mAdapter.setUpFetchEnable(false);
            mAdapter.setOnLoadMoreListener(null, null);
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.empty_history_article, 0);
        } else if (type == 10) {
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.ic_search_no_result, 0);
        } else {
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.default_rectangle, 0);
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // A row tap opens the article, and the flag type == 6 is passed along to the detail
        // screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleDetailActivity.launch(getActivity(), mAdapter.getData().get(position).getArticleId(), type == 6);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Each child tap except on ad rows records the post in local history before the view
            // id is dispatched, even for delete or like.
            if (!mAdapter.getData().get(position).isAd())
                SQLHelper.getInstance().saveArticleHistory(mAdapter.getData().get(position));
            switch (view.getId()) {
                case R.id.btnUserHome:
                    long userId = mAdapter.getData().get(position).getUserId();
                    // A user id of 0 means there is no profile to open, so the tap is ignored.
                    if (userId == 0) return;
                    UserHomeActivity.launch(getActivity(), userId);
                    break;
                case R.id.topic:
                    // The three topic buttons map to the post's topics at index 0, 1 and 2.
                    TopicDetailActivity.launch(getActivity(), mAdapter.getData().get(position).getTopics().get(0).getId());
                    break;
                case R.id.topicOne:
                    TopicDetailActivity.launch(getActivity(), mAdapter.getData().get(position).getTopics().get(1).getId());
                    break;
                case R.id.topicTwo:
                    TopicDetailActivity.launch(getActivity(), mAdapter.getData().get(position).getTopics().get(2).getId());
                    break;
                case R.id.imgHead:
                case R.id.tvNickname:
                case R.id.tvContent:
                case R.id.msgNum:
                    ArticleDetailActivity.launch(getActivity(), mAdapter.getData().get(position).getArticleId(), type == 6);
                    break;
                case R.id.btnDelete:
                    // Deletion waits for confirmation; position goes to the presenter so
                    // deleteArticleSuccess can find the row again.
                    new ConfirmDialogBuilder(getActivity()).setMessage("确认删除该帖子？").setOnConfirmListener(dialog -> {
                        WaitHelper.show(getActivity());
                        presenter.deleteArticle(mAdapter.getData().get(position).getArticleId(), position);
                        dialog.dismiss();
                    }).show();
                    break;
                case R.id.goodNum:
                    WaitHelper.show(getActivity());
                    // The current like status goes with the request, and articleGoodSuccess flips
                    // it locally afterwards.
                    presenter.likeArticle(mAdapter.getData().get(position).getArticleId(), mAdapter.getData().get(position).getLikeStatus(), position);
                    break;
                case R.id.needBuy:
                    WaitHelper.show(getActivity());
                    // The price comes back in displayArticlePriceInfo, which opens the purchase
                    // popup.
                    presenter.loadArticlePrice(mAdapter.getData().get(position).getArticleId(), position);
                    break;
                case R.id.historyBtn:
                    // The tap lands on the history button, so its parent row view is the one
                    // toggleItemCheck searches for the checkbox.
                    toggleItemCheck((View) view.getParent(), position);
                    break;
                case R.id.btnAd:
                    // All ad rows share the one adEntity; with none set the tap does nothing.
                    if (adEntity == null) return;
                    adEntity.handle(getActivity());
                    break;
                case R.id.btnRemoveAd:
                    // Only the row is removed; adEntity stays set, so the next loaded page gets
                    // the ad again.
                    mAdapter.remove(position);
                    break;
            }
        });

        // Long-press edit mode exists only for the history list.
        if (type == 9) {
            mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                // A long press toggles edit mode, and entering also checks the pressed row; the
                // listener hears the new mode afterwards.
                if (mAdapter.editMode)
                    exitEditMode();
                else {
                    enterEditMode();
                    toggleItemCheck(view, position);
                }
                if (editListener != null)
                    editListener.onEditModeChanged(mAdapter.editMode);
                return true;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A price popup still showing on resume is closed and the list reloaded, except in history
        // mode, which reloads from the database below.
        if (pricePopup != null && pricePopup.isShowing()) {
            pricePopup.dismiss();
            if (type != 9)
                onRefresh();
        }
        // History is read again from the database on every resume and replaces the adapter data.
        if (type == 9)
            mAdapter.setNewData(SQLHelper.getInstance().queryArticleHistory());
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the list leaves the screen, the host's watch helper is paused, if the host provides
        // one.
        if (getActivity() instanceof WatchHelperProvider)
            ((WatchHelperProvider) getActivity()).getWatchHelper().pause();
    }

    @Override
    public void onLazyLoad() {
        // History mode never loads here, and a list that already has rows is left as it is, so
        // only an empty list triggers a refresh.
        if (type == 9) return;
        if (presenter == null) return;
        if (mAdapter == null) return;
        if (mAdapter.getData().size() == 0) onRefresh();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    public void onThumbPictureClick(ImageView imageThumb, SparseArray<ImageView> imageViews, List<Uri> uris, int position) {
        // Opening a picture counts as viewing the post: it goes into history and the presenter
        // adds a play count before the viewer shows.
        SQLHelper.getInstance().saveArticleHistory(mAdapter.getData().get(position));
        presenter.addPlayCount(mAdapter.getData().get(position).getArticleId());
        if (getActivity() instanceof WatchHelperProvider)
            ((WatchHelperProvider) getActivity()).getWatchHelper().show(imageThumb, imageViews, uris);
    }

    @Override
    public void displayArticlePriceInfo(ComicContentEntity.PriceBean priceBean, int articleId, int position) {
        if (pricePopup == null)
            pricePopup = new XCoinBuyPopup(getActivity());
        // The second setPrice argument is true when no user is logged in, and the post text
        // becomes the popup title.
        pricePopup.setArticleIds(articleId, position).setPrice(priceBean, !App.isLogin()).setChapterTitle(mAdapter.getData().get(position).getText()).setArticleMode(true);
        // A new buy listener is set on each call, since the shared popup may be showing a
        // different article.
        pricePopup.setBuyListener(new XCoinBuyPopup.BuyResultListener() {
            @Override
            public void buyArticleSuccess(int articleId, int position) {
                CircleListFragment.this.buyArticleSuccess(articleId, position);
            }
        });
        // After a reward video the price is loaded again: the new balance redraws the popup.
        pricePopup.setCoinListener(gold -> presenter.loadArticlePrice(articleId, position));
        pricePopup.showPopup();
    }

    @Override
    public void buyArticleSuccess(int articleId, int position) {
        CircleMsgEntity entity = mAdapter.getData().get(position);
        // The list may have changed since the request, so a position whose article id differs is
        // ignored; otherwise the status is set to 2 and the list redrawn.
        if (articleId != entity.getArticleId()) return;
        entity.setStatus(2);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateListSuccess(List<CircleMsgEntity> data, boolean isLastPage) {
        // The ad goes into the page before the base class takes it, so no separate notify is
        // needed here.
        addAdToList(data);
        super.updateListSuccess(data, isLastPage);
    }

    @Override
    public void articleGoodSuccess(int likeStatus, int articleId, int position) {
        CircleMsgEntity entity = mAdapter.getData().get(position);
        if (entity.getArticleId() != articleId) return;
        // likeStatus is the state before the request: for 1 the count drops by one and the status
        // becomes 0; for any other value, e.g. 0 with 10 likes, the count becomes 11 and the
        // status 1.
        entity.setLikenum(entity.getLikenum() + (likeStatus == 1 ? -1 : 1));
        entity.setLikeStatus(likeStatus == 1 ? 0 : 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteArticleSuccess(int articleId, int position) {
        // Removes the row only if the position still holds the deleted article.
        if (articleId != mAdapter.getData().get(position).getArticleId()) return;
        mAdapter.remove(position);
    }

    @Override
    public void onTopInfo(String topicName, String topicCover, int userCount, int articleCount, String content) {
        // Header info is passed on only when the host is a TopicDetailActivity; otherwise it is
        // dropped.
        if (getActivity() instanceof TopicDetailActivity) {
            ((TopicDetailActivity) getActivity()).setTopInfo(topicName, topicCover, userCount, articleCount, content);
        }
    }

    @Override
    public String getSearchValue() {
        return searchValue;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getTopicId() {
        return topicId;
    }

    @Override
    public long getListUserId() {
        return userId;
    }

    @Override
    public void displayAd(AdEntity ad) {
        adEntity = ad;
        // Inserts into the rows already shown; pages loaded later get the ad through
        // updateListSuccess.
        addAdToList(null);
    }

    /**
     * Like deselectAll, this does nothing outside edit mode.
     */
    public void selectAll() {
        if (mAdapter == null) return;
        if (!mAdapter.editMode) return;
        for (CircleMsgEntity msg : mAdapter.getData())
            msg.setChecked(true);
        mAdapter.notifyDataSetChanged();
    }

    public void deselectAll() {
        if (mAdapter == null) return;
        if (!mAdapter.editMode) return;
        for (CircleMsgEntity msg : mAdapter.getData())
            msg.setChecked(false);
        mAdapter.notifyDataSetChanged();
    }

    public void deleteChecked() {
        if (mAdapter == null) return;
        if (!mAdapter.editMode) return;
        // Iterator.remove deletes from the adapter's own list while walking it, and each checked
        // row is also removed from the history table.
        Iterator<CircleMsgEntity> iterator = mAdapter.getData().iterator();
        CircleMsgEntity msg;
        while (iterator.hasNext()) {
            msg = iterator.next();
            if (msg.isChecked()) {
                SQLHelper.getInstance().deleteArticleHistory(msg);
                iterator.remove();
            }
        }
        // The listener hears that edit mode is off before exitEditMode runs.
        // onEditButtonVisible(false) fires only when no rows remain.
        if (editListener != null) {
            editListener.onEditModeChanged(false);
            if (mAdapter.getData().size() == 0) {
                editListener.onEditButtonVisible(false);
            }
        }
        exitEditMode();
    }

    /**
     * Clears every check so the next edit session starts with none, then tells the
     * BookshelfActivity host.
     */
    public void exitEditMode() {
        if (mAdapter == null) return;
        if (!mAdapter.editMode) return;
        mAdapter.editMode = false;
        for (CircleMsgEntity msg : mAdapter.getData()) {
            msg.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        ((BookshelfActivity) getActivity()).editedHistory();
    }

    /**
     * Checks are not reset here; exitEditMode clears them on leaving.
     */
    public void enterEditMode() {
        if (mAdapter == null) return;
        if (mAdapter.editMode) return;
        mAdapter.editMode = true;
        mAdapter.notifyDataSetChanged();
        ((BookshelfActivity) getActivity()).editHistory();
    }

    public CircleMsgAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isInViewPager() {
        // Search lists (type 10) are the only ones reported as outside a view pager.
        return type != 10;
    }

    /**
     * @param list 传入null就直接插到adapter的数据中，否则，就只插入list
     */
    private void addAdToList(List<CircleMsgEntity> list) {
        // An ad whose status is 0 is never inserted.
        if (adEntity == null) return;
        if (adEntity.getStatus() == 0) return;
        List<CircleMsgEntity> data = null;
        if (list == null)
            data = mAdapter.getData();
        else
            data = list;
        // An empty list gets no ad, so the ad never appears alone.
        if (data.size() == 0) return;
        // The ad row is built from the ad's user name, title and picture, uses its one image as
        // both thumbnail and full image, and is flagged as an ad so child taps skip history.
        CircleMsgEntity adItem = new CircleMsgEntity();
        adItem.setNickname(adEntity.getUserName());
        adItem.setText(adEntity.getUserTitle());
        adItem.setUserface(adEntity.getUserPic());
        ArrayList<CircleMsgEntity.ImgBean> imgs = new ArrayList<>();
        CircleMsgEntity.ImgBean imgBean = new CircleMsgEntity.ImgBean();
        imgBean.setThumb(adEntity.getImage());
        imgBean.setImg(adEntity.getImage());
        imgs.add(imgBean);
        adItem.setImg(imgs);
        adItem.setAd(true);
        // Lists longer than four get the ad at index 3, the fourth row; e.g. 10 posts become 11
        // with the ad fourth, while 4 posts get it appended as the fifth.
        if (data.size() > 4) {
            data.add(3, adItem);
            // Only the in-place case notifies; a passed page is shown later by the caller.
            if (list == null) mAdapter.notifyDataSetChanged();
        } else {
            data.add(adItem);
            if (list == null) mAdapter.notifyDataSetChanged();
        }
    }

    private void toggleItemCheck(View view, int position) {
        CheckBox radio = view.findViewById(R.id.radio);
        // The row's checkbox is flipped first, and its new state is copied to the entity.
        radio.setChecked(!radio.isChecked());
        List<CircleMsgEntity> data = mAdapter.getData();
        data.get(position).setChecked(radio.isChecked());
        // All rows are checked when the count equals lastIndex + 1. For example, with 5 rows,
        // 5 checked gives ALL_CHOOSE, 0 gives NO_CHOOSE and 2 gives CHOOSE.
        int lastIndex = data.size() - 1;
        int checked = 0;
        for (int i = 0; i <= lastIndex; i++)
            checked += data.get(i).isChecked() ? 1 : 0;
        ((BookshelfActivity) getActivity()).editStatusChange(checked == 0 ? MainActivity.EditStatus.NO_CHOOSE : checked == lastIndex + 1 ? MainActivity.EditStatus.ALL_CHOOSE : MainActivity.EditStatus.CHOOSE);
    }

    public void setEditListener(EditStateListener listener) {
        this.editListener = listener;
    }
}
