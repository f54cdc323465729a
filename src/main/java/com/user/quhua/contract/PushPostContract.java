/*
 * Describes publishing a post as a chain. publish takes the chosen files; uploadFile, and
 * uploadCover for video posts, turn each one into a URL; submitPost then sends the collected URLs
 * with the content. The view follows along through the progress calls, and every model call takes
 * the caller's CompositeDisposable.
 */
package com.user.quhua.contract;

import android.graphics.Bitmap;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;
import java.util.List;

/**
 * Publishing a post: files are uploaded one by one, then the post is added with their URLs.
 * title carries the chosen topic ids ("a,b,c").
 */
public interface PushPostContract {
    interface PushPostView extends XContract.View {
        void displayProgress(boolean visibility);
        void displayProgressTitle(String progressTitle);
        void displayWait();
        /**
         * A percentage from 0 to 100.
         */
        void updateProgress(int percent);
        /**
         * Files done so far, then the number of files.
         */
        void uploadProgress(int done, int total);
    }

    interface Presenter extends XContract.Presenter {
        /**
         * articleType 1 is a video post (a cover is uploaded for each file), 2 a picture post.
         */
        void publish(List<File> fileList, int articleType, String content, String title);
        void uploadCover(Bitmap bitmap, File file, String content, String title);
        void uploadFile(File file, int articleType, String content, String title);
        void submitPost(String title, String content, String[] videoUrls, String[] videoCovers, String[] imgUrls);
    }

    interface Model extends XContract.Model {
        /**
         * The result is the uploaded file's URL.
         */
        void uploadFile(File file, int articleType, CompositeDisposable d, NetCallback<Result<String>> callback);
        /**
         * Uploads an in-memory bitmap and answers with its URL, as uploadFile does.
         */
        void uploadBitmap(Bitmap bitmap, CompositeDisposable d, NetCallback<Result<String>> callback);
        /**
         * Answers with a bare Result, so only success or failure comes back.
         */
        void pushPost(String title, String content, String[] videoUrls, String[] videoCovers, String[] imgUrls, CompositeDisposable d, NetCallback<Result> callback);
    }
}
