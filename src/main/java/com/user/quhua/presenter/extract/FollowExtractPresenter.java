/*
 * Keeps a list of followed ids that links the server's follow state to the works a subclass shows.
 * loadFollows fills the list from the server, markFollowed stamps matching works, and followItem
 * and unfollowItem keep the list in step after each successful request. start must run first to
 * set the disposable, and end clears the list so a later start begins empty.
 */
package com.user.quhua.presenter.extract;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc: 关注
 */
public class FollowExtractPresenter<T extends WorkFollowContract.FollowView, E extends WorkFollowContract.FollowModel>
        extends BasePresenter<T , E> implements WorkFollowContract.FollowPresenter {

    /**
     * Shared by every callback. It can hold duplicates if loadFollows runs more than once before
     * end, since loadFollows appends.
     */
    protected List<Integer> followedIds = new ArrayList<>();

    @Override
    public void loadFollows() {
        model.loadFollows(disposable, new NetRequestListenerImp<Result<List<Integer>>>() {
            @Override
            public void onSuccess(Result<List<Integer>> result) {
                followedIds.addAll(result.getData());
                // The view receives this list object itself, not a copy, so later follow and
                // unfollow calls change the same list.
                view.updateFollows(followedIds);
            }
        });
    }

    @Override
    public void end() {
        super.end();
        followedIds.clear();
    }

    @Override
    public void start() {
        super.start();
        disposable = new CompositeDisposable();
    }


    /**
     * @return 有被关注的用户返回true
     */
    protected boolean markFollowed(List<WorkEntity> works) {
        // Returns false for an empty list without touching works. Otherwise it returns true
        // even if no work matched. Matching only sets isFollow to 1, so other works keep
        // their current value.
        if (followedIds == null || followedIds.size() == 0) {
            return false;
        }
        for (WorkEntity work : works) {
            for (int id : followedIds) {
                if (work.getId() - id == 0) {
                    work.setIsFollow(1);
                }
            }
        }
        return true;
    }

    @Override
    public void follow(int id) {
        // Position 0 is passed because these calls have no row.
        followItem(id, 0);
    }

    @Override
    public void unfollow(int id) {
        unfollowItem(id, 0);
    }

    @Override
    public void followItem(int id, int position) {
        model.follow(id, disposable, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // The check keeps one entry per id however many times a follow succeeds.
                if (!followedIds.contains(id)) {
                    followedIds.add(id);
                }
                // 1 matches the isFollow value that markFollowed sets; unfollow reports 0.
                view.updateItem(id, position, 1);
            }
        });
    }

    @Override
    public void unfollowItem(int id, int position) {
        model.unfollow(id, disposable, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Removes through the iterator rather than followedIds.remove(id), which with an
                // int would be read as an index. This also clears every copy of the id.
                Iterator<Integer> iterator = followedIds.iterator();
                while (iterator.hasNext()) {
                    int followedId = iterator.next();
                    if (followedId - id == 0) {
                        iterator.remove();
                    }
                }
                view.updateItem(id, position, 0);
            }
        });
    }
}
