/*
 * Serves a paged list of users that is either the fans or the followed users of one account,
 * chosen by the view's getType and fetched for the uid the view supplies. loadListData fetches any
 * page and hands it to loadListDataSuccess, while refreshList always fetches page 1 again and
 * hands it to updateListSuccess. Follow and unfollow pass the row position straight back so the
 * view can update that row.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.UserListModel;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetRequestListenerImp;

import java.util.List;

/**
 * @desc: 关注、粉丝列表Presenter
 */

public class UserListPresenter extends BasePresenter<UserListContract.UserListView, UserListModel> implements UserListContract.UserListPresenter{

    @Override
    public void loadListData(int page) {
        // Any type other than FANS falls to the follow-list branch.
        if (view.getType() == UserListContract.Type.FANS) {
            model.requestFansList(view.getUid(), page, disposable, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void onSuccess(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> data = result.getData();
                    // The last-page flag is true when the bean's page reaches its page count: page
                    // 3 of 3 gives true and page 2 of 3 gives false. The page reported to the view
                    // comes from the outer Result, not from the bean.
                    view.loadListDataSuccess(data.getList(), result.getPage(), data.getPage() >= data.getPagecount());
                }
            });
        } else {
            model.requestFollowList(view.getUid(), page, disposable, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void onSuccess(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> data = result.getData();
                    view.loadListDataSuccess(data.getList(), result.getPage(), data.getPage() >= data.getPagecount());
                }
            });
        }

    }

    @Override
    public void unfollowUser(int position, long userId) {
        // position is not sent to the server; it is only returned with userId so the view can find
        // the row.
        model.unfollowUser(userId, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onUnfollowSuccess(position, userId);
            }
        });
    }

    @Override
    public void refreshList() {
        if (view.getType() == UserListContract.Type.FANS) {
            // Always page 1, so a refresh resets paging whatever page was loaded before.
            model.requestFansList(view.getUid(), 1, disposable, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void onSuccess(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> data = result.getData();
                    // No page number is passed here, unlike loadListDataSuccess, since a refresh
                    // starts from the first page.
                    view.updateListSuccess(data.getList(), data.getPage() >= data.getPagecount());
                }
            });
        } else {
            model.requestFollowList(view.getUid(), 1, disposable, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
                @Override
                public void onSuccess(Result<ResultListBean<List<FansEntity>>> result) {
                    ResultListBean<List<FansEntity>> data = result.getData();
                    view.updateListSuccess(data.getList(), data.getPage() >= data.getPagecount());
                }
            });
        }
    }

    @Override
    public void followUser(int position, long userId) {
        model.followUser(userId, disposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onFollowSuccess(position, userId);
            }
        });
    }

}
