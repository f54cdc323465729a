package com.user.quhua.model;

import com.user.quhua.contract.RankContract;

/**
 * The read history is kept locally (SQLHelper), so there is nothing to request.
 */
public class HistoryModel implements RankContract.RankModel {
}
