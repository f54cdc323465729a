package com.user.quhua.model;

import com.user.quhua.contract.IntegralContract;

/**
 * 积分. Nothing to request.
 */
public class IntegralModel implements IntegralContract.IntegralModelContract {
}
