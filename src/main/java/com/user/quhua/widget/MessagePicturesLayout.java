/*
 * Keeps a reusable pool of ImageViews and shows as many of them as the last set call supplied,
 * along with the full-size URIs for those items. Both set overloads build a thumbnail list and
 * fill urls, and then show rebuilds the children. onMeasure and onLayout place the first shown
 * thumbnails in a grid sized from the width. onClick packs the visible thumbnails into a
 * SparseArray and sends them with a copy of urls and the position stored by setCallback.
 */
package com.user.quhua.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.util.PicLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures as square thumbnails, three to a row (a single one larger), or its video as
 * one thumbnail with the play count. A tap hands the thumbnails and the full URLs to the
 * listener, with the row position given to setCallback.
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {

    public interface OnPictureClickListener {
        void onThumbPictureClick(ImageView thumb, SparseArray<ImageView> thumbs, List<Uri> urls, int position);
    }

    private static final int COLUMNS = 3;
    private final int spacing;
    /**
     * The pool only grows, and its views are reused across set calls, so a recycled row keeps its
     * ImageViews.
     */
    private final List<ImageView> thumbViews = new ArrayList<>();
    private final TextView playNumText;
    private final List<Uri> urls = new ArrayList<>();
    /**
     * The number of thumbnails in use; the pool can hold more views than this, left over from an
     * earlier, larger post.
     */
    private int shown;
    private OnPictureClickListener listener;
    private int position;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
        playNumText = new TextView(context);
        playNumText.setTextColor(Color.WHITE);
        playNumText.setShadowLayer(2, 0, 0, Color.BLACK);
        playNumText.setGravity(Gravity.END | Gravity.BOTTOM);
    }

    public void set(ArrayList<CircleMsgEntity.ImgBean> imgs) {
        List<String> thumbs = new ArrayList<>();
        urls.clear();
        for (CircleMsgEntity.ImgBean img : imgs) {
            // Falls back to the full image when there is no thumbnail, which keeps thumbs and urls
            // the same length with matching indexes.
            thumbs.add(img.getThumb() != null ? img.getThumb() : img.getImg());
            urls.add(Uri.parse(img.getImg()));
        }
        show(thumbs, null);
    }

    public void set(ArrayList<CircleMsgEntity.VideoBean> videos, int playNum) {
        List<String> thumbs = new ArrayList<>();
        urls.clear();
        // An empty video list leaves shown at 0, so the play count is not added and the measured
        // height is 0.
        if (!videos.isEmpty()) {
            thumbs.add(videos.get(0).getVideoThumb());
            urls.add(Uri.parse(videos.get(0).getVideoUrl()));
        }
        // The count is joined to the suffix whatever its value, so 12 gives "12" followed by the
        // play-count text.
        show(thumbs, playNum + "次播放");
    }

    public void setCallback(OnPictureClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    private void show(List<String> thumbs, String playNum) {
        // Clearing all children first removes the previous post's thumbnails and play count before
        // the new ones go in.
        removeAllViews();
        // Creates views only for the shortfall: with a pool of 3 and 5 new thumbnails, two are
        // made.
        while (thumbViews.size() < thumbs.size()) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(this);
            thumbViews.add(view);
        }
        shown = thumbs.size();
        for (int i = 0; i < shown; i++) {
            addView(thumbViews.get(i));
            PicLoad.loadCover(getContext(), thumbs.get(i), thumbViews.get(i));
        }
        // The play-count label is added only in the video case and only when there is a thumbnail;
        // the image overload passes null.
        if (playNum != null && shown > 0) {
            playNumText.setText(playNum);
            addView(playNumText);
        }
        // Needed because the height depends on shown, which has just changed.
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The keys are the thumbnail indexes 0 to shown-1, which match the indexes in urls.
        SparseArray<ImageView> thumbs = new SparseArray<>();
        for (int i = 0; i < shown; i++) {
            thumbs.put(i, thumbViews.get(i));
        }
        // urls is copied so the listener can keep its list while a later set call clears this one.
        listener.onThumbPictureClick((ImageView) v, thumbs, new ArrayList<>(urls), position);
    }

    /**
     * The cell size: a third of the width, or two thirds for a single thumbnail.
     */
    private int cellSize(int width) {
        // Three columns share the width minus two gaps: a width of 316 px with spacing 8 gives
        // (316-16)/3 = 100.
        int third = (width - spacing * (COLUMNS - 1)) / COLUMNS;
        // A lone thumbnail spans two columns and the gap between them, so 100*2+8 = 208.
        return shown == 1 ? third * 2 + spacing : third;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 4 thumbnails give 2 rows, and 3 give 1.
        int rows = (shown + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        // Every child is measured at the cell size, including the play-count label.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The height is the rows of cells plus the gaps between them: 2 rows of 100 with spacing 8
        // give 208, and no thumbnails give 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = cellSize(right - left);
        for (int i = 0; i < shown; i++) {
            // The column comes from i mod 3 and the row from i div 3, so index 4 lands in column
            // 1, row 1.
            int x = (i % COLUMNS) * (cell + spacing);
            int y = (i / COLUMNS) * (cell + spacing);
            thumbViews.get(i).layout(x, y, x + cell, y + cell);
        }
        // The label is laid out only when show added it. It covers the first cell, inset by
        // spacing on the right and bottom, so its bottom-end gravity keeps the text inside that
        // cell.
        if (playNumText.getParent() == this) {
            playNumText.layout(0, 0, cell - spacing, cell - spacing);
        }
    }
}
