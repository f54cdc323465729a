// Stand-in for the ImageWatcher library's ImageWatcherHelper: a full-screen pager over the activity showing the tapped pictures or videos, with a download button.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcherHelper {

    /** Called with the shown picture's URL when its download button is tapped. */
    public interface OnDownloadListener {
        void onDownload(String url, DonutProgress progress, ImageView button);
    }

    private final Activity activity;
    private final ViewGroup root;
    private final FrameLayout layout;
    private final ViewPager pager;
    private final ImageView downloadButton;
    private final DonutProgress progress;
    private final List<Uri> urls = new ArrayList<>();
    private final List<VideoView> videos = new ArrayList<>();
    private OnDownloadListener downloadListener;

    /** The viewer is laid over container, or over the activity's content view when it is null. */
    public ImageWatcherHelper(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.root = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);

        layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.BLACK);
        layout.setClickable(true);
        pager = new ViewPager(activity);
        layout.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        FrameLayout.LayoutParams corner = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        corner.setMargins(size / 2, size / 2, size / 2, size / 2);
        progress = new DonutProgress(activity);
        downloadButton = new ImageView(activity);
        downloadButton.setImageResource(android.R.drawable.stat_sys_download);
        downloadButton.setScaleType(ImageView.ScaleType.CENTER);
        downloadButton.setOnClickListener(v -> {
            if (downloadListener == null || urls.isEmpty()) return;
            downloadButton.setVisibility(View.GONE);
            progress.setProgress(0);
            progress.setVisibility(View.VISIBLE);
            downloadListener.onDownload(urls.get(pager.getCurrentItem()).toString(), progress, downloadButton);
        });
        layout.addView(downloadButton, corner);
        layout.addView(progress, new FrameLayout.LayoutParams(corner));
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Opens the viewer on urls, starting at the picture whose key in thumbs is the tapped view's.
     * A URL containing ".mp4" is played as a video.
     */
    public void show(ImageView clicked, SparseArray<ImageView> thumbs, List<Uri> urls) {
        dismiss();
        this.urls.addAll(urls);
        int index = thumbs == null ? -1 : thumbs.indexOfValue(clicked);
        int start = index < 0 ? 0 : Math.min(thumbs.keyAt(index), urls.size() - 1);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ImageWatcherHelper.this.urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = createPage(ImageWatcherHelper.this.urls.get(position));
                page.setOnClickListener(v -> handleBackPressed());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(start, false);
        downloadButton.setVisibility(downloadListener != null ? View.VISIBLE : View.GONE);
        downloadButton.setEnabled(true);
        downloadButton.setImageResource(android.R.drawable.stat_sys_download);
        progress.setVisibility(View.GONE);
        root.addView(layout, new ViewGroup.LayoutParams(-1, -1));
    }

    /** Closes the viewer if it is open; true when it was. */
    public boolean handleBackPressed() {
        if (layout.getParent() == null) return false;
        dismiss();
        return true;
    }

    /** Pauses the videos playing in the viewer. */
    public void pause() {
        for (VideoView video : videos) {
            if (video.isPlaying()) video.pause();
        }
    }

    /**
     * Pictures go into a plain ImageView fitted to the screen, with no pinch zoom and no opening
     * animation from the tapped thumbnail; ImageWatcher offers both.
     */
    private View createPage(Uri uri) {
        if (uri.toString().contains(".mp4")) {
            FrameLayout box = new FrameLayout(activity);
            VideoView video = new VideoView(activity);
            video.setVideoURI(uri);
            video.setOnPreparedListener(player -> player.setLooping(true));
            video.start();
            videos.add(video);
            box.addView(video, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
            return box;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(uri).into(image);
        return image;
    }

    private void dismiss() {
        for (VideoView video : videos) video.stopPlayback();
        videos.clear();
        urls.clear();
        pager.setAdapter(null);
        root.removeView(layout);
    }
}
