/*
 * Publishes a post by uploading its files one at a time and then submitting the post with the
 * returned URLs. For videos it first grabs a frame from each file with Glide and uploads that
 * frame as a cover. The file uploads start only once every file has a cover; image posts go
 * straight to the file uploads. The four fields hold one run's state and are cleared by publish. A
 * successful submit finishes the hosting Activity, while any failure hides the progress view.
 */
package com.user.quhua.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.user.quhua.R;
import com.user.quhua.activity.PushPostActivity;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.PushPostContract;
import com.user.quhua.model.PushPostModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class PushPostPresenter extends BasePresenter<PushPostContract.PushPostView, PushPostModel> implements PushPostContract.Presenter {

    private List<String> uploadedUrls = new ArrayList<>();  //已完成上传的url
    /**
     * Cover URL for each video file; its size is the number of covers finished so far.
     */
    private Map<File, String> coverUrlByFile = new HashMap<>();
    /**
     * Files still to upload. They are popped from the top, so after publish reverses the list the
     * first file comes out first.
     */
    private Stack<File> pendingFiles = new Stack<>();
    /**
     * Maps each uploaded file URL back to its file, so the matching cover can be found when the
     * post is submitted.
     */
    private Map<String, File> urlToFileMap = new HashMap<>();

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    @Override
    public void publish(List<File> fileList, int articleType, String content, String title) {
        // Reverses the caller's list in place so the stack pops files in their original order: [a,
        // b, c] becomes [c, b, a], is pushed in that order, and pops as a, b, c. All four fields
        // are then cleared so nothing carries over from an earlier run.
        Collections.reverse(fileList);
        pendingFiles.clear();
        uploadedUrls.clear();
        coverUrlByFile.clear();
        urlToFileMap.clear();
        pendingFiles.addAll(fileList);
        if (articleType == PushPostActivity.TYPE_VIDEO) {
            view.displayProgressTitle(String.format("(%s/%s)正在上传封面...", 0, pendingFiles.size()));
            for (File file : pendingFiles) {
                // Each file is loaded at once, taking the frame at 1,000,000 microseconds (one
                // second in), centre-cropped to 400 by 400. Each ready frame starts its own cover
                // upload.
                Glide.with(App.getAppContext())
                        .asBitmap()
                        .load(file)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_square)
                                .frame(1000000L)
                                .centerCrop())
                        .into(new SimpleTarget<Bitmap>(400, 400) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                uploadCover(resource, file, content, title);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // That file then never gets a cover, so the check in uploadCover
                                // never passes and no file upload starts.
                                view.displayProgress(false);
                            }
                        });
            }
        } else {
            // fileList must not be empty here, because Stack.pop on an empty stack throws
            // EmptyStackException.
            uploadFile(pendingFiles.pop(), articleType, content, title);
        }
    }

    @Override
    public void uploadCover(Bitmap bitmap, File file, String content, String title) {
        model.uploadBitmap(bitmap, disposables, new NetCallback<Result<String>>() {
            @Override
            public void error(String msg) {
                view.displayProgress(false);
            }

            @Override
            public void onSuccess(Result<String> result) {
                coverUrlByFile.put(file, result.getData());
                view.displayProgressTitle(String.format("(%s/%s)正在上传封面...", coverUrlByFile.size(), pendingFiles.size()));
                // Returns while any pending file still lacks a cover. Only the callback that adds
                // the last cover goes on, so a single upload chain begins.
                for (File pendingFile : pendingFiles) {
                    if (!coverUrlByFile.containsKey(pendingFile)) {
                        return;
                    }
                }
                uploadFile(pendingFiles.pop(), PushPostActivity.TYPE_VIDEO, content, title);
            }
        });
    }

    @Override
    public void uploadFile(File file, int articleType, String content, String title) {
        view.updateProgress(0);
        // The current file has already been popped, so the total adds it back. With 3 files the
        // calls report (0, 3), then (1, 3), then (2, 3).
        view.uploadProgress(uploadedUrls.size(), pendingFiles.size() + 1 + uploadedUrls.size());
        model.uploadFile(file, articleType, disposables, new NetCallback<Result<String>>() {
            @Override
            public void error(String msg) {
                view.displayProgress(false);
            }

            @Override
            public void onSuccess(Result<String> result) {
                urlToFileMap.put(result.getData(), file);
                uploadedUrls.add(result.getData());
                if (!pendingFiles.empty()) {
                    // Each upload starts only after the previous one succeeds, so uploadedUrls
                    // keeps the original file order.
                    uploadFile(pendingFiles.pop(), articleType, content, title);
                } else {
                    String[] imgs = new String[uploadedUrls.size()];
                    // 提交文章
                    if (articleType == PushPostActivity.TYPE_IMG) {
                        submitPost(title, content, null, null, uploadedUrls.toArray(imgs));
                    }
                    if (articleType == PushPostActivity.TYPE_VIDEO) {
                        String[] covers = new String[uploadedUrls.size()];
                        for (int i = 0; i < uploadedUrls.size(); i++) {
                            // Each cover is looked up from URL to file to cover URL, which keeps
                            // covers[i] aligned with uploadedUrls[i].
                            covers[i] = coverUrlByFile.get(urlToFileMap.get(uploadedUrls.get(i)));
                        }
                        submitPost(title, content, uploadedUrls.toArray(new String[uploadedUrls.size()]), covers, null);
                    }
                }
            }
        });
    }

    @Override
    public void submitPost(String title, String content, String[] videoUrls, String[] videoCovers, String[] imgUrls) {
        view.displayWait();
        model.pushPost(title, content, videoUrls, videoCovers, imgUrls, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void error(String msg) {
                super.error(msg);
                view.displayProgress(false);
            }

            // The view is cast to Activity, so it must be one or this throws ClassCastException.
            @Override
            public void onSuccess(Result result) {
                ((Activity) view).finish();
            }
        });
    }
}
