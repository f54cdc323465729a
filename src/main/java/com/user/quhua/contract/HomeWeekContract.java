/*
 * Gives the HomeWeek view, presenter and model their XContract types without adding methods, so
 * all their behaviour comes from the base contracts.
 */
package com.user.quhua.contract;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * No members: the roles are only bound together.
 */
public interface HomeWeekContract {
    interface HomeWeekView extends XContract.View {
    }

    interface HomeWeekPresenterContract extends XContract.Presenter {
    }

    interface HomeWeekModelContract extends XContract.Model {
    }
}
