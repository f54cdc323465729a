/*
 * Lists topic entries page by page and toggles following. loadListData requests a given page and
 * refreshList requests page 1, and both derive a last-page flag by comparing page with pagecount.
 * follow and unfollow tell the view the new state only after the server accepts it. start()
 * creates the disposables container that every request uses.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.TopicDetailContract;
import com.user.quhua.model.FollowedTopicModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class FollowedTopicPresenter extends BasePresenter<TopicDetailContract.TopicDetailView, FollowedTopicModel>
        implements TopicDetailContract.TopicDetailPresenter {
    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadListData(int offset) {
        // Unlike the comment lists, no id is read from the view, and only the page and container
        // are sent.
        model.requestTopicDetail(offset, disposables, new NetCallback<Result<ResultListBean<List<TopicDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<TopicDetailEntity>>> result) {
                ResultListBean<List<TopicDetailEntity>> topic = result.getData();
                // For example, page 4 with pagecount 4 gives true and stops paging, while page 1
                // of 4 gives false.
                view.loadListDataSuccess(topic.getList(), topic.getPage(), topic.getPage() >= topic.getPagecount());
            }

            @Override
            public void error(String error) {
                view.loadListDataFail(error);
            }
        });
    }

    @Override
    public void refreshList() {
        model.requestTopicDetail(1, disposables, new NetCallback<Result<ResultListBean<List<TopicDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<TopicDetailEntity>>> result) {
                ResultListBean<List<TopicDetailEntity>> topic = result.getData();
                // A refresh restarts at page 1, so only the list and the end flag are passed on.
                view.updateListSuccess(topic.getList(), topic.getPage() >= topic.getPagecount());
            }

            @Override
            public void error(String error) {
                view.updateListFail(error);
            }
        });
    }

    @Override
    public void loadRoofPlacement(int id) {
    }


    @Override
    public void follow(int id) {
        model.requestFollow(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The view switches to followed only on success. A failed request leaves its state
                // unchanged.
                view.changeFollowStatus(true);
            }
        });
    }

    @Override
    public void unfollow(int id) {
        model.requestUnfollow(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                // This mirrors follow: the view switches to unfollowed only once the server
                // accepts.
                view.changeFollowStatus(false);
            }
        });
    }
}
