/*
 * Declares the paged topic detail list, which follows and unfollows through FollowContract in this
 * package, not WorkFollowContract. Its presenter and view add no methods to those parents.
 */
package com.user.quhua.contract;

import com.user.quhua.base.list.BaseListView;
import com.user.quhua.base.list.BaseListPresenter;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface TopicDetailContract {

    interface TopicDetailPresenter extends BaseListPresenter, FollowContract.FollowPresenter {
    }

    interface TopicDetailView extends BaseListView<TopicDetailEntity>, FollowContract.FollowView {
    }

    /**
     * The follow requests are not here; FollowContract.FollowModel declares them.
     */
    interface TopicDetailModel extends XContract.Model {
        /**
         * The followed topics, one page at a time.
         */
        void requestTopicDetail(int page, CompositeDisposable d, NetCallback<Result<ResultListBean<List<TopicDetailEntity>>>> callback);
    }
}
