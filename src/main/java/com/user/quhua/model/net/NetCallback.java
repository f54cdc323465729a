/*
 * Receives one request's outcome: the parsed data on success, or an error message.
 */
package com.user.quhua.model.net;

public interface NetCallback<T> {

    void onSuccess(T data);

    void error(String message);
}
