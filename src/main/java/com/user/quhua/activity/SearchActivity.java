/*
 * Search screen with a keyword box, hot-search chips, a saved history list and a results area with
 * comic and article sections. Every search goes through saveAndSearch, whether it starts from the
 * keyboard's search action, a history tap or a return with the price popup open. saveAndSearch
 * moves the keyword to the front of the history string stored through SPUtil under
 * "search_history" and calls presenter.search; results come back through the SearchView methods
 * overridden here. Adapters are built in onInitCircle and wired in onListenerCircle, so both must
 * run before any result is shown. Picture downloads from the image viewer pass through
 * SearchActivityPermissionsDispatcher before startDownload runs.
 */
package com.user.quhua.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.jaeger.library.StatusBarUtil;
import com.user.quhua.R;
import com.user.quhua.adapter.CircleMsgAdapter;
import com.user.quhua.adapter.WorkAdapter;
import com.user.quhua.base.App;
import com.user.quhua.config.C;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.helper.ImageWatcherHelperCreator;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.helper.ViewHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.popupwindow.XCoinBuyPopup;
import com.user.quhua.presenter.SearchPresenter;
import com.user.quhua.util.PermissionHelper;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.util.SoftKeyUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.widget.MessagePicturesLayout;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * <pre>
 *     desc   : 搜索页面
 * </pre>
 */
@RuntimePermissions
public class SearchActivity extends SearchActivityNone implements MessagePicturesLayout.OnPictureClickListener {

    /**
     * Values passed as the "type" extra by launch. Any other value, including 0 when the extra is
     * missing, keeps the comic section above the article section.
     */
    public static final int TYPE_COMIC = 1;
    public static final int TYPE_ARTICLE = 2;

    @BindView(R.id.etSearch)
    EditText mEtSearch;

    @BindView(R.id.layoutSearchResultList)
    LinearLayout mLayoutSearchResultList;

    @BindView(R.id.recyclerComic)
    RecyclerView mRecyclerComic;

    @BindView(R.id.recyclerArticle)
    RecyclerView mRecyclerArticle;

    @BindView(R.id.recyclerHistory)
    RecyclerView mRecyclerHistory;

    @BindView(R.id.layoutComicTitle)
    View mLayoutComicTitle;

    @BindView(R.id.layoutArticleTitle)
    View mLayoutArticleTitle;

    @BindView(R.id.layoutNoSearch)
    View mLayoutNoSearch;

    @BindView(R.id.flexBox)
    FlexboxLayout mFlexboxLayout;

    @BindView(R.id.topTitleView)
    View topTitleView;

    @BindView(R.id.noSearchResult)
    View noSearchResult;

    @BindView(R.id.clearSearch)
    View mBtnClearSearch;

    @BindView(R.id.delAll)
    View mBtnDelAll;

    /**
     * historyAdapter, comicAdapter and articleAdapter are created in onInitCircle and are null
     * until it runs.
     */
    private Adapter historyAdapter;

    private WorkAdapter comicAdapter;

    private CircleMsgAdapter articleAdapter;

    /**
     * Created on first use by getWatchHelper, so onPause and onBackPressed check it for null.
     */
    private ImageWatcherHelper imageWatcher;

    /**
     * One popup reused for every purchase; onResume treats it being open as a cue to search again.
     */
    private XCoinBuyPopup priceDialog;

    /**
     * Set from the launch intent in onIntentHandle; onInitCircle reads it to order the result
     * sections.
     */
    @AutoRestore
    int searchType;

    public static void launch(@Nullable Context context, int type) {
        // A null context makes this a no-op.
        if (context == null) return;
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void displaySearchAll(SearchAllEntity allEntity) {
        // Every child is shown again first, because an earlier search may have hidden a section;
        // the checks below then hide only the empty ones. Example: a search with no comics hides
        // the comic title and list, and a later search that finds comics must show them again.
        for (int i = 0; i < mLayoutSearchResultList.getChildCount(); i++) {
            mLayoutSearchResultList.getChildAt(i).setVisibility(View.VISIBLE);
        }
        noSearchResult.setVisibility(View.GONE);
        mLayoutNoSearch.setVisibility(View.GONE);

        mLayoutSearchResultList.setVisibility(View.VISIBLE);
        comicAdapter.setNewData(allEntity.getComic());
        articleAdapter.setNewData(allEntity.getArticle());

        // A null list and an empty list both count as no result for that section.
        if (allEntity.getComic() == null || allEntity.getComic().size() == 0) {
            mLayoutComicTitle.setVisibility(View.GONE);
            mRecyclerComic.setVisibility(View.GONE);
        }

        if (allEntity.getArticle() == null || allEntity.getArticle().size() == 0) {
            mLayoutArticleTitle.setVisibility(View.GONE);
            mRecyclerArticle.setVisibility(View.GONE);
        }


        // Both titles hidden means both lists were empty, so the no-result view is shown.
        if (mLayoutComicTitle.getVisibility() == View.GONE && mLayoutArticleTitle.getVisibility() == View.GONE) {
            noSearchResult.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示热门搜索
     */
    @Override
    public void displayHotSearch(List<WorkEntity> workEntities) {
        // Each entry becomes a clickable chip 32 dp high, with 8 dp side padding and 8 dp top and
        // right margins. Chips are appended to whatever the flexbox already holds.
        int padding = ScreenUtils.dp2px(this, 8);
        for (WorkEntity entity : workEntities) {
            TextView textView = new TextView(SearchActivity.this);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(this, 32));
            params.rightMargin = padding;
            params.topMargin = padding;
            textView.setLayoutParams(params);
            textView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.black_text_color));
            textView.setPadding(padding, 0, padding, 0);
            textView.setBackgroundResource(R.drawable.shape_bg_white_corner);
            textView.setGravity(Gravity.CENTER);
            textView.setFocusable(true);
            textView.setClickable(true);
            textView.setText(entity.getTitle());
            textView.setTextSize(13);
            // The listener captures this iteration's entity, so each chip opens ComicThemeActivity
            // for its own id.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComicThemeActivity.start(SearchActivity.this, entity.getId());
                }
            });
            mFlexboxLayout.addView(textView);
        }

    }

    public void onClickMoreComic(View v) {
        // Opens Search2Activity with the full comic result list for the trimmed current keyword,
        // which may be empty.
        Search2Activity.launch(this, Search2Activity.TYPE_COMIC, mEtSearch.getText().toString().trim());
    }

    public void onClickMoreArticle(View v) {
        Search2Activity.launch(this, Search2Activity.TYPE_ARTICLE, mEtSearch.getText().toString().trim());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {
        }
    }

    @Override
    public void onBeforeCreateCircle() {
        // useDefaultStatusBar is cleared before StatusBarUtil makes the status bar transparent
        // with light mode; onInitCircle then fits topTitleView under it.
        useDefaultStatusBar = false;
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ViewHelper.fitStatusBar(topTitleView);
        // Removing and re-adding the comic title and list moves them after the article views,
        // because addView appends at the end. searchType must already be set by onIntentHandle for
        // this branch to apply.
        if (searchType == TYPE_ARTICLE) {//文章类型。文章在漫画上面
            mLayoutSearchResultList.removeView(mLayoutComicTitle);
            mLayoutSearchResultList.removeView(mRecyclerComic);
            mLayoutSearchResultList.addView(mLayoutComicTitle);
            mLayoutSearchResultList.addView(mRecyclerComic);
        }
        mRecyclerArticle.setNestedScrollingEnabled(false);
        mRecyclerHistory.setNestedScrollingEnabled(false);
        mRecyclerComic.setNestedScrollingEnabled(false);
        mRecyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerHistory.setHasFixedSize(true);
        mRecyclerHistory.setAdapter(historyAdapter = new Adapter());

        // Built here, so displaySearchAll and the listeners set in onListenerCircle depend on this
        // method having run first.
        mRecyclerComic.setAdapter(comicAdapter = new WorkAdapter(C.Recommend.SEARCH));
        mRecyclerArticle.setAdapter(articleAdapter = new CircleMsgAdapter(SearchActivity.this, 1));
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // A missing extra gives 0, which matches neither type constant.
        searchType = intent.getIntExtra("type", 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        comicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComicThemeActivity.start(SearchActivity.this, comicAdapter.getData().get(position).getId());
            }
        });
        // Only the keyboard's search action is handled. A blank keyword returns false, so the
        // event is not consumed and nothing is searched.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) return false;
                saveAndSearch(keyword);
                return true;
            }
            return false;
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fills the box with the entry and moves the cursor to its end before searching;
                // setText also fires the text watcher, which shows the clear button.
                mEtSearch.setText(historyAdapter.getData().get(position));
                mEtSearch.setSelection(mEtSearch.getText().length());
                saveAndSearch(historyAdapter.getData().get(position));
            }
        });

        // 删除单个记录
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the del view of each row reaches here, because Adapter.convert registers
                // that view alone for child clicks.
                removeSearchHistory(historyAdapter.getData().get(position));
            }
        });

        mBtnDelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });

        mBtnClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged, which hides the results and shows the
                // no-search layout.
                mEtSearch.setText("");
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is blank after trim hides the clear button, the results and the
                // no-result view, and shows the no-search layout. Any other text only shows the
                // button and leaves the results as they were.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    mBtnClearSearch.setVisibility(View.GONE);
                    mLayoutNoSearch.setVisibility(View.VISIBLE);
                    mLayoutSearchResultList.setVisibility(View.GONE);
                    noSearchResult.setVisibility(View.GONE);
                } else {
                    mBtnClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleDetailActivity.launch(SearchActivity.this, articleAdapter.getData().get(position).getArticleId());
            }
        });

        articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click, whichever view it came from, records the article in local
                // history first.
                SQLHelper.getInstance().saveArticleHistory(articleAdapter.getData().get(position));
                switch (view.getId()) {
                    case R.id.tvNickname:
                    case R.id.msgNum:
                    case R.id.imgHead: // 文章详情
                        ArticleDetailActivity.launch(SearchActivity.this, articleAdapter.getData().get(position).getArticleId());
                        break;
                    case R.id.goodNum: // 点赞(取消点赞)
                        WaitHelper.show(SearchActivity.this);
                        // Sends the like status as it is now; articleGoodSuccess treats 1 as liked
                        // and undoes it.
                        presenter.likeArticle(articleAdapter.getData().get(position).getArticleId(), articleAdapter.getData().get(position).getLikeStatus(), position);
                        break;
                    case R.id.needBuy:
                        // Shows the wait indicator and asks the presenter for this article's price
                        // by id and row position, the same pair that displayArticlePriceInfo
                        // takes.
                        WaitHelper.show(SearchActivity.this);
                        ((SearchPresenter) presenter).onCirclePageChanged(articleAdapter.getData().get(position).getArticleId(), position);
                        break;
                    case R.id.topic:
                        // Opens the first topic attached to the article.
                        TopicDetailActivity.launch(SearchActivity.this, articleAdapter.getData().get(position).getTopics().get(0).getId());
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can act on its request code 6 and either run or refuse the
        // parked download.
        SearchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded from storage on each resume. saveAndSearch only writes storage, so
        // this is how new keywords reach the list.
        loadSearchHistory();
        // If the price popup is open on return, it is closed and the current keyword is searched
        // again. This refreshes the results and moves the keyword to the front of the history.
        if (priceDialog != null && priceDialog.isShowing()) {
            priceDialog.dismiss();
            saveAndSearch(mEtSearch.getText().toString().trim());
        }
    }

    public void onClickBackSearch(View v) {
        finish();
    }


    @Override
    public void onThumbPictureClick(ImageView thumbView, SparseArray<ImageView> thumbList,
                                    List<Uri> pictureUrlList, int position) {
        SQLHelper.getInstance().saveArticleHistory(articleAdapter.getData().get(position));
        // A single URL containing ".mp4" counts as a video, so one play is recorded before the
        // viewer opens.
        if (pictureUrlList.get(0).toString().contains(".mp4") && pictureUrlList.size() == 1) {
            presenter.addPlayCount(articleAdapter.getData().get(position).getArticleId());
        }
        getWatchHelper().show(thumbView, thumbList, pictureUrlList);
    }

    public ImageWatcherHelper getWatchHelper() {
        // Created lazily. Its download action goes through the permission dispatcher, so the
        // storage permission is checked before DownloadHelper starts.
        if (imageWatcher == null) {
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(com.ppmh.mh.R.id.container),
                    (uri, progress, downloadButton) -> {
                        SearchActivityPermissionsDispatcher.download(SearchActivity.this, uri, new SearchPictureDownloadListener(SearchActivity.this, progress, downloadButton));
                    });
        }
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when there is no imageWatcher or its handleBackPressed()
        // returns false.
        if (imageWatcher == null || !imageWatcher.handleBackPressed())
            super.onBackPressed();
    }

    private void loadSearchHistory() {
        // History is one string holding each entry followed by the separator, newest first. An
        // empty store returns early and leaves the list unchanged. Example: "b<sep>a<sep>" gives
        // rows b and a.
        String strHistory = (String) SPUtil.get(this, "search_history", "");
        if (TextUtils.isEmpty(strHistory)) {
            return;
        }
        List<String> data = new ArrayList<>();
        for (String entry : strHistory.split("<!--分割-->")) {
            // Empty pieces are dropped, so a stray separator adds no blank row.
            if (!TextUtils.isEmpty(entry)) {
                data.add(entry);
            }
        }
        historyAdapter.setNewData(data);
    }

    private void clearSearchHistory() {
        // Storage and list are emptied together so the next loadSearchHistory agrees with what is
        // shown.
        SPUtil.put(this, "search_history", "");
        historyAdapter.setNewData(new ArrayList<>());
    }

    private void removeSearchHistory(String value) {
        String strHistory = (String) SPUtil.get(this, "search_history", "");
        if (TextUtils.isEmpty(strHistory)) {
            return;
        }
        // The stored entry is removed whole; the list entry is removed by equality.
        SPUtil.put(this, "search_history", withoutEntry(strHistory, value));
        // Removes the first list entry equal to value, then redraws the whole list.
        historyAdapter.getData().remove(value);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * The stored history without the whole entry "value<sep>", at the start or after a separator,
     * so an entry that only ends with value stays.
     */
    private static String withoutEntry(String history, String value) {
        // Pattern.quote makes every character in value literal, and "$1" puts back the matched
        // start or separator. Example with history "cat<sep>bobcat<sep>" and value "cat": the
        // leading "cat<sep>" is removed, giving "bobcat<sep>". bobcat stays because its "cat"
        // follows neither the start nor a separator.
        return history.replaceAll("(^|<!--分割-->)" + Pattern.quote(value) + "<!--分割-->", "$1");
    }

    private void saveAndSearch(String value) {
        // An empty value leaves both the history and the results unchanged.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        SoftKeyUtil.hideSoftKey(this);
        // The keyword goes to the front and its older copy is removed, so recent searches come
        // first without repeats. Example: "a<sep>b<sep>" searched with b becomes "b<sep>a<sep>".
        // The visible list is refreshed only by the next loadSearchHistory.
        SPUtil.put(this, "search_history", value + "<!--分割-->" + withoutEntry(SPUtil.get(this, "search_history", "").toString(), value));
        WaitHelper.show(this);
        presenter.search(value);
    }

    /**
     * History rows show one keyword each, with a del button whose clicks go to the item-child
     * listener.
     */
    private static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_search_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.value, item).addOnClickListener(R.id.del);
        }
    }

    @Override
    public void displayArticlePriceInfo(ComicContentEntity.PriceBean priceBean, int chapterId, int position) {
        // Created once and reconfigured on every call with this article's id, position, price and
        // title. The second setPrice argument is true when no user is logged in.
        if (priceDialog == null)
            priceDialog = new XCoinBuyPopup(SearchActivity.this);
        priceDialog
                .setArticleIds(chapterId, position)
                .setPrice(priceBean, !App.isLogin())
                .setChapterTitle(articleAdapter.getData().get(position).getText())
                .setArticleMode(true);
        // A successful purchase is passed on to buyArticleSuccess with the same id and row.
        priceDialog.setBuyListener(new XCoinBuyPopup.BuyResultListener() {
            @Override
            public void buyArticleSuccess(int articleId, int position) {
                SearchActivity.this.buyArticleSuccess(articleId, position);
            }
        });
        // After a reward video the price is loaded again: the new balance redraws the popup.
        priceDialog.setCoinListener(gold -> ((SearchPresenter) presenter).onCirclePageChanged(chapterId, position));
        priceDialog.showPopup();
    }


    @Override
    public void buyArticleSuccess(int articleId, int position) {
        // The row is checked against articleId because another search may have replaced the list
        // while the purchase ran; on a mismatch nothing changes.
        CircleMsgEntity msgEntity = articleAdapter.getData().get(position);
        if (articleId != msgEntity.getArticleId()) {
            return;
        }
        // The row's status becomes 2 before the whole list is redrawn.
        msgEntity.setStatus(2);
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void articleGoodSuccess(int likeStatus, int articleId, int position) {
        CircleMsgEntity item = articleAdapter.getData().get(position);
        if (item.getArticleId() != articleId) {
            return;
        }
        // likeStatus is the value before the toggle, and 1 means the like is being removed.
        // Example: likenum 10 with likeStatus 1 becomes 9 with status 0; with likeStatus 0 it
        // becomes 11 with status 1.
        item.setLikenum(item.getLikenum() + (likeStatus == 1 ? -1 : 1));
        item.setLikeStatus(likeStatus == 1 ? 0 : 1);// 反向
        articleAdapter.notifyDataSetChanged();
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void startDownload(String uri, DownloadHelper.DownloadCallback callback) {
        DownloadHelper.download(uri, callback);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationale(PermissionRequest request) {
        // No rationale is shown: proceed asks the system for the permission again right away.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        // Reached when the storage request is refused. It shows a toast, then calls
        // PermissionHelper.
        ToastUtil.getInstance().show("没有权限，无法下载！");
        PermissionHelper.handlePermissionDenied();
    }
}
