package com.user.quhua.model;

import com.user.quhua.contract.MainContract;

/**
 * The update check goes through the update library, so there is nothing to request here.
 */
public class MainModel implements MainContract.Model {
}
