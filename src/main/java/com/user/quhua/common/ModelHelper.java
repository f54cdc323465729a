/*
 * Turns RxJava network results into NetCallback calls. toSubscriber passes Reactive Streams items
 * and errors straight through. createResultObserver reads each Result's code, toasts its message,
 * shows the login reminder on 401 and maps exceptions to toasts and error messages; request runs
 * an Observable on the io scheduler, observes it on the main thread and subscribes that observer.
 * The result observer closes the WaitHelper dialog first on each item and each error, and adds its
 * subscription to the caller's CompositeDisposable, so disposing that composite cancels the
 * request. uploadBody builds the multipart form for file uploads, reading the stored token from
 * SPUtil.
 */
package com.user.quhua.common;

import android.text.TextUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.user.quhua.activity.LoginActivity;
import com.user.quhua.exception.NetworkException;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.BooActivityManager;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.view_holder.CheckDetailViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * 处理model异常
 */
public class ModelHelper {
    /**
     * Unlike createResultObserver, this subscriber checks no result code, shows no toast and does
     * not dismiss WaitHelper; each item goes to onSuccess, and an error passes only its message.
     */
    public static <T> Subscriber<T> toSubscriber(final NetCallback<T> callback) {
        return new Subscriber<T>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Long.MAX_VALUE asks for unbounded demand; without a request call the publisher
                // would emit nothing.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable t) {
                callback.error(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public static <T extends Result> Observer<T> createResultObserver(final CompositeDisposable disposable, final NetCallback<T> callback) {
        // Passes quietOnCode200 as false, so any non-empty message is toasted, code 200 included.
        return createResultObserver(disposable, callback, false);
    }

    /**
     * Runs a request on the io scheduler and hands the result to the callback on the main thread,
     * through createResultObserver.
     */
    public static <T extends Result> void request(Observable<T> observable, CompositeDisposable disposable, NetCallback<T> callback) {
        // subscribeOn puts the call on an io thread; observeOn moves delivery to the main thread,
        // where the toasts and callbacks run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createResultObserver(disposable, callback));
    }

    /**
     * The multipart body of an upload: the token while signed in, then the file.
     */
    public static RequestBody uploadBody(String fileName, RequestBody file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // TextUtils.isEmpty is true for null and for an empty string, so a signed-out user sends
        // only the file part.
        if (!TextUtils.isEmpty(SPUtil.getToken())) {
            builder.addFormDataPart("token", SPUtil.getToken());
        }
        return builder.addFormDataPart("file", fileName, file).build();
    }

    public static RequestBody uploadBody(File file) {
        // The part's filename is File.getName, so a file at /sdcard/a.jpg is sent as a.jpg, typed
        // as octet-stream.
        return uploadBody(file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /**
     * quietOnCode200 true hides the toast for a code-200 message. Non-empty messages with other
     * codes are still toasted.
     */
    public static <T extends Result> Observer<T> createResultObserver(final CompositeDisposable disposable, final NetCallback<T> callback, final boolean quietOnCode200) {

        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A null composite is allowed; the subscription then stays untracked and can't be
                // cancelled through it.
                if (disposable != null) {
                    disposable.add(d);
                }
            }

            @Override
            public void onNext(T t) {
                // Dismissed before the null check, so the wait dialog closes even when the result
                // is null and no callback runs.
                WaitHelper.dismiss();
                if (t == null) {
                    LogUtil.log( "result value == null");
                    return;
                }
                // With quietOnCode200 false, code 200 and msg "ok", the toast shows "ok"; with
                // quietOnCode200 true it does not.
                if (!TextUtils.isEmpty(t.getMsg()) && !(quietOnCode200 && 200 == t.getCode())) {
                    ToastUtil.getInstance().show(t.getMsg());
                }
                // After the toast the code picks one path: 401 shows the login reminder and calls
                // neither callback method, 200 and 402 succeed, 203 refreshes and then succeeds,
                // and any other code, say 500 with msg "fail", toasts "fail" and then passes it to
                // error.
                if (401 == t.getCode()) {
                    // 登录
                    if (BooActivityManager.getInstance().getCurrentActivity() != null) {
                        // With no current activity a 401 is dropped: nothing is shown and the
                        // callback hears nothing.
                        LoginActivity.reminderLogin(BooActivityManager.getInstance().getCurrentActivity());
                    }
                } else if (200 == t.getCode() || 402 == t.getCode()) {
                    callback.onSuccess(t);
                } else if (203 == t.getCode()) {
                    // Reads a static callback field on CheckDetailViewHolder; the refresh runs
                    // before the caller's onSuccess.
                    CheckDetailViewHolder.callback.refresh();
                    callback.onSuccess(t);
                }
                else {
                    callback.error(t.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                WaitHelper.dismiss();
                // Type checks run before the message checks. The "timeout" or "SSL time out"
                // messages notify the callback without a toast.
                if (e instanceof SocketTimeoutException) {
                    ToastUtil.getInstance().show("请求超时");
                    callback.error("请求超时");
                } else if (e instanceof NetworkException) {
                    callback.error(e.getMessage());
                    ToastUtil.getInstance().show(e.getMessage());
                } else if (e instanceof ConnectException) {
                    ToastUtil.getInstance().show("网络连接失败，请检查网络");
                    callback.error("网络连接失败，请检查网络");
                }
                else if ("timeout".equals(e.getMessage())){
                    callback.error(e.getMessage());
                }
                else if ("SSL time out".equals(e.getMessage())){
                    callback.error(e.getMessage());
                }
                else if (e instanceof HttpException){
                    HttpException httpException = (HttpException) e;
                    // A 504 sends an empty message and no toast; other HTTP codes toast and pass
                    // getMessage.
                    if (httpException.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT){
                        callback.error("");
                        return;
                    }
                    else {
                        callback.error(e.getMessage());
                        ToastUtil.getInstance().show(e.getMessage());
                    }
                }
                else {
                    callback.error(e.getMessage());
                    ToastUtil.getInstance().show(e.getMessage());
                }
            }

            // Completion is not reported; a caller learns the outcome only from onSuccess or
            // error.
            @Override
            public void onComplete() {

            }
        };
    }
}
