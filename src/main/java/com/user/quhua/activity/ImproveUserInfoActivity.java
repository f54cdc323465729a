/*
 * Lets the user set a nickname, a sex and an avatar after signing in, passing each change to the
 * presenter. Tapping the avatar opens a popup whose camera and album choices record the source in
 * useCamera. Both choices then go through the permission dispatcher, which calls selectAvatar only
 * once camera and storage access are granted. The picker's result returns through
 * onActivityResult, and its listener shows the picture at once and uploads it. The finish button
 * sends the trimmed nickname and sex; the presenter's success or error reply appears as a toast,
 * and success closes the screen.
 */
package com.user.quhua.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.ImproveUserInfoContract;
import com.user.quhua.popupwindow.PicSelectPopup;
import com.user.quhua.presenter.ImproveUserInfoPresenter;
import com.user.quhua.util.PermissionHelper;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.PicSelector;
import com.user.quhua.util.SoftKeyUtil;
import com.user.quhua.util.ToastUtil;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ImproveUserInfoActivity extends BaseActivity<ImproveUserInfoPresenter> implements ImproveUserInfoContract.ImproveUserInfoView {

    @BindView(R.id.btFinish)
    ImageView btFinish;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.sexGroup)
    RadioGroup mSexGroup;
    @BindView(R.id.rbMan)
    RadioButton mRbMan;
    @BindView(R.id.rbWoman)
    RadioButton mRbWoman;
    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.layoutImproveInfo)
    RelativeLayout layoutImproveInfo;

    /**
     * Created in onInitCircle. selectAvatar, onActivityResult and the listener set in
     * onListenerCircle all use it, so they rely on that hook having run first.
     */
    private PicSelector picker;
    /**
     * Set by the popup before the permission check and read in selectAvatar, which may run only
     * after the permission result returns, so it holds the user's choice across that wait.
     */
    private boolean useCamera;

    private File avatarFile;
    private PicSelectPopup popup;

    @Override
    public int layoutId() {
        return R.layout.activity_improve_user_info;
    }

    /**
     * Maps the checked button to 1 for rbMan and 2 otherwise, so having no selection also sends 2.
     */
    private int getSex(){
        if(mSexGroup.getCheckedRadioButtonId() == R.id.rbMan)
            return 1;
        return 2;
    }

    private void showAvatarPopup() {
        // The popup and its listener are built on first use and reused on later taps.
        if (popup == null) {
            popup = new PicSelectPopup(this);
            popup.setListener(new PicSelectPopup.PicSourceListener() {
                @Override
                public void onCameraClick() {
                    useCamera = true;
                    ImproveUserInfoActivityPermissionsDispatcher.selectAvatarWithPermissionCheck(ImproveUserInfoActivity.this);
                }

                @Override
                public void onAlbumClick() {
                    useCamera = false;
                    ImproveUserInfoActivityPermissionsDispatcher.selectAvatarWithPermissionCheck(ImproveUserInfoActivity.this);
                }
            });
        }
        popup.showPopup();
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, ImproveUserInfoActivity.class));
    }

    /**
     * Runs only with both permissions granted; both are requested even when the album is chosen.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void selectAvatar() {
        if (useCamera) {
            picker.takeAvatarPhoto();
        } else {
            picker.selectAvatarFromAlbum();
        }
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationale(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPermissionDenied() {
        ToastUtil.getInstance().show("没有权限，无法打开！");
        PermissionHelper.handlePermissionDenied();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reads the camera or album result and, on success, calls the listener set in
        // onListenerCircle.
        picker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the screen the sign-in started from. The close button and a successful
        // update do the same.
        finish();
    }

    @Override
    public void showImproveUserInfoSuccess() {
        ToastUtil.getInstance().show(R.string.update_info_success);
        finish();
    }

    @Override
    public void showErr(String err) {
        ToastUtil.getInstance().show(err);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so its window does not outlive the activity, then deletes the
        // picture library's cache files.
        if (popup != null)
            popup.dismiss();
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        picker = new PicSelector(this);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        picker.setOnPicSelectedListener(new PicSelector.PicSelectedListener() {
            @Override
            public void onPicSelected(String path) {
                //先显示出来
                PicLoad.load(ImproveUserInfoActivity.this, path, mImgHead);
                // The file is kept in avatarFile and sent to the presenter straight after the
                // local preview.
                avatarFile = new File(path);
                //上传
                presenter.uploadAvatar(avatarFile);
            }
        });

        // Posting waits until the layout has been measured, so the keyboard helper works with
        // laid-out view sizes.
        btFinish.post(new Runnable() {
            @Override
            public void run() {
                SoftKeyUtil.keepViewAboveKeyboard(layoutImproveInfo, btFinish, 0);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results must reach the dispatcher, which finishes the flow with selectAvatar
        // or showPermissionDenied.
        ImproveUserInfoActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnClick({R.id.btnBlack, R.id.btFinish, R.id.imgHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBlack:
                finish();
                break;
            case R.id.btFinish:
                // Sends the trimmed nickname together with the sex code from getSex.
                presenter.updateUserInfo(mEtNickName.getText().toString().trim(), getSex());
                break;
            case R.id.imgHead:
                showAvatarPopup();
                break;
        }
    }
}
