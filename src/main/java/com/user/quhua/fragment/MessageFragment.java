/*
 * Shows the current user's messages of one type. newInstance stores the type in the arguments,
 * onArgumentsHandle reads it back, and onInitCircle builds the list and its empty view. Each
 * onLazyLoad asks the presenter for that type's messages, and displayMessages replaces the whole
 * list with the result.
 */
package com.user.quhua.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.MessageContract;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.presenter.MessagePresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.PicLoad;

import java.util.List;

/**
 * The user's messages of one type, reloaded each time the page is shown.
 */
public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.MessageView {
    /**
     * 1 likes, 2 comments, 3 follows, 4 official messages.
     */
    private int type;
    /**
     * Created in onInitCircle, so displayMessages only works after the views exist.
     */
    private MessageAdapter adapter;

    /**
     * Stored under "type", which onArgumentsHandle reads back.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        // getInt gives 0 when the key is absent, which is none of the four types.
        type = bundle.getInt("type");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        RecyclerView recycler = rootView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter();
        adapter.bindToRecyclerView(recycler);
        // With no messages, the list shows the empty-message picture instead of blank space.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_message, 0);
    }

    @Override
    public void onLazyLoad() {
        // Relies on type having been read in onArgumentsHandle beforehand.
        presenter.loadMessages(type);
    }

    @Override
    public void displayMessages(List<MessageEntity> list) {
        // The list is replaced, not appended to, so a reload never shows duplicates.
        adapter.setNewData(list);
    }

    /**
     * A message: who sent it, when, and its text.
     */
    static class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

        MessageAdapter() {
            super(R.layout.item_message);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageEntity item) {
            // The avatar is loaded each time a row is bound, because rows are recycled between
            // messages.
            PicLoad.loadAvatar(mContext, item.getUserface(), helper.getView(R.id.imgHead));
            helper.setText(R.id.tvNickname, item.getUsername())
                    .setText(R.id.tvTime, item.getCreate_time())
                    .setText(R.id.tvContent, item.getContent());
        }
    }
}
