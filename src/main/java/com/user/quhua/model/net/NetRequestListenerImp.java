/*
 * A base callback whose error shows the message as a toast. Subclasses supply onSuccess.
 */
package com.user.quhua.model.net;

import com.user.quhua.util.ToastUtil;

public abstract class NetRequestListenerImp<T> implements NetCallback<T> {

    @Override
    public void error(String msg) {
        ToastUtil.getInstance().show(msg);
    }
}
