/*
 * Binds reading-history works to rows showing cover, title, the read-to position and a category
 * tag. In edit mode each row slides right by 64dp and shows its checked state. editMode is a
 * public flag set by the screen, and rows pick it up on their next bind.
 */
package com.user.quhua.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.helper.CategoryHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;

import java.util.ArrayList;

public class HistoryAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {
    public boolean editMode = false;
    /**
     * 64dp as converted by ScreenUtils.dp2px, computed once at construction and used as the
     * edit-mode slide distance.
     */
    private float deleteButtonWidth;

    public HistoryAdapter() {
        super(R.layout.item_history, new ArrayList<>());
        deleteButtonWidth = ScreenUtils.dp2px(App.getAppContext(), 64.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity item) {
        // Hidden on every bind with INVISIBLE, so btnFollow keeps its space in the row.
        helper.setVisible(R.id.btnFollow, false);
        ImageView img = helper.getView(R.id.imgThumb);
        PicLoad.loadCover(mContext, item.getThumb(), img);

        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvReadNum, "阅读至：" + item.getSubTitle());
        TextView tvTag = helper.getView(R.id.tvTag);
        // CategoryHelper fills in the tag view from the work's category value.
        CategoryHelper.setCategory(tvTag, item.getCategory());

        View itemRoot = helper.getView(R.id.itemLayout);

        if (editMode) {
            helper.setChecked(R.id.radio, item.isChecked());
            // Rows already at the full offset return here, so rebinding during edit mode does not
            // replay the 300 ms slide.
            if (itemRoot.getTranslationX() == deleteButtonWidth) {
                return;
            }
            ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X,
                    deleteButtonWidth);
            animatorTrans.setInterpolator(new DecelerateInterpolator());
            animatorTrans.setDuration(300).start();
        } else {
            // Leaving edit mode animates only rows that are shifted back to 0. Checked state is
            // not cleared here.
            if (itemRoot.getTranslationX() > 0) {
                ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X, 0.0F);
                animatorTrans.setInterpolator(new DecelerateInterpolator());
                animatorTrans.setDuration(300).start();
            }
        }
    }
}
