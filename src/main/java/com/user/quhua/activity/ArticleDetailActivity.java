/*
 * Shows one circle post as the header of a refreshable comment list and sends every user action to
 * ArticleDetailPresenter. The launch intent supplies the post id and isMine. onInitCircle builds
 * the header, hides reporting for the user's own posts and starts the first refresh, and
 * onListenerCircle then wires the clicks. Answers come back through the
 * ArticleContract.ArticleView callbacks, which store the post in article and patch counts and like
 * states in place rather than reloading. Several handlers read article, so until the first
 * displayArticleDetail call has stored it they either do nothing or use fallbacks.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.user.quhua.R;
import com.user.quhua.adapter.ArticleCommentAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseRefreshActivity;
import com.user.quhua.contract.ArticleContract;
import com.user.quhua.helper.ImageWatcherHelperCreator;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.popupwindow.ReplyPopupWindow;
import com.user.quhua.popupwindow.XCoinBuyPopup;
import com.user.quhua.presenter.ArticleDetailPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SoftKeyUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.widget.MessagePicturesLayout;

import java.util.List;

/**
 * One post above its comments. The post and the first page of comments come in one refresh. A
 * comment can be liked or replied to; the post can be liked, bought, reported and commented on.
 */
public class ArticleDetailActivity extends
        BaseRefreshActivity<CircleMsgEntity.CommentBean, ArticleCommentAdapter, ArticleDetailPresenter>
        implements ArticleContract.ArticleView, MessagePicturesLayout.OnPictureClickListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.btnSend)
    TextView btnSend;
    @BindView(R.id.btnReport)
    TextView btnReport;

    /**
     * Both come from the launching intent. isMine is set for the user's own posts, which are not
     * reported.
     */
    int articleId;
    boolean isMine;

    /**
     * The post as last loaded; null until the first refresh answers.
     */
    private CircleMsgEntity article;

    private ImageView imgHead;
    private TextView tvNickname;
    private TextView tvContent;
    private MessagePicturesLayout messagePictures;
    private TextView needBuy;
    private TextView msgNum;
    private TextView goodNum;

    /**
     * Built on the first price answer and kept for every later purchase on this screen.
     */
    private XCoinBuyPopup pricePopup;
    /**
     * Built on the first picture tap by getWatchHelper and null until then, which onBackPressed
     * relies on.
     */
    private ImageWatcherHelper imageWatcher;

    /**
     * Opens the post as someone else's, so the report button stays visible.
     */
    public static void launch(Context context, int articleId) {
        launch(context, articleId, false);
    }

    public static void launch(Context context, int articleId, boolean isMine) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("isMine", isMine);
        context.startActivity(intent);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        // A missing extra leaves the id at 0, and getArticleId passes that to the presenter
        // unchanged.
        articleId = intent.getIntExtra("articleId", 0);
        isMine = intent.getBooleanExtra("isMine", false);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        // Uses the bound view, so view binding must have filled recyclerView before the base class
        // asks for it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        // Has the same precondition as createRecyclerView: swipeRefreshLayout comes from view
        // binding.
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow);
        return swipeRefreshLayout;
    }

    @Override
    protected ArticleCommentAdapter createAdapter() {
        return new ArticleCommentAdapter(0);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The post scrolls with its comments as the list's header.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_article_detail_header, recyclerView, false);
        imgHead = header.findViewById(R.id.imgHead);
        tvNickname = header.findViewById(R.id.tvNickname);
        tvContent = header.findViewById(R.id.tvContent);
        messagePictures = header.findViewById(R.id.messagePictures);
        needBuy = header.findViewById(R.id.needBuy);
        msgNum = header.findViewById(R.id.msgNum);
        goodNum = header.findViewById(R.id.goodNum);
        // The header was inflated against recyclerView without being attached, so it carries the
        // list's layout params while the adapter decides where it sits.
        mAdapter.addHeaderView(header);
        if (isMine) {
            btnReport.setVisibility(View.GONE);
        }
        // The first load starts here, after the header views exist, because displayArticleDetail
        // writes straight into them.
        onRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Shared by the avatar and the nickname. A tap before the post has loaded, or on a post
        // whose user id is 0, does nothing.
        View.OnClickListener toUserHome = v -> {
            if (article != null && article.getUserId() != 0) {
                UserHomeActivity.launch(this, article.getUserId());
            }
        };
        imgHead.setOnClickListener(toUserHome);
        tvNickname.setOnClickListener(toUserHome);
        // Ignored until the post has loaded, because the current like status comes from article.
        goodNum.setOnClickListener(v -> {
            if (article == null) return;
            WaitHelper.show(this);
            // The current status is passed on so articleGoodSuccess can flip it.
            presenter.likeArticle(articleId, article.getLikeStatus(), 0);
        });
        // The post id is sent with position 0, and the price answer returns both values to
        // displayArticlePriceInfo.
        needBuy.setOnClickListener(v -> {
            WaitHelper.show(this);
            presenter.loadArticlePrice(articleId, 0);
        });
        // The reasons arrive in displayReportList, which shows the list to pick from.
        btnReport.setOnClickListener(v -> presenter.loadReportTypes());
        btnSend.setOnClickListener(v -> {
            // Input made only of whitespace trims to empty and is refused with a toast.
            String text = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.getInstance().show(R.string.please_input_comment);
                return;
            }
            // A reply id of 0 comments on the post itself. As with replies, the list is reloaded
            // once the server has stored it.
            presenter.commentArticle(articleId, 0, text);
            // The box is cleared and the keyboard hidden right after sending, without waiting for
            // the server's answer.
            etComment.setText("");
            SoftKeyUtil.hideSoftKey(this);
        });

        // 点击评论时弹出回复框
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A new popup is built on every tap, and its listener keeps the tapped position for
            // the reply it sends.
            ReplyPopupWindow replyPopupWindow = new ReplyPopupWindow(this);
            replyPopupWindow.setListener(new ArticleSecondCommentListener(this, position));
            replyPopupWindow.showPopup();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CircleMsgEntity.CommentBean item = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.imgHead:
                case R.id.tvNickname:
                    // The avatar and the nickname both open the commenter's home; the uid string
                    // is parsed into the long that launch takes.
                    UserHomeActivity.launch(this, Long.parseLong(item.getUid()));
                    break;
                case R.id.imgGood:
                    WaitHelper.show(this);
                    // The current status is passed on so displayCommentGoodSuccess can flip it.
                    presenter.praiseComment(item.getCommetId(), position, item.getLikeStatus());
                    break;
                case R.id.tvReplyNum:
                    // The comment id and the reply count are both passed as strings, which is the
                    // form CommentDetailActivity.start takes.
                    CommentDetailActivity.start(this, String.valueOf(item.getCommetId()), String.valueOf(item.getReply_num()));
                    break;
            }
        });
    }

    public void onClickArticleDetailBack(View view) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public int getArticleId() {
        return articleId;
    }

    @Override
    public void displayArticleDetail(CircleMsgEntity entity) {
        // Stored first, because showGood and the click handlers read article rather than the
        // views.
        article = entity;
        PicLoad.loadAvatar(this, entity.getUserface(), imgHead);
        tvNickname.setText(entity.getNickname());
        tvContent.setText(entity.getText());
        // Images take precedence over video, as in the post lists.
        if (entity.getImg() != null) {
            messagePictures.setVisibility(View.VISIBLE);
            messagePictures.set(entity.getImg());
        } else if (entity.getVideo() != null) {
            messagePictures.setVisibility(View.VISIBLE);
            messagePictures.set(entity.getVideo(), entity.getPlaynum());
        } else {
            messagePictures.setVisibility(View.GONE);
        }
        // Picture taps come back to onThumbPictureClick, which opens the shared viewer.
        messagePictures.setCallback(this, 0);
        // Only status 1 shows the buy button; any other value hides it.
        needBuy.setVisibility(entity.getStatus() == 1 ? View.VISIBLE : View.GONE);
        msgNum.setText(String.valueOf(entity.getCommemtNum()));
        showGood();
    }

    private void showGood() {
        // Needs article to be set; its callers run only after displayArticleDetail has stored it
        // or behind a null check.
        goodNum.setText(String.valueOf(article.getLikenum()));
        goodNum.setCompoundDrawablesWithIntrinsicBounds(article.getLikeStatus() == 1 ? R.drawable.ic_comment_up_selected : R.drawable.ic_comment_up, 0, 0, 0);
    }

    @Override
    public void articleGoodSuccess(int likeStatus, int articleId, int position) {
        // Drops answers that arrive before any post has loaded, or after a refresh has brought in
        // a different post.
        if (article == null || article.getArticleId() != articleId) {
            return;
        }
        // likeStatus is the state before the toggle: liked (1) loses one like, anything else gains
        // one.
        article.setLikenum(article.getLikenum() + (likeStatus == 1 ? -1 : 1));
        // For example, status 1 with 10 likes becomes status 0 with 9, and a second toggle returns
        // it to status 1 with 10.
        article.setLikeStatus(likeStatus == 1 ? 0 : 1);
        showGood();
    }

    @Override
    public void displayCommentGoodSuccess(int commentId, int position, int likeStatus) {
        CircleMsgEntity.CommentBean item = mAdapter.getData().get(position);
        // The list may have been refreshed since; another comment at that row is left alone.
        if (item.getCommetId() != commentId) {
            return;
        }
        // Uses the same flip as for the post: status 1 with 5 likes becomes 0 with 4, and any
        // other status gains one like and becomes 1.
        item.setLikenumX(item.getLikenumX() + (likeStatus == 1 ? -1 : 1));
        item.setLikeStatus(likeStatus == 1 ? 0 : 1);
        // Redraws every row, header included, not just the changed one.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void displayArticlePriceInfo(ComicContentEntity.PriceBean priceBean, int articleId, int position) {
        // One popup is reused and reconfigured on every call.
        if (pricePopup == null)
            pricePopup = new XCoinBuyPopup(this);
        // The second setPrice argument is true when no one is signed in. Before the post has
        // loaded, the title falls back to an empty string.
        pricePopup.setArticleIds(articleId, position).setPrice(priceBean, !App.isLogin())
                .setChapterTitle(article != null ? article.getText() : "").setArticleMode(true);
        // A bought post is loaded again, which hides its buy button.
        pricePopup.setBuyListener((id, index) -> onRefresh());
        // After a reward video the price is loaded again: the new balance redraws the popup.
        pricePopup.setCoinListener(gold -> presenter.loadArticlePrice(articleId, position));
        pricePopup.showPopup();
    }

    /**
     * Lists the report reasons; picking one reports the post with that reason's id.
     */
    @Override
    public void displayReportList(List<ReportContentEntity> list) {
        // items keeps the order of list, so the dialog's which index picks the matching entry in
        // list.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getContent();
        }
        new AlertDialog.Builder(this)
                .setTitle("举报")
                .setItems(items, (dialog, which) -> presenter.reportContent(String.valueOf(list.get(which).getId())))
                .show();
    }

    @Override
    public void onThumbPictureClick(ImageView thumbView, SparseArray<ImageView> thumbList,
                                    List<Uri> pictureUrlList, int position) {
        // Passes the tapped thumbnail, all the thumbnails and their URLs to the viewer, which is
        // built on first use.
        getWatchHelper().show(thumbView, thumbList, pictureUrlList);
    }

    /**
     * Created once on first use; it only views, with no download.
     */
    private ImageWatcherHelper getWatchHelper() {
        // The helper is built over the container view. Later taps reuse the same instance, and
        // onBackPressed checks that same field.
        if (imageWatcher == null)
            imageWatcher = ImageWatcherHelperCreator.create(this, findViewById(R.id.container), null);
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        // The viewer closes first; only then does back leave the screen.
        if (imageWatcher != null && imageWatcher.handleBackPressed())
            return;
        super.onBackPressed();
    }
}
