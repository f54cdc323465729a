/*
 * Builds a Retrofit client on OkHttp with an RxJava2 call adapter and a Gson converter. It also
 * wraps single requests so each one subscribes on the io scheduler and delivers to the observer on
 * the Android main thread. getInstance builds a new client whenever C.baseUrl() returns a
 * different value, so code that kept an old Http or ApiService still talks to the old host. Most
 * wrappers read the session token from SPUtil at call time. submitFeedback and changePassword take
 * the token from the caller, and addPlayCount and sendVerifyCode send none.
 */
package com.user.quhua.model.net;

import com.umeng.message.PushAgent;
import com.user.quhua.base.App;
import com.user.quhua.config.C;
import com.user.quhua.model.entity.Adslot;
import com.user.quhua.model.entity.CircleCategoryEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SignVideoEntuty;
import com.user.quhua.util.SPUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.progressmanager.ProgressManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the app's server. Models reach the endpoints through getApi(); the calls
 * below are made by screens directly. Every call runs on the io scheduler and reports on the
 * main thread.
 */
public class Http {
    /**
     * The current client, replaced whole when the base URL changes. It is only touched inside the
     * synchronized getInstance.
     */
    private static Http instance;

    /**
     * Kept so getInstance can compare it with the current setting. It is final because a different
     * URL means a new instance.
     */
    private final String baseUrl;
    private final ApiService api;

    private Http(String baseUrl) {
        this.baseUrl = baseUrl;
        // Wrapped by ProgressManager so the post screen can follow its uploads.
        OkHttpClient client = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
        // Retrofit needs its base URL when it is built. That is why a URL change forces a whole
        // new Http and ApiService instead of reusing this one.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Built again when the base URL setting has changed since the last call.
     */
    public static synchronized Http getInstance() {
        // Reads the setting on every call, so a change takes effect on the next getInstance
        // without a restart.
        String baseUrl = C.baseUrl();
        // Example: instance holds host A and the setting now returns B. equals fails, so a new
        // Http for B replaces it. A call that returns the same A string reuses the old instance.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new Http(baseUrl);
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }

    /**
     * The same threading applies to every wrapper. Network work stays off the main thread, and the
     * observer can touch views directly.
     */
    private static <T> void call(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAdslots(Observer<Result<List<Adslot>>> observer) {
        call(api.getAdSlots(), observer);
    }

    public void getCircleCategory(Observer<Result<List<CircleCategoryEntity>>> observer) {
        call(api.getCircleCategories(), observer);
    }

    public void loadRecommendWorks(Observer<Result<List<HomeMultipleItem>>> observer) {
        call(api.getLikeList(), observer);
    }

    public void markMessagesRead(Observer<Result> observer) {
        // The token is read when the request is built, so a request made before login sends
        // whatever SPUtil returns at that moment.
        call(api.updateNewsStatus(SPUtil.getToken()), observer);
    }

    /**
     * Unlike most wrappers, the token comes from the caller here and in changePassword, not from
     * SPUtil.
     */
    public void submitFeedback(String token, String content, String email, Observer<Result> observer) {
        call(api.submitFeedback(token, content, email), observer);
    }

    public void changePassword(String token, String code, String pwd, Observer<Result> observer) {
        call(api.modifyPassword(token, code, pwd), observer);
    }

    /**
     * No token is sent, so this works before the user is signed in.
     */
    public void sendVerifyCode(String mobile, int type, Observer<Result> observer) {
        call(api.sendVerifyCode(mobile, type), observer);
    }

    public void sendComment(int workId, int chapterId, String content, Observer<Result> observer) {
        call(api.addComment(SPUtil.getToken(), workId, chapterId, content), observer);
    }

    public void buyChapter(int workId, int chapterId, Observer<Result> observer) {
        call(api.buyChapter(SPUtil.getToken(), workId, chapterId), observer);
    }

    /**
     * The reader's automatic purchase of the next paid chapter; the same request as buyChapter.
     */
    public void autoBuyChapter(int workId, int chapterId, Observer<Result> observer) {
        // This goes to the same endpoint with the same arguments as buyChapter. Only the caller
        // differs.
        call(api.buyChapter(SPUtil.getToken(), workId, chapterId), observer);
    }

    public void buyArticle(int articleId, Observer<Result> observer) {
        call(api.buyArticle(SPUtil.getToken(), articleId), observer);
    }

    public void signVideo(Observer<Result<SignVideoEntuty>> observer) {
        call(api.getSignVideo(SPUtil.getToken()), observer);
    }

    /**
     * Sends the push device token the push SDK registered.
     */
    public void updateDeviceToken(Observer<Result> observer) {
        // The id is read from the push agent when this runs. If registration has not finished yet,
        // the id sent here may be null or empty.
        String deviceToken = PushAgent.getInstance(App.getAppContext()).getRegistrationId();
        call(api.updateDeviceTokens(SPUtil.getToken(), deviceToken), observer);
    }

    public void loadFollowIds(Observer<Result<List<Integer>>> observer) {
        call(api.getFollowIds(SPUtil.getToken()), observer);
    }

    /**
     * Follows the work.
     */
    public void followWork(int workId, Observer<Result<String>> observer) {
        call(api.followWork(SPUtil.getToken(), workId), observer);
    }

    /**
     * Unfollows the work.
     */
    public void unfollowWork(int workId, Observer<Result<String>> observer) {
        call(api.unfollowWork(SPUtil.getToken(), workId), observer);
    }

    /**
     * Likes or unlikes the post, by type.
     */
    public void likeArticle(int articleId, int type, Observer<Result> observer) {
        call(api.likeArticle(SPUtil.getToken(), articleId, type), observer);
    }

    /**
     * Counts one view of the post.
     */
    public void addPlayCount(int articleId, Observer<Result> observer) {
        // The request sends no token, so every view is counted the same whether or not anyone is
        // signed in.
        call(api.addPlayCount(articleId), observer);
    }
}
