/*
 * Binds circle posts to list rows: pictures or a video, nickname, text, up to three topics,
 * comment and like counts, purchase state and avatar. It also registers the child views whose
 * clicks the hosting screen handles. The type given at construction picks the layout and extras:
 * type 9 uses the history row and slides rows sideways in edit mode, and type 6 adds a delete
 * button and a review-status icon. Ad rows swap the topic and counters for ad controls. Rows are
 * recycled, so visibility is set on both branches of each choice rather than only on the shown
 * one.
 */
package com.user.quhua.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.widget.MessagePicturesLayout;

public class CircleMsgAdapter extends BaseQuickAdapter<CircleMsgEntity, BaseViewHolder> {
    private static final String TOPIC_FORMAT = "#%s";
    /**
     * Fixed for the adapter's life. 9 selects the history layout and the edit-mode slide; 6
     * selects the delete button and review status.
     */
    private int type;
    /**
     * Read on every bind of a type 9 row, so rows only move after the screen flips it and rebinds
     * them, for example with notifyDataSetChanged.
     */
    public boolean editMode = false;
    /**
     * Slide distance for edit mode: 64dp as converted by ScreenUtils.dp2px, computed once here.
     */
    private float deleteButtonWidth;

    MessagePicturesLayout.OnPictureClickListener pictureCallback;

    public CircleMsgAdapter(MessagePicturesLayout.OnPictureClickListener pictureCallback, int type) {
        super(type == 9 ? R.layout.item_history_circle: R.layout.item_circle_message);
        this.pictureCallback = pictureCallback;
        this.type = type;
        deleteButtonWidth = ScreenUtils.dp2px(App.getAppContext(), 64.0F);
    }

    /**
     * Prefixes the topic text with '#', e.g. "comics" becomes "#comics".
     */
    public static String formatTopic(String topic) {
        return String.format(TOPIC_FORMAT, topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleMsgEntity item) {


        MessagePicturesLayout picturesLayout = helper.getView(R.id.messagePictures);
        // Images take precedence: a post with both images and a video shows only the images. With
        // neither, the picture area is hidden.
        if (item.getImg() != null) {
            LogUtil.log("*********************** name = " + item.getNickname());
            picturesLayout.setVisibility(View.VISIBLE);
            picturesLayout.set(item.getImg());
        } else if (item.getVideo() != null) {
            picturesLayout.setVisibility(View.VISIBLE);
            picturesLayout.set(item.getVideo(), item.getPlaynum());
        } else {
            picturesLayout.setVisibility(View.GONE);
        }
        // Passes the row's adapter position along, so a picture click can be tied back to its
        // post.
        picturesLayout.setCallback(pictureCallback, helper.getAdapterPosition());

        // In this library setGone shows the view when the flag is true. The content view is
        // therefore visible only when the text is non-empty.
        helper.setText(R.id.tvNickname, item.getNickname())
                .setGone(R.id.tvContent, !TextUtils.isEmpty(item.getText()))
                .setText(R.id.tvContent, item.getText());

        //话题
        boolean hasTopics = item.getTopics() != null && !item.getTopics().isEmpty();
        helper.setGone(R.id.topicOne, false).setGone(R.id.topicTwo, false);
        if (hasTopics) {
            // At most three topics are shown. The second and third appear only when they exist,
            // are non-null and have non-empty text; the bind above hides them for recycled rows.
            helper.setText(R.id.topic, formatTopic(item.getTopics().get(0).getTopic()));
            // A topic with id 0 is displayed but gets no click registration.
            if(item.getTopics().get(0).getId() != 0) helper.addOnClickListener(R.id.topic);
            // The third topic is checked only inside this branch, so it never appears when the
            // second is missing or empty.
            if (item.getTopics().size() > 1 && item.getTopics().get(1) != null && !item.getTopics().get(1).getTopic().isEmpty()) {
                helper.getView(R.id.topicOne).setVisibility(View.VISIBLE);
                helper.setText(R.id.topicOne, formatTopic(item.getTopics().get(1).getTopic()));
                if(item.getTopics().get(1).getId() != 0) helper.addOnClickListener(R.id.topicOne);

                if (item.getTopics().size() > 2 && item.getTopics().get(2) != null && !item.getTopics().get(2).getTopic().isEmpty()) {
                    helper.getView(R.id.topicTwo).setVisibility(View.VISIBLE);
                    helper.setText(R.id.topicTwo, formatTopic(item.getTopics().get(2).getTopic()));
                    if(item.getTopics().get(2).getId() != 0) helper.addOnClickListener(R.id.topicTwo);
                }
            }
        }

        // watchNum shows buySum followed by 人, e.g. 12 becomes "12人". needBuy is shown only for
        // status 1. imgPaid2 becomes visible only for status 2, and uses INVISIBLE otherwise,
        // keeping its space.
        helper.setText(R.id.msgNum, String.valueOf(item.getCommemtNum()))
                .setText(R.id.goodNum, String.valueOf(item.getLikenum()))
                .setText(R.id.btnMyFollow, "关注")
                .addOnClickListener(R.id.tvContent)
                .addOnClickListener(R.id.goodNum)
                .addOnClickListener(R.id.msgNum)
                .addOnClickListener(R.id.imgHead)
                .addOnClickListener(R.id.tvNickname)
                .addOnClickListener(R.id.btnUserHome)
                .setGone(R.id.btnDelete, type == 6)
                .setGone(R.id.needBuy, item.getStatus() == 1)
                .setVisible(R.id.imgPaid2, item.getStatus() == 2)
                .setText(R.id.watchNum, String.format("%s人",item.getBuySum()));
        ((TextView) helper.getView(R.id.goodNum)).setCompoundDrawablesWithIntrinsicBounds(item.getLikeStatus() == 1 ? R.drawable.ic_comment_up_selected : R.drawable.ic_comment_up, 0, 0, 0);
        // Only status 1 rows register the needBuy click, matching its visibility set above.
        if (item.getStatus() == 1) {
            helper.addOnClickListener(R.id.needBuy);
        }
        //审核状态
        if (type == 6) {
            helper.addOnClickListener(R.id.btnDelete);
            helper.setVisible(R.id.layoutCheck, true);
            // A check status of 0 gives the checking icon and 1 the agree icon. Any other value
            // gives the refuse icon.
            helper.setImageResource(R.id.imgCheckStatus, item.getCheckStatus() == 0 ? R.drawable.ic_post_status_checking : (item.getCheckStatus() == 1 ? R.drawable.ic_post_status_agree : R.drawable.ic_post_status_refuse));
        }
        PicLoad.loadAvatar(mContext, item.getUserface(), helper.getView(R.id.imgHead));

        //广告
        if (item.isAd()) {
            // Ad rows hide the topic and counters and show the ad controls. The else branch
            // restores them (the topic only for a post with topics), because recycled rows keep
            // whatever state they were last bound with.
            helper.setGone(R.id.topic, false)
                    .setGone(R.id.msgNum, false)
                    .setGone(R.id.goodNum, false)
                    .setGone(R.id.btnRemoveAd, true)
                    .setGone(R.id.btnAd, true)
                    .setGone(R.id.tvAd, true)
                    .addOnClickListener(R.id.btnAd)
                    .addOnClickListener(R.id.btnRemoveAd);
        } else {
            helper.setGone(R.id.topic, hasTopics)
                    .setGone(R.id.msgNum, true)
                    .setGone(R.id.goodNum, true)
                    .setGone(R.id.btnRemoveAd, false)
                    .setGone(R.id.tvAd, false)
                    .setGone(R.id.btnAd, false);
        }

        // Everything below applies only to the history layout used by type 9.
        if (type != 9) return;
        View itemRoot = helper.getView(R.id.itemRoot);
        // setVisible hides with INVISIBLE, so historyBtn keeps its space outside edit mode.
        helper.setVisible(R.id.historyBtn, editMode);
        if (editMode) {
            helper.addOnClickListener(R.id.historyBtn);

            helper.setChecked(R.id.radio, item.isChecked());
            // A row already slid fully out returns here, so rebinding during edit mode does not
            // restart the slide.
            if (itemRoot.getTranslationX() == deleteButtonWidth) {
                return;
            }
            // Slides the row right by deleteButtonWidth over 300 ms, slowing toward the end.
            ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X,
                    deleteButtonWidth);
            animatorTrans.setInterpolator(new DecelerateInterpolator());
            animatorTrans.setDuration(300).start();
        } else {
            // Leaving edit mode slides any shifted row back to 0. Rows already at 0 start no
            // animation.
            if (itemRoot.getTranslationX() > 0) {
                ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X, 0.0F);
                animatorTrans.setInterpolator(new DecelerateInterpolator());
                animatorTrans.setDuration(300).start();
            }
        }

    }
}
