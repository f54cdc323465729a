/*
 * Marks each work in an adapter's list as followed or not, by whether its id is in the list of
 * followed ids. Then the whole list is redrawn, not just the rows that changed.
 */
package com.user.quhua.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.model.entity.WorkEntity;

import java.util.List;

/**
 * Marks the listed works whose ids the user follows (isFollow 1) and the others not (0).
 */
public class UpdateFollowsHelper {

    public static void update(BaseQuickAdapter<WorkEntity, ?> adapter, List<Integer> followedIds) {
        for (WorkEntity work : adapter.getData()) {
            work.setIsFollow(followedIds.contains(work.getId()) ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }
}
