/*
 * Composes and submits a post of one of three types given by the launch intent: video, image or
 * text. Media is chosen after a permission check. Image choices come back from the picture
 * selector into the adapter in onActivityResult, while videos from the camera or album screens
 * arrive through a static VideoTrim callback into pendingVideos and are applied in onRestart. Up
 * to three topics are picked through TopicActivity request codes and joined into topicIds just
 * before submission. Text posts go to presenter.submitPost, and media posts go to
 * presenter.publish while a ProgressManager listener keyed on uploadUrl drives the progress bar.
 */
package com.user.quhua.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.marvhong.videoeditor.VideoTrim;
import com.marvhong.videoeditor.ui.activity.VideoAlbumActivity;
import com.marvhong.videoeditor.ui.activity.VideoCameraActivity;
import com.user.quhua.R;
import com.user.quhua.adapter.ChooseMediaAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.config.C;
import com.user.quhua.contract.PushPostContract;
import com.user.quhua.helper.SuffixHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.presenter.PushPostPresenter;
import com.user.quhua.util.GlideImageEngine;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.PermissionHelper;
import com.user.quhua.util.TextLengthWatcher;
import com.user.quhua.util.ToastUtil;
import com.vector.update_app.view.NumberProgressBar;
import com.xdialog.ConfirmDialogBuilder;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * @Description 发布帖子
 **/
@RuntimePermissions
public class PushPostActivity extends BaseActivity<PushPostPresenter> implements PushPostContract.PushPostView {

    /**
     * 视频和图片
     */
    public static final int TYPE_VIDEO = 1, TYPE_IMG = 2, TYPE_TEXT = 3;

    /**
     * One of TYPE_VIDEO, TYPE_IMG or TYPE_TEXT taken from the type extra. It is 0 when the extra
     * is missing, and then onClickPushPost submits nothing after its checks.
     */
    @AutoRestore
    int postType;

    /**
     * 主题的内容
     */
    @AutoRestore
    String topicTitle;

    /**
     * 主题相关的ID
     */
    @AutoRestore
    String topicIds;


    /**
     * 选择的文件列表
     */
    ChooseMediaAdapter mediaAdapter;

    /**
     * 上传路径
     */
    private String uploadUrl = new String(C.uploadUrl());

    @BindView(R.id.chooseList)
    RecyclerView mChooseList;

    @BindView(R.id.postContent)
    EditText mPostContent;

    @BindView(R.id.btnChooseTopic)
    TextView mBtnChooseTopic;

    @BindView(R.id.btnChooseTopicOne)
    TextView mBtnChooseTopicOne;

    @BindView(R.id.btnChooseTopicTwo)
    TextView mBtnChooseTopicTwo;

    @BindView(R.id.uploadProgressContainer)
    FrameLayout mUploadProgressContainer;

    @BindView(R.id.numberProgressBar)
    NumberProgressBar mNumberProgressBar;

    @BindView(R.id.tvUploadInfo)
    TextView mTvUploadInfo;

    /**
     * Starts a post of the given type with no topic chosen in advance.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PushPostActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Runs only once the dispatcher has the camera, storage and audio permissions. Video posts
     * offer a choice of camera or album, and other posts open the multi-select gallery.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void chooseMedia() {
        if (isVideoPost()) {
            // 选择视频的内容
            new AlertDialog.Builder(this).setTitle("请选择：").setItems(new String[]{"立即拍摄", "相册选择"},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            switch (which) {
                                case 0:
                                    Intent cameraIntent = new Intent(PushPostActivity.this, VideoCameraActivity.class);
                                    // Request code 100 has no case in onActivityResult; the
                                    // resulting video comes back through the VideoTrim callback
                                    // and is shown in onRestart.
                                    startActivityForResult(cameraIntent, 100);
                                    break;
                                case 1:
                                    Intent albumIntent = new Intent(PushPostActivity.this, VideoAlbumActivity.class);
                                    startActivityForResult(albumIntent, 100);
                                    break;
                            }
                        }
                    }).create().show();

        } else {
            // Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult that
            // fills the adapter.
            PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                    .theme(R.style.picture_default_style)
                    .imageEngine(GlideImageEngine.get())
                    .maxSelectNum(9).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).previewImage(true).previewVideo(true)
                    .isCamera(true).enableCrop(false).compress(true).videoMaxSecond(10).isZoomAnim(true)
                    .selectionMedia(mediaAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }


    /**
     * 返回相应的视频内容
     */
    private static LinkedList<LocalMedia> pendingVideos = new LinkedList<>();

    static {
        // 添加视频
        VideoTrim.setVideoCallback(PushPostActivity::addVideo);
    }

    /**
     * Registered as the VideoTrim callback when the class loads. Each path becomes an mp4
     * LocalMedia queued in the static list until onRestart hands that list to the adapter or
     * onDestroy clears it.
     */
    public static void addVideo(String videoPath) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(videoPath);
        localMedia.setMimeType("video/mp4");
        pendingVideos.add(localMedia);
    }


    /**
     * 显示或隐藏上传进度
     */
    @Override
    public void displayProgress(boolean visibility) {
        // Posted to the UI thread so it can be called from any thread. Showing the bar also resets
        // the title to empty and the bar to 0, so a new upload does not start from an old value.
        runOnUiThread(() -> {
            if (visibility) {
                displayProgressTitle("");
                updateProgress(0);
            }
            mUploadProgressContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void displayProgressTitle(String progressTitle) {
        // 显示进度标题
        mTvUploadInfo.setText(progressTitle);
    }

    @Override
    public void displayWait() {
        WaitHelper.show(this);
    }

    /**
     * Joins the primary id with the nonzero secondary ids. For example, topicId 5, topicIdOne 7
     * and topicIdTwo 0 give 5,7, and all three set to 5, 7 and 9 give 5,7,9.
     */
    public void initTopicId() {
        if (topicIdTwo == 0) {
            if (topicIdOne == 0) {
                topicIds = String.valueOf(topicId);
            } else {
                topicIds = String.valueOf(topicId) + "," + topicIdOne;
            }
        } else {
            topicIds = String.valueOf(topicId) + "," + topicIdOne + "," + topicIdTwo;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the current media and topics unchanged.
        if (resultCode == RESULT_OK) {
            // 文件转换的回调函数
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 操作转变
                    mediaAdapter.setNewData(PictureSelector.obtainMultipleResult(data));
                    mediaAdapter.notifyDataSetChanged();
                    break;
                // Request TopicActivity.TYPE_CHOOSE fills the primary topic and reveals the second
                // slot.
                case TopicActivity.TYPE_CHOOSE:
                    // 选择那个话题
                    topicTitle = data.getStringExtra("topic_title");
                    topicId = data.getIntExtra("topic_id", 0);
                    mBtnChooseTopic.setText(topicTitle);
                    mBtnChooseTopicOne.setVisibility(View.VISIBLE);
                    break;
                case TopicActivity.TYPE_CHOOSE_ONE:
                    // 选择话题
                    topicTitle = data.getStringExtra("topic_title");
                    int chosenIdOne = data.getIntExtra("topic_id", 0);
                    // A repeat of the primary topic is rejected with a warning; the slot keeps its
                    // previous id and the third slot is not revealed.
                    if (chosenIdOne == topicId) {
                        ToastUtil.getInstance().showWarning("这个话题选过了哦");
                        return;
                    }
                    topicIdOne = chosenIdOne;

                    mBtnChooseTopicOne.setText(topicTitle);
                    mBtnChooseTopicTwo.setVisibility(View.VISIBLE);
                    break;
                case TopicActivity.TYPE_CHOOSE_TWO:
                    // 选择话题
                    topicTitle = data.getStringExtra("topic_title");
                    int chosenIdTwo = data.getIntExtra("topic_id", 0);
                    // The third slot rejects a repeat of either earlier topic.
                    if (chosenIdTwo == topicId || chosenIdTwo == topicIdOne) {
                        ToastUtil.getInstance().showWarning("这个话题选过了哦");
                        return;
                    }
                    topicIdTwo = chosenIdTwo;
                    mBtnChooseTopicTwo.setText(topicTitle);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // While the upload bar is visible, back only shows a toast. With typed text or chosen
        // media it asks for confirmation first, and otherwise it leaves directly.
        if (mUploadProgressContainer.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance().show("正在上传中...");
        } else if (!TextUtils.isEmpty(mPostContent.getText().toString().trim()) || mediaAdapter.getData().size() != 0) {
            new ConfirmDialogBuilder(this).setMessage("确定放弃发表？").setOnConfirmListener((dialog) -> {
                // Calls the superclass directly so the confirmed exit does not run this check
                // again.
                PushPostActivity.super.onBackPressed();
                dialog.dismiss();
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    public void onClickChooseTopic(View view) {
        // 选择话题
        TopicActivity.launch(this, TopicActivity.TYPE_CHOOSE);
    }

    public void onClickChooseTopicOne(View view) {
        // 选择话题
        TopicActivity.launch(this, TopicActivity.TYPE_CHOOSE_ONE);
    }

    public void onClickChooseTopicTwo(View view) {
        // 选择话题
        TopicActivity.launch(this, TopicActivity.TYPE_CHOOSE_TWO);
    }

    public void onClickClosePushPost(View view) {
        // 上传相关的时候 确保用户是准备离开
        onBackPressed();
    }

    /**
     * 文件上传和上传内容的处理
     */
    public void onClickPushPost(View view) {
        // At least one topic is required. The picker opens on request TopicActivity.TYPE_CHOOSE so
        // the primary slot gets filled.
        if (topicId == 0 && topicIdOne == 0 && topicIdTwo == 0) {
            ToastUtil.getInstance().showWarning("请选择话题");
            TopicActivity.launch(this, TopicActivity.TYPE_CHOOSE);
            return;
        }
        // 选择完话题进行后续的操作
        String content = mPostContent.getText().toString().trim();
        // Text posts need at least 10 characters after trimming, so 9 characters are rejected.
        // They skip the file handling and submit with null media arguments.
        if (postType == PushPostActivity.TYPE_TEXT) {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.getInstance().showWarning("请输入帖子内容");
                return;
            } else if (content.length() < 10) {
                ToastUtil.getInstance().showWarning("帖子最少10个字哦");
                return;
            }
            initTopicId();
            presenter.submitPost(topicIds, content, null, null, null);
            return;
        }

        // Media posts allow empty text, but non-empty text needs at least 3 characters. Two
        // characters are rejected, and empty text passes and is sent as null.
        if (!TextUtils.isEmpty(content) && content.length() < 3) {
            ToastUtil.getInstance().showWarning("输入的文字最少3个字哦");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            content = null;
        }

        // Each item uploads its compressed copy when it has one, and otherwise its original path.
        List<File> fileList = new ArrayList<>();
        for (LocalMedia localMedia : mediaAdapter.getData()) {
            // Files whose getPath() has a special suffix are always uploaded from that path.
            String path = localMedia.isCompressed() && !SuffixHelper.hasSpecialSuffix(localMedia.getPath()) ? localMedia.getCompressPath() : localMedia.getPath();
            fileList.add(new File(path));
        }

        // Both media types need at least one file. The progress bar is shown before publish, which
        // blocks back during the upload.
        if (postType == TYPE_IMG) {
            if (fileList.size() == 0) {
                ToastUtil.getInstance().showWarning("请选择图片");
                return;
            }
            displayProgress(true);
            initTopicId();
            presenter.publish(fileList, TYPE_IMG, content, topicIds);
        } else if (postType == TYPE_VIDEO) {
            if (fileList.size() == 0) {
                ToastUtil.getInstance().showWarning("请选择视频");
                return;
            }
            displayProgress(true);
            initTopicId();
            presenter.publish(fileList, TYPE_VIDEO, content, topicIds);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pendingVideos is static, so it is cleared here to keep queued videos out of the next
        // post screen.
        pendingVideos.clear();
        // Removes the progress listener that onListenerCircle registered under uploadUrl.
        ProgressManager.getInstance().getRequestListeners().remove(uploadUrl);
        uploadUrl = null;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // A topic passed at launch fills the primary slot, so the second slot is revealed right
        // away.
        if (topicId != 0) {
            mBtnChooseTopicOne.setVisibility(View.VISIBLE);
        }
        // Video posts pass 1 to the adapter and other posts pass 9, the same as the gallery's
        // maxSelectNum.
        mediaAdapter = new ChooseMediaAdapter(isVideoPost() ? 1 : 9);
        mChooseList.setLayoutManager(new GridLayoutManager(this, 3));
        mediaAdapter.bindToRecyclerView(mChooseList);
        // Text posts still create the adapter but hide the media grid.
        if (isTextPost()) {
            mChooseList.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topicTitle)) {
            mBtnChooseTopic.setText(topicTitle);
        }
    }

    /**
     * Missing extras give type 0, a null title and topic id 0.
     */
    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // 读取发帖类型和话题
        postType = intent.getIntExtra("type", 0);
        topicTitle = intent.getStringExtra("topic_title");
        topicId = intent.getIntExtra("topic_id", 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mPostContent.addTextChangedListener(new TextLengthWatcher(mPostContent, 12));
        // Delete removes the tapped item. A tap on the image past the last entry runs the
        // permission check and then chooseMedia.
        mediaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only an image tap at position equal to adapter.getData().size(), one past the last
            // entry, opens the picker.
            if (view.getId() == R.id.image && position == adapter.getData().size()) {
                // 选择图片和视频的内容
                PushPostActivityPermissionsDispatcher.chooseMediaWithPermissionCheck(this);
            } else if (view.getId() == R.id.btnDel) {
                // 删除
                mediaAdapter.remove(position);
            }
        });
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Image posts open the gallery preview at the tapped position. Other posts pass
                // that entry's getPath().
                if (postType == PushPostActivity.TYPE_IMG) {
                    PictureSelector.create(PushPostActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, mediaAdapter.getData());
                } else {
                    PictureSelector.create(PushPostActivity.this)
                            .externalPictureVideo(mediaAdapter.getData().get(position).getPath());
                }
            }
        });
        // 进度回调
        ProgressManager.getInstance().addRequestListener(uploadUrl, new ProgressListener() {

            // The newest request seen so far; progress from lower ids is dropped. For example,
            // with current id 7, an update with id 6 is ignored, and one with id 9 replaces it and
            // drives the bar.
            ProgressInfo currentInfo;

            @Override
            public void onError(long id, Exception e) {
                // Any upload error hides the progress bar, which also lets back work again.
                displayProgress(false);
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (currentInfo == null) {
                    currentInfo = progressInfo;
                }
                // 忽略旧请求的进度回调
                if (progressInfo.getId() < currentInfo.getId()) {
                    return;
                } else if (progressInfo.getId() > currentInfo.getId()) {
                    currentInfo = progressInfo;
                }
                int currentPercent = currentInfo.getPercent();
                updateProgress(currentPercent);
            }
        });
        ProgressManager.getInstance().setRefreshTime(60);
    }

    /**
     * 权限操作的回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher call chooseMedia when permission is granted or
        // onMediaPermissionDenied when it is refused.
        PushPostActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Videos queued by addVideo while the camera or album screen was open replace the adapter
        // data; the adapter is given the static list itself.
        if (pendingVideos.size() != 0) {
            mediaAdapter.setNewData(pendingVideos);
        }
    }

    @Override
    public void updateProgress(int percent) {
        // The percent is read on a scale of 0 to 100.
        mNumberProgressBar.setMax(100);
        mNumberProgressBar.setProgress(percent);
    }

    /**
     * 进度回调的内容
     */
    @Override
    public void uploadProgress(int done, int total) {
        LogUtil.e("PushPostActivity current : " + done + ", total : " + total);
        // For example, done 2 and total 3 on an image post shows (2/3)正在上传图片...; when done equals
        // total, the bar is hidden.
        if (postType == PushPostActivity.TYPE_IMG) {
            displayProgressTitle(String.format("(%s/%s)正在上传图片...", done, total));
        } else if (postType == PushPostActivity.TYPE_VIDEO) {
            displayProgressTitle(String.format("(%s/%s)正在上传视频...", done, total));
        }
        if (done == total) {
            displayProgress(false);
        }
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void onMediaPermissionDenied() {
        ToastUtil.getInstance().showWarning("没有权限，无法打开！");
        PermissionHelper.handlePermissionDenied();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showPermissionRationale(final PermissionRequest request) {
        // Goes straight to the system permission prompt without showing any rationale.
        request.proceed();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_push_post;
    }

    int topicId;

    /**
     * The second and third ids follow the same rule that 0 means empty, and onActivityResult
     * checks them against the earlier slots for duplicates.
     */
    int topicIdOne;

    int topicIdTwo;

    /**
     * Starts a post with a primary topic already chosen; onIntentHandle reads these extras and
     * onInitCircle shows them.
     */
    public static void launch(Context context, int type, String topicTitle, int topicId) {
        Intent intent = new Intent(context, PushPostActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("topic_title", topicTitle);
        intent.putExtra("topic_id", topicId);
        // 话题标题 话题ID
        context.startActivity(intent);
    }

    private boolean isTextPost() {
        return postType == PushPostActivity.TYPE_TEXT;
    }

    private boolean isVideoPost() {
        return postType == PushPostActivity.TYPE_VIDEO;
    }

}
