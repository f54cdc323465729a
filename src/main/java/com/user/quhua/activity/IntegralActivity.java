/*
 * Supplies only the activity_integral layout; everything else comes from BaseActivity with an
 * IntegralPresenter.
 */
package com.user.quhua.activity;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.IntegralContract;
import com.user.quhua.presenter.IntegralPresenter;

/**
 * 积分
 */
public class IntegralActivity extends BaseActivity<IntegralPresenter> implements IntegralContract.IntegralView {

    @Override
    public int layoutId() {
        return R.layout.activity_integral;
    }
}
