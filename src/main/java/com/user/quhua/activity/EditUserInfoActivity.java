/*
 * Shows the signed-in user's profile and routes each edit. Avatar and background go through a
 * picture-source popup, a permission check and the picker; nickname, sex and signature open
 * EditNicknameSexSummeryActivity with the matching type. A pick runs showPickerDialog, then the
 * dispatcher, then pickPhoto, which records isBackground and starts the camera or the album. The
 * picker reports back through onActivityResult to the selection listener, which previews the image
 * and uploads it. onResume reloads the stored user, so edits made on the child screen show on
 * return.
 */
package com.user.quhua.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.AvatarContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.popupwindow.PicSelectPopup;
import com.user.quhua.presenter.EditUserInfoPresenter;
import com.user.quhua.util.PermissionHelper;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.PicSelector;
import com.user.quhua.util.ToastUtil;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class EditUserInfoActivity extends BaseActivity<EditUserInfoPresenter> implements AvatarContract.AvatarView {

    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.tvNickname)
    TextView mTvNickname;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvID)
    TextView mTvID;

    /**
     * Set by the popup before the permission check, because pickPhoto may run only later, after
     * the user grants access, and it must still know which source was chosen.
     */
    private boolean useCamera;
    private PicSelector photoPicker;
    private PicSelectPopup selectPopup;
    /**
     * Records the target of the last pick. The selection listener reads it when the result arrives
     * to choose between uploadBackground and uploadAvatar.
     */
    boolean isBackground;

    /**
     * The popup is created once and reused, but its listener is replaced on each call, so the
     * callbacks capture this call's isBackground.
     */
    private void showPickerDialog(boolean isBackground) {
        if (selectPopup == null) {
            selectPopup = new PicSelectPopup(this);
        }

        selectPopup.setListener(new PicSelectPopup.PicSourceListener() {
            @Override
            public void onCameraClick() {
                useCamera = true;
                EditUserInfoActivityPermissionsDispatcher.pickPhotoWithPermissionCheck(EditUserInfoActivity.this, isBackground);
            }

            @Override
            public void onAlbumClick() {
                useCamera = false;
                EditUserInfoActivityPermissionsDispatcher.pickPhotoWithPermissionCheck(EditUserInfoActivity.this, isBackground);
            }
        });

        selectPopup.showPopup();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The picker has to exist before onListenerCircle attaches its listener and before any
        // activity result is forwarded to it.
        photoPicker = new PicSelector(this);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        photoPicker.setOnPicSelectedListener(picPath -> {
            // The chosen file is shown in the head image right away, before the upload finishes;
            // isBackground selects which upload the presenter runs.
            PicLoad.loadAvatar(EditUserInfoActivity.this, picPath, mImgHead);
            if (isBackground) {
                presenter.uploadBackground(new File(picPath));
            } else {
                presenter.uploadAvatar(new File(picPath));
            }
        });
    }

    @Override
    public void displayErr(String err) {
        ToastUtil.getInstance().show(err);
    }

    @Override
    public void displayUserInfo(UserEntity entity) {
        // A null entity leaves the current fields unchanged.
        if (entity == null) {
            return;
        }

        PicLoad.loadAvatar(this, entity.getThumb(), mImgHead);
        mTvID.setText(entity.getIdnumber());
        mTvNickname.setText(entity.getNickname());
        // Sex code 1 shows man and any other value shows woman, matching the radio mapping in the
        // edit screen.
        mTvSex.setText(entity.getSex() == 1 ? R.string.man : R.string.woman);
    }

    @OnClick({R.id.btnBack, R.id.btnEditAvatar, R.id.btnEditNickname, R.id.btnEditSex, R.id.btnEditAutograph,R.id.btnbg})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEditAvatar:
                showPickerDialog(false);
                break;
            case R.id.btnbg:
                showPickerDialog(true);
                break;
            case R.id.btnEditNickname:
                EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_NICKNAME);
                break;
            case R.id.btnEditSex:
                EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_SEX);
                break;
            case R.id.btnEditAutograph:
                EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_SUMMERY);
                break;
            default:
                break;
        }
    }

    /**
     * Both camera and storage permissions are required, even for the album path. The flag passed
     * in is copied to the field so that the selection listener, which runs later, uploads to the
     * right target.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickPhoto(boolean isBackground) {
        if (useCamera) {
            if (isBackground) {
                this.isBackground = true;
                photoPicker.takeBackgroundPhoto();
            } else {
                this.isBackground = false;
                photoPicker.takeAvatarPhoto();
            }
        } else {
            if (isBackground) {
                this.isBackground = true;
                photoPicker.selectBackgroundFromAlbum();
            } else {
                this.isBackground = false;
                photoPicker.selectAvatarFromAlbum();
            }
        }

    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationale(PermissionRequest request) {
        // The rationale step asks again at once without showing any explanation.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraPermissionDenied() {
        ToastUtil.getInstance().show("没有权限，无法打开！");
        PermissionHelper.handlePermissionDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a waiting pick resumes after a grant, or the denial toast is
        // shown.
        EditUserInfoActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results arrive here and must reach the picker, or the selection
        // listener never fires.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the nickname, sex or signature screen,
        // so the shown values refresh.
        presenter.showStoredUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectPopup != null) {
            selectPopup.dismiss();
        }
        // Clears the picture library's cache folder, removing files it stored during picks.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }
}
