/*
 * Two linked lists: the presenter's TopicEntity categories fill the left one, and the selected
 * category's topics fill the right one. displayTopics loads the categories and selects the first.
 * A left click calls selectCategory, which moves the single selected flag and swaps the right
 * list. A right click either returns the topic to the caller or opens its detail page, depending
 * on which activity hosts the fragment.
 */
package com.user.quhua.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.activity.TopicActivity;
import com.user.quhua.activity.TopicDetailActivity;
import com.user.quhua.adapter.CircleMsgAdapter;
import com.user.quhua.adapter.TopicLeftAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.TopicContract;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.presenter.TopicPresenter;
import com.user.quhua.util.ScreenUtils;

import java.util.List;

/**
 * The topics: categories on the left, the selected category's topics on the right. On the home
 * page a topic opens its detail page; inside TopicActivity it is the topic chosen for a post and
 * goes back to the caller as "topic_title" and "topic_id".
 */
public class HomeTopicFragment extends BaseFragment<TopicPresenter> implements TopicContract.TopicView {
    /**
     * Created with the fragment, because the presenter loads the topics as soon as it starts,
     * which may be before the views exist.
     */
    private TopicLeftAdapter leftAdapter = new TopicLeftAdapter();
    /**
     * Refilled by selectCategory, and the right-hand click handler reads its rows from its current
     * data.
     */
    private TopicAdapter topicAdapter = new TopicAdapter();

    @Override
    public int layoutId() {
        return R.layout.fragment_home_topic;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The home page draws under the status bar; TopicActivity has a title bar of its own.
        if (!(getActivity() instanceof TopicActivity)) {
            rootView.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        RecyclerView recyclerLeft = rootView.findViewById(R.id.recyclerLeft);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        // From here on, setNewData and the notify calls on leftAdapter redraw recyclerLeft.
        leftAdapter.bindToRecyclerView(recyclerLeft);
        RecyclerView recyclerTopic = rootView.findViewById(R.id.recyclerTopic);
        recyclerTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicAdapter.bindToRecyclerView(recyclerTopic);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // position indexes leftAdapter's data, which is the same list selectCategory walks.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> selectCategory(position));
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position refers to the topic list that the last selectCategory put in place.
            CircleMsgEntity.TopicsBean topic = topicAdapter.getData().get(position);
            if (getActivity() instanceof TopicActivity) {
                Intent data = new Intent();
                data.putExtra("topic_title", topic.getTopic());
                data.putExtra("topic_id", topic.getId());
                // RESULT_OK with both extras is how TopicActivity's caller receives the choice.
                // finish then closes the picker.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            } else {
                TopicDetailActivity.launch(getActivity(), topic.getId());
            }
        });
    }

    @Override
    public void displayTopics(List<TopicEntity> list) {
        leftAdapter.setNewData(list);
        // On an empty list nothing is selected, and the right list keeps whatever it showed
        // before.
        if (!leftAdapter.getData().isEmpty()) {
            // Selecting the first category at once means that, whenever categories exist, the
            // right side shows a category's topics.
            selectCategory(0);
        }
    }

    /**
     * Marks the category at this position as the only selected one and shows its topics.
     */
    private void selectCategory(int position) {
        List<TopicEntity> categories = leftAdapter.getData();
        // Every flag is rewritten, so exactly one is set. For position 2 of 4 the flags become
        // false, false, true, false.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelected(i == position);
        }
        // A full redraw is needed because, besides the newly selected row, the row that was
        // selected before also changed.
        leftAdapter.notifyDataSetChanged();
        // Replaces the right list with that category's topic list.
        topicAdapter.setNewData(categories.get(position).getTopics());
    }

    /**
     * The topics of the selected category, shown as "#topic".
     */
    static class TopicAdapter extends BaseQuickAdapter<CircleMsgEntity.TopicsBean, BaseViewHolder> {

        TopicAdapter() {
            super(R.layout.item_topic_right);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleMsgEntity.TopicsBean item) {
            // formatTopic produces the "#topic" form that is also used elsewhere for topics.
            helper.setText(R.id.text, CircleMsgAdapter.formatTopic(item.getTopic()));
        }
    }
}
