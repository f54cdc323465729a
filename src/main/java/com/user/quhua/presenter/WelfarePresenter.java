package com.user.quhua.presenter;

/**
 * @desc:  福利Presenter
 */

public class WelfarePresenter {
}
