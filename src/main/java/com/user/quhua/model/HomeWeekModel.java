package com.user.quhua.model;

import com.user.quhua.contract.HomeWeekContract;

/**
 * Nothing to request.
 */
public class HomeWeekModel implements HomeWeekContract.HomeWeekModelContract {
}
