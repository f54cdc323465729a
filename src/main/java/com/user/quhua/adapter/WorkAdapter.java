/*
 * Binds work rows whose look depends on the list type and category given at construction. Follow
 * taps go one of two ways: with a FollowExtractPresenter set, the button's own listener calls it
 * with the work id and data position; without one, the tap is registered as a child click for the
 * screen. Either way the button text is read from isFollow on each bind, so the row changes only
 * after the item is updated and rebound.
 */
package com.user.quhua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.config.C;
import com.user.quhua.helper.CategoryHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.extract.FollowExtractPresenter;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;

/**
 * A list of works with a follow button. The list type decides the row: HOT rows carry their rank,
 * SEARCH rows have no follow button. The category tag is shown only outside a single category
 * (categoryId 0).
 */
public class WorkAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {
    private C.Recommend type;
    /**
     * 0 is the default from the one-argument constructor and shows the category tag.
     */
    private int categoryId;
    /**
     * When set, the adapter follows and unfollows on its own; otherwise a follow tap goes to the
     * item child click listener.
     */
    private FollowExtractPresenter followPresenter;

    public WorkAdapter(C.Recommend type) {
        this(type, 0);
    }

    public WorkAdapter(C.Recommend type, int categoryId) {
        super(R.layout.item_work, new ArrayList<>());
        this.type = type;
        this.categoryId = categoryId;
    }

    /**
     * Takes effect on the next bind.
     */
    public void setRecommend(C.Recommend type) {
        this.type = type;
    }

    /**
     * Read at bind time: rows bound before this is set keep the child-click behavior until they
     * are rebound.
     */
    public void setFollowPresenter(FollowExtractPresenter followPresenter) {
        this.followPresenter = followPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity item) {
        ImageView img = helper.getView(R.id.imgThumb);
        PicLoad.loadCover(mContext, item.getThumb(), img);
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvSubTitle, "更新至：" + item.getSubTitle())
                .setGone(R.id.tvTag, categoryId == 0)
                .setGone(R.id.tvRank, type == C.Recommend.HOT)
                .setGone(R.id.btnFollow, type != C.Recommend.SEARCH)
                .setText(R.id.tvRank, String.valueOf(getData().indexOf(item) + 1))
                .setText(R.id.btnFollow, item.getIsFollow() == 1 ? "已关注" : "+ 关注");
        TextView tvTag = helper.getView(R.id.tvTag);
        CategoryHelper.setCategory(tvTag, item.getCategory());

        if (followPresenter == null) {
            helper.addOnClickListener(R.id.btnFollow);
            return;
        }
        // A new listener is set on each bind, replacing the one a recycled holder carried for
        // another item.
        helper.getView(R.id.btnFollow).setOnClickListener(v -> {
            // The data position, which the presenter hands back to the view's updateItem.
            int position = getData().indexOf(item);
            // isFollow 1 means followed, so the tap unfollows; any other value follows.
            if (item.getIsFollow() == 1) {
                followPresenter.unfollowItem(item.getId(), position);
            } else {
                followPresenter.followItem(item.getId(), position);
            }
        });
    }
}
