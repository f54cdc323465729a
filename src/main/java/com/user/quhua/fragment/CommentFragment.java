/*
 * Lists the current user's own comments, either on comic chapters or on articles depending on
 * type, inside the refreshable list provided by BaseRefreshFragment and driven by
 * MyCommentPresenter. The type comes from newInstance through the arguments and is restored with
 * the saved state. Tapping a row opens the article or the chapter that was commented on. Deletion
 * runs as a sequence: confirmation dialog, wait indicator, presenter.deleteComment, then the
 * presenter calls back into removeComment with the same id and position.
 */
package com.user.quhua.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.adapter.ArticleCommentAdapter;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.contract.MyCommentContract;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.presenter.MyCommentPresenter;
import com.user.quhua.util.LayoutHelper;
import com.xdialog.ConfirmDialogBuilder;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class CommentFragment extends BaseRefreshFragment<CircleMsgEntity.CommentBean, ArticleCommentAdapter, MyCommentPresenter>
        implements MyCommentContract.MyCommentView {

    /**
     * Besides choosing the screen that opens, the type decides which id identifies a comment:
     * getCommetId for articles and getId for chapters.
     */
    public static final int TYPE_CHAPTER = 11;
    public static final int TYPE_ARTICLE = 12;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @AutoRestore
    int type;

    @Override
    protected RecyclerView createRecyclerView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        refresh.setColorSchemeResources(R.color.yellow);
        return refresh;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    public void onLazyLoad() {
        onRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Only TYPE_ARTICLE opens an article. Any other value, including 0 when no argument was
        // given, opens the reader at the comment's work and chapter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleMsgEntity.CommentBean item = mAdapter.getData().get(position);
            if (type == TYPE_ARTICLE) {
                ArticleDetailActivity.launch(getActivity(), item.getArticleId());
            } else {
                ComicReadActivity.start(getActivity(), item.getWork_id(), item.getChapter_id());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btnDelete) {
                CircleMsgEntity.CommentBean item = mAdapter.getData().get(position);

                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(getActivity());
                // The message names the kind of content whose replies are deleted along with the
                // comment: a post for articles, otherwise a comic chapter.
                builder.setContent(String.format("删除评论后，%s中的回复 \n也会被删除，确认删除？", (type == TYPE_ARTICLE ? "帖子" : "漫画章节")))
                        .setConfirmListener(dialog -> {
                            WaitHelper.show(getActivity());
                            // The id is chosen with the same rule as in removeComment, so the
                            // callback can confirm that the row still holds this comment.
                            presenter.deleteComment(type, type == TYPE_ARTICLE ? item.getCommetId() : item.getId(), position);
                            dialog.dismiss();
                        }).show();
            }
        });
    }

    public static CommentFragment newInstance(int type) {
        CommentFragment fragment = new CommentFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Removes a row only if the comment at that position still carries the deleted id. For
     * example, if id 42 was deleted at position 3 and a refresh moved it, row 3 now holds another
     * id and nothing is removed.
     */
    @Override
    public void removeComment(int id, int position) {
        CircleMsgEntity.CommentBean item = mAdapter.getData().get(position);
        int target = (type == TYPE_ARTICLE ? item.getCommetId() : item.getId());
        if (target != id) {
            return;
        }
        mAdapter.remove(position);
    }

    @Override
    protected ArticleCommentAdapter createAdapter() {
        // The empty view shows the empty_my_comment image when the user has no comments.
        ArticleCommentAdapter adapter = new ArticleCommentAdapter(12);
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_my_comment, 0);
        return adapter;
    }
}
