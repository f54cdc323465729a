/*
 * Shows the full search results for one keyword in one of two forms, picked by the Intent's type.
 * Comics use the inherited refresh list with a SEARCH-style WorkAdapter, and the presenter reads
 * SEARCH's id and the keyword through getType and getSearchValue. Posts instead go to a
 * CircleListFragment placed in the container. getWatchHelper serves WatchHelperProvider callers
 * with a picture viewer whose download button goes through the storage permission dispatcher.
 * Follow updates from the presenter patch the comic rows in place.
 */
package com.user.quhua.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.user.quhua.R;
import com.user.quhua.adapter.WorkAdapter;
import com.user.quhua.base.BaseRefreshActivity;
import com.user.quhua.config.C;
import com.user.quhua.contract.RecommendContract;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.helper.ImageWatcherHelperCreator;
import com.user.quhua.helper.UpdateFollowsHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.RecommendPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.PermissionHelper;
import com.user.quhua.util.ToastUtil;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * All search results for one keyword: comics (TYPE_COMIC) in this screen's own list, or posts
 * (TYPE_ARTICLE) in a search CircleListFragment, whose pictures open in the viewer with download.
 */
@RuntimePermissions
public class Search2Activity extends BaseRefreshActivity<WorkEntity, WorkAdapter, RecommendPresenter>
        implements RecommendContract.RecommendView, WatchHelperProvider {

    /**
     * Values for the "type" extra, as SearchActivity's "more" buttons pass them.
     */
    public static final int TYPE_ARTICLE = 11;
    /**
     * Any other value, or a missing extra, takes the comic branch in onInitCircle.
     */
    public static final int TYPE_COMIC = 12;

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    int type;
    String keyword;

    /**
     * Stays null until getWatchHelper is first called, which is why onBackPressed checks it.
     */
    private ImageWatcherHelper imageWatcher;

    public static void launch(Context context, int type, String keyword) {
        Intent intent = new Intent(context, Search2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // A missing type falls back to comics. The keyword has no fallback and is used as both the
        // title and the search value.
        type = intent.getIntExtra("type", TYPE_COMIC);
        keyword = intent.getStringExtra("keyword");
    }

    @Override
    protected RecyclerView createRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow);
        return swipeRefreshLayout;
    }

    @Override
    protected WorkAdapter createAdapter() {
        return new WorkAdapter(C.Recommend.SEARCH);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        tvTitle.setText(keyword);
        if (type == TYPE_ARTICLE) {
            // The posts come in the fragment, which loads them itself; this screen's list stays
            // hidden and is never refreshed.
            swipeRefreshLayout.setVisibility(View.GONE);
            // Tagged with the fragment's simple class name so it can be found by that tag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, CircleListFragment.ofSearch(keyword),
                            CircleListFragment.class.getSimpleName())
                    .commit();
        } else {
            // Only the comic branch loads this screen's list. The empty view shows the no-result
            // image when the search returns nothing.
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.ic_search_no_result, 0);
            onRefresh();
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Registered in both branches, but in the post branch the list is hidden and never filled,
        // so it only fires for comics.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ComicThemeActivity.start(this, mAdapter.getData().get(position).getId()));
    }

    public void onClickSearch2Back(View view) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search2;
    }

    @Override
    public int getType() {
        // Fixed to SEARCH whatever the type, so the presenter always receives SEARCH's id and type
        // only decides the layout.
        return C.Recommend.SEARCH.id();
    }

    @Override
    public String getSearchValue() {
        return keyword;
    }

    @Override
    public void updateFollows(List<Integer> ids) {
        UpdateFollowsHelper.update(mAdapter, ids);
    }

    @Override
    public void updateItem(int workId, int position, int isFollow) {
        // Same stale-position guard as RecommendActivity: an out-of-range position is dropped, and
        // a mismatched id leaves the row alone.
        if (position >= mAdapter.getData().size()) return;
        WorkEntity item = mAdapter.getData().get(position);
        if (item.getId() == workId) {
            item.setIsFollow(isFollow);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Created once on first use. Its download action goes through the permission dispatcher before
     * startDownload runs.
     */
    @Override
    public ImageWatcherHelper getWatchHelper() {
        if (imageWatcher == null) {
            // The viewer attaches to the container, the same view that holds the post fragment.
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.container),
                    (uri, progress, downloadButton) -> {
                        // Each tap builds a new listener bound to that tap's ring and button, so
                        // separate downloads update their own views.
                        Search2ActivityPermissionsDispatcher.download(Search2Activity.this, uri, new Search2PictureDownloadListener(Search2Activity.this, progress, downloadButton));
                    });
        }
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        // The viewer closes first; only then does back leave the screen.
        if (imageWatcher == null || !imageWatcher.handleBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request code and then calls startDownload or
        // onStoragePermissionDenied. Without this forward, a permission granted from the dialog
        // would never start the download.
        Search2ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by Search2ActivityPermissionsDispatcher only once the storage permission is held.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void startDownload(String url, DownloadHelper.DownloadCallback callback) {
        DownloadHelper.download(url, callback);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationale(PermissionRequest request) {
        // Proceeds at once with no explanation shown, so the system dialog appears directly.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        ToastUtil.getInstance().show("没有权限，无法下载！");
        PermissionHelper.handlePermissionDenied();
    }
}
