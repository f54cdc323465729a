/*
 * Shows one server list of works in a pull-to-refresh list, chosen by a numeric type carried in
 * the start Intent. The type picks the adapter's row style in createAdapter and the title in
 * onInitCircle, and reaches the presenter through getType. getSearchValue gives no keyword. The
 * presenter reports follow changes back through updateFollows and updateItem, which patch the
 * adapter's rows in place. Tapping a row opens that work's ComicThemeActivity.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.adapter.WorkAdapter;
import com.user.quhua.base.BaseRefreshActivity;
import com.user.quhua.config.C;
import com.user.quhua.contract.RecommendContract;
import com.user.quhua.helper.UpdateFollowsHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.RecommendPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.List;

/**
 * A list of works by list type (new, hot, free, or a home section's "more"), with a follow button
 * on each row.
 */
public class RecommendActivity extends BaseRefreshActivity<WorkEntity, WorkAdapter, RecommendPresenter>
        implements RecommendContract.RecommendView {
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The server's list type, C.Recommend's id. A home section also gives its category, which is
     * only shown as the title.
     */
    int type;
    String category;

    public static void start(Context context, C.Recommend recommend) {
        // Starts with no category, so the title comes from the type.
        start(context, recommend.id(), null);
    }

    public static void start(Context context, int type, String category) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // A missing extra falls back to NEW's id, which matches the adapter and title fallbacks.
        type = intent.getIntExtra("type", C.Recommend.NEW.id());
        category = intent.getStringExtra("category");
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
        // A type no list has keeps NEW's rows.
        C.Recommend recommend = C.Recommend.NEW;
        // Every entry is checked and the last one with a matching id wins. For example, a type
        // equal to HOT's id gives a HOT adapter.
        for (C.Recommend r : C.Recommend.values()) {
            if (r.id() == type) recommend = r;
        }
        return new WorkAdapter(recommend);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // A non-empty category wins over the type's own title. For example, start(context,
        // HOT.id(), null) shows the HOT title, while any category string would replace it.
        if (!TextUtils.isEmpty(category)) {
            tvTitle.setText(category);
        } else if (type == C.Recommend.HOT.id()) {
            tvTitle.setText("热门");
        } else if (type == C.Recommend.FREE.id()) {
            tvTitle.setText("免费");
        } else {
            tvTitle.setText("最新");
        }
        // The adapter gets the presenter so its follow buttons can reach it. This and the empty
        // view are set before the first load.
        mAdapter.setFollowPresenter(presenter);
        LayoutHelper.setEmptyView(mAdapter, R.mipmap.default_rectangle, 0);
        // The first load happens here, once the title and adapter are ready.
        onRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ComicThemeActivity.start(this, mAdapter.getData().get(position).getId()));
    }

    public void onClickRecommendBack(View view) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getSearchValue() {
        // No keyword: this list is filtered only by type.
        return null;
    }

    @Override
    public void updateFollows(List<Integer> ids) {
        // Hands the current adapter and the id list to UpdateFollowsHelper, which does the
        // matching against the loaded rows.
        UpdateFollowsHelper.update(mAdapter, ids);
    }

    @Override
    public void updateItem(int workId, int position, int isFollow) {
        // The position may be stale. The id check skips the update if another work now sits there.
        if (position >= mAdapter.getData().size()) return;
        WorkEntity item = mAdapter.getData().get(position);
        if (item.getId() == workId) {
            item.setIsFollow(isFollow);
            mAdapter.notifyItemChanged(position);
        }
    }
}
