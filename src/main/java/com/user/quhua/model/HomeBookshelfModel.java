package com.user.quhua.model;

import com.user.quhua.contract.EmptyContract;

/**
 * 首页书架. Nothing to request.
 */
public class HomeBookshelfModel implements EmptyContract.EmptyModel {
}
