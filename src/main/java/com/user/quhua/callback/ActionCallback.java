/*
 * One-method callback, generic in the type of result it delivers.
 */
package com.user.quhua.callback;

/**
 * A single result handed back once an action is over.
 */
public interface ActionCallback<T> {
    void onResult(T result);
}
