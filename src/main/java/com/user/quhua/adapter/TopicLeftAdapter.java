/*
 * Binds the left-hand list of topic categories. The selected entry is marked with a visible line,
 * a different background and a different text color.
 */
package com.user.quhua.adapter;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.model.entity.TopicEntity;

public class TopicLeftAdapter extends BaseQuickAdapter<TopicEntity, BaseViewHolder> {
    @ColorInt
    private int selectedTextColor;
    @ColorInt
    private int normalTextColor;
    @ColorInt
    private int selectedBgColor;
    @ColorInt
    private int normalBgColor;

    public TopicLeftAdapter() {
        super(R.layout.item_topic_left);
        // Colors are resolved once from the application context, so resource changes after
        // construction are not reflected.
        selectedTextColor = ContextCompat.getColor(App.getAppContext(), R.color.yellow);
        normalTextColor = ContextCompat.getColor(App.getAppContext(), R.color.grey);
        selectedBgColor = ContextCompat.getColor(App.getAppContext(), R.color.white);
        normalBgColor = ContextCompat.getColor(App.getAppContext(), R.color.design_background_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity item) {
        // Selection is read from the entity on each bind, so changing it requires rebinding the
        // old and new rows. vLine uses setVisible, which keeps its space while hidden.
        helper.setText(R.id.text, item.getCategoryTitle())
                .setVisible(R.id.vLine, item.isSelected())
                .setBackgroundColor(R.id.layoutItem, item.isSelected() ? selectedBgColor : normalBgColor)
                .setTextColor(R.id.text, item.isSelected() ? selectedTextColor : normalTextColor);
    }
}
