/*
 * Shows the user's profile page. The avatar, name and ID come from the locally stored user,
 * re-read on every onResume. Counts, VIP and author marks and the unread-message flag come from a
 * self-center record that the presenter loads on every onStart. One click handler sends most
 * entries to login when no one is signed in, then routes to the matching screen; entries that need
 * the user's id also wait for a non-empty self-center record. Check-in results from the presenter
 * swap images, set the main activity's red dot and update the open check-in dialog's holder, while
 * the check-in button itself only calls a listener set from outside.
 */
package com.user.quhua.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.wave.MultiWaveHeader;
import com.user.quhua.R;
import com.user.quhua.activity.BookshelfActivity;
import com.user.quhua.activity.EditUserInfoActivity;
import com.user.quhua.activity.FollowedActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.MessageActivity;
import com.user.quhua.activity.MyArticleActivity;
import com.user.quhua.activity.MyCommentActivity;
import com.user.quhua.activity.OwnWorksActivity;
import com.user.quhua.activity.PurchaseVipActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.activity.UserHomeActivity;
import com.user.quhua.activity.UserListActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.contract.HomeMyselfContract;
import com.user.quhua.helper.ShareHelper;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.HomeMyselfPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ThirdAppUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.view_holder.CheckDetailViewHolder;
import com.xdialog.ConfirmDialogBuilder;

public class HomeMyselfFragment extends BaseFragment<HomeMyselfPresenter> implements HomeMyselfContract.HomeMyselfView {

    @Override
    public int layoutId() {
        return R.layout.fragment_home_myself;
    }

    /**
     * Null until showCheckInDetail first runs. showCheckInFinished only updates it when it is
     * non-null.
     */
    private CheckDetailViewHolder checkDetailViewHolder;

    @BindView(R.id.btnCheckIn)
    View mBtnCheckIn;
    @BindView(R.id.btnGoLogin)
    ImageView mBtnGoLogin;

    @BindView(R.id.btnMyWeiXin)
    View mBtnMyWeiXin;
    @BindView(R.id.btnWorks)
    View mBtnWorks;
    @BindView(R.id.imgAuthor)
    ImageView mImgAuthor;
    @BindView(R.id.imgCheckIn)
    ImageView mImgCheckIn;
    @BindView(R.id.imgCheckInGirl)
    ImageView mImgCheckInGirl;
    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.imgMember)
    ImageView mImgMember;
    @BindView(R.id.imgSelfBanner)
    ImageView mImgSelfBanner;
    @BindView(R.id.waveHeader)
    MultiWaveHeader mMultiWaveHeader;
    @BindView(R.id.tvCoinNum)
    TextView mTvCoinNum;
    @BindView(R.id.tvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.tvIntegralNum)
    TextView mTvIntegralNum;
    @BindView(R.id.tvNickname)
    TextView mTvNickname;
    @BindView(R.id.tvPost)
    TextView mTvPost;
    @BindView(R.id.tvPraisesNum)
    TextView mTvPraisesNum;
    @BindView(R.id.tvUserID)
    TextView mTvUserID;
    @BindView(R.id.tvWorksNum)
    TextView mTvWorksNum;
    @BindView(R.id.viewHasMsg)
    View mViewHasMsg;
    @BindView(R.id.tvAutograph)
    TextView tvAutograph;
    @BindView(R.id.btnTask)
    TextView tvTask;

    @BindView(R.id.tipButtonBarMyMsg)
    View tipButtonBarMyMsg;

    private void copyWeixinAccount() {
        // This copies the wx_gzh string to the clipboard, then shows a confirm dialog whose button
        // calls ThirdAppUtil.openWeChat and closes the dialog.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(getString(R.string.wx_gzh));
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(getActivity());
        builder.setMessage(getString(R.string.copy_wx_gzh_success)).setOnConfirmListener(dialog -> {
                    ThirdAppUtil.openWeChat(getActivity());
                    dialog.dismiss();
                }
        ).show();
    }


    /**
     * With no stored user, this shows placeholder head, name and ID text and the go-login icon.
     * With a user, it shows their avatar, nickname and ID; the icon is left for showSelfCenter to
     * set from the VIP level. Because it runs on every onResume, returning from the login or edit
     * screens shows fresh values.
     */
    private void refreshUserInfo() {
        UserEntity userEntity = SPUtil.getUser();
        if (userEntity == null) {
            mImgHead.setImageResource(R.mipmap.default_head);
            mTvNickname.setText(R.string.welcome);
            mBtnGoLogin.setImageResource(R.mipmap.ic_go_login);
            mTvUserID.setText(R.string.you_no_login);
        } else {
            PicLoad.loadAvatar(getActivity(), userEntity.getThumb(), mImgHead);
            mTvNickname.setText(userEntity.getNickname());
            // The ID is formatted with a full-width colon, so idnumber 12345 shows as "ID：12345".
            mTvUserID.setText(String.format("ID：%s", userEntity.getIdnumber()));
        }

    }

    private SelfCenterEntity selfCenter;

    /**
     * The record counts as empty when it has not loaded or has id 0. Actions that need the user's
     * id then return without doing anything.
     */
    private boolean isSelfCenterEmpty() {
        if (selfCenter == null || selfCenter.getId() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void displaySignAvailable() {
        // Sets the tab's check-in dot to true. showCheckInFinished sets it to false.
        MainActivity.updateCheckRed(getContext(),true);
        mImgCheckInGirl.setImageResource(R.mipmap.bg_check_in);
        mImgCheckIn.setImageResource(R.drawable.ic_check_in_start);
    }

    /**
     * Callers from outside can use this without checks: it does nothing before the presenter is
     * set or while the fragment is hidden.
     */
    public void reloadSelfCenter() {
        if (presenter != null && !isHidden()) {
            presenter.loadSelfCenter();
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mMultiWaveHeader.setWaves("70,25,1.4,1.4,-26\n100,5,1.4,1.2,15\n420,0,1.15,1,-10");
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadSelfCenter();
    }

    @OnClick({R.id.tvUserID, R.id.tvNickname, R.id.btnGoLogin, R.id.vipBuy,
            R.id.imgHead, R.id.btnCoin, R.id.btnIntegral, R.id.btnWorks,
            R.id.btnPost, R.id.btnMySina, R.id.btnMyWeiXin, R.id.btnShare,
            R.id.btnSet, R.id.btnMyMsg, R.id.btnMyWallet, R.id.btnMyFollow,
            R.id.btnLiShi, R.id.btnMyComments, R.id.btnCheckIn, R.id.btnPraises,
            R.id.btnFans, R.id.btnGoHome, R.id.btnTask, R.id.btnGoAppStore})
    public void onViewClicked(View view) {
        // A user who is not logged in is sent to LoginActivity for every id listed here. vipBuy,
        // btnGoLogin, btnSet, btnShare, btnMyWeiXin, btnMySina, btnTask and btnGoAppStore skip
        // this check.
        if (view.getId() == R.id.btnCoin
                || view.getId() == R.id.btnIntegral
                // 我的帖子
                || view.getId() == R.id.btnPost
                || view.getId() == R.id.btnWorks
                || view.getId() == R.id.imgHead
                || view.getId() == R.id.tvNickname
                || view.getId() == R.id.btnMyMsg
                || view.getId() == R.id.btnMyWallet
                || view.getId() == R.id.btnMyFollow
                // 浏览记录
                || view.getId() == R.id.btnLiShi
                || view.getId() == R.id.btnMyComments
                || view.getId() == R.id.tvUserID
                // 签到数据
                || view.getId() == R.id.btnCheckIn
                // 被点赞，粉丝
                || view.getId() == R.id.btnPraises
                || view.getId() == R.id.btnFans
                // 个人主页
                || view.getId() == R.id.btnGoHome) {
            if (!App.isLogin()) {
                LoginActivity.start(getActivity());
                return;
            }
        }
        // Ids that share a target are grouped: head, nickname and user ID all open the profile
        // editor, and btnMyWallet falls through to btnCoin's wallet screen.
        switch (view.getId()) {
            case R.id.btnWorks:
                OwnWorksActivity.launch(getActivity());
                break;
            case R.id.imgHead:
            case R.id.tvNickname:
            case R.id.tvUserID:
                EditUserInfoActivity.start(getActivity());
                break;
            case R.id.btnGoHome:
                // This needs the loaded record's id; until it arrives, the tap is ignored.
                if (isSelfCenterEmpty()) {
                    return;
                }
                UserHomeActivity.launch(getActivity(), selfCenter.getId());
                break;
            // Despite the id's name, this opens the same VIP purchase screen as vipBuy.
            case R.id.btnGoLogin:
                PurchaseVipActivity.launch(getActivity());
                break;
            case R.id.btnMyWallet:
            // 查看余额
            case R.id.btnCoin:
                WalletActivity.launch(getActivity());
                break;
            case R.id.btnIntegral:
                ToastUtil.getInstance().show("敬请期待");
                break;
            // 公众号
            case R.id.btnMyWeiXin:
                copyWeixinAccount();
                break;
            case R.id.vipBuy:
                PurchaseVipActivity.launch(getActivity());
                break;
            // 我的帖子
            case R.id.btnPost:
                MyArticleActivity.launch(getActivity());
                break;
            case R.id.btnMyFollow:
                if (isSelfCenterEmpty()) {
                    return;
                }
                FollowedActivity.start(getActivity(), selfCenter.getId());
                break;
            case R.id.btnMyMsg:
                MessageActivity.launch(getActivity());
                break;
            case R.id.btnLiShi:
                BookshelfActivity.start(getActivity());
                break;
            case R.id.btnMyComments:
                MyCommentActivity.launch(getActivity());
                break;
            case R.id.btnSet:
                SetActivity.start(getActivity());
                break;
            // 签到
            case R.id.btnCheckIn:
                // The fragment does no check-in work itself. It only forwards the tap to the
                // host's listener, and with no listener set the tap does nothing.
                if (checkInListener != null)
                    checkInListener.onClick();
                break;
            case R.id.btnTask:
                ToastUtil.getInstance().show("敬请期待!");
                break;
            case R.id.btnShare:
                // The cast requires the hosting activity to be a BaseActivity.
                ShareHelper.share((BaseActivity) getActivity());
                break;
            case R.id.btnGoAppStore:
                SetActivity.openDetailOnSoftShop(getActivity());
                break;
            case R.id.btnPraises:
                if (isSelfCenterEmpty()) {
                    return;
                }
                showPraiseDialog();
                break;
            case R.id.btnFans:
                if (isSelfCenterEmpty()) {
                    return;
                }
                UserListActivity.launch(getActivity(), UserListContract.Type.FANS, selfCenter.getId());
                break;
            case R.id.btnMySina:
                // This opens a fixed external profile link through openUrl.
                openUrl("https://m.weibo.cn/u/0000000000?jumpfrom=weibocom");
                break;
        }
    }

    /**
     * An empty URL returns early. Any exception from starting the view intent, such as no app
     * handling the link, is caught and printed instead of crashing.
     */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示个人中心
    @Override
    public void showSelfCenter(SelfCenterEntity selfCenter) {
        // The stored record is what isSelfCenterEmpty and the id-based actions read. The user id
        // and signature are also pushed into App for use elsewhere.
        this.selfCenter = selfCenter;

        App.getInstance().setUserId(selfCenter.getId());
        mBtnWorks.setVisibility(selfCenter.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        mImgAuthor.setVisibility(selfCenter.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        // Only an isVip value above 1 counts as VIP, so 0 and 1 both show the normal icons.
        mImgMember.setImageResource(selfCenter.getIsVip() > 1 ? R.mipmap.ic_members_vip : R.mipmap.ic_members_normal);
        mBtnGoLogin.setImageResource(selfCenter.getIsVip() > 1 ? R.mipmap.user_type_vip : R.mipmap.user_type_ordinary);

        mTvFansNum.setText(String.valueOf(selfCenter.getFansNum()));
        mTvPraisesNum.setText(String.valueOf(selfCenter.getPraiseNum()));
        mTvCoinNum.setText(String.valueOf(selfCenter.getXcoin()));
        mTvIntegralNum.setText(String.valueOf(selfCenter.getIntegral()));
        mTvWorksNum.setText(String.valueOf(selfCenter.getWorks()));
        mTvPost.setText(String.valueOf(selfCenter.getArticleNum()));
        // An empty signature shows a placeholder string in the view but is stored in App as "".
        tvAutograph.setText(TextUtils.isEmpty(selfCenter.getSign()) ? getString(R.string.user_sign) : selfCenter.getSign());
        App.getInstance().setSign(TextUtils.isEmpty(selfCenter.getSign()) ? "" : selfCenter.getSign());

        if (selfCenter.getHaveMsg() > 0) {
            // The main tab's message dot and this page's dot both follow haveMsg > 0.
            MainActivity.updateMsgRed(getContext(),true);
        } else {
            MainActivity.updateMsgRed(getContext(),false);
        }
        mViewHasMsg.setVisibility(selfCenter.getHaveMsg() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCheckInFinished(boolean nextDayFreeRead) {
        // This is the finished counterpart of displaySignAvailable: it clears the tab dot and
        // switches to the checked-in images.
        MainActivity.updateCheckRed(getContext(),false);
        mImgCheckInGirl.setImageResource(R.mipmap.bg_checked_in);
        mImgCheckIn.setImageResource(R.drawable.ic_check_in_finish);

        // 签到弹窗如果打开就更新
        if (checkDetailViewHolder != null)
            checkDetailViewHolder.updateCheckIn(nextDayFreeRead);
    }

    @Override
    public void showPraiseDialog() {
        // This reads the stored user's nickname and the loaded praise count, so both must exist.
        // The btnPraises path meets this through its login and isSelfCenterEmpty checks. With
        // nickname abc and 12 praises, the text reads "abc"共获得 12 个赞.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_praise);
        ((TextView) dialog.findViewById(R.id.content)).setText(String.format("\"%s\"共获得 %s 个赞", SPUtil.getUser().getNickname(), selfCenter.getPraiseNum()));
        dialog.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    // 签到详情
    @Override
    public void showCheckInDetail(SignEntity signDetail) {

        // Each call replaces the stored holder, and later check-in results update that one. Its
        // click calls the presenter's checkIn.
        checkDetailViewHolder = new CheckDetailViewHolder(getActivity(), signDetail, v -> {
            presenter.checkIn();
        });
        // The holder gets the same updateCheckIn call that showCheckInFinished makes, with false,
        // before it is shown.
        checkDetailViewHolder.updateCheckIn(false);
        CheckDetailViewHolder.Companion.show(getActivity(), checkDetailViewHolder);

    }

    /**
     * Set by the host. onViewClicked calls it for btnCheckIn only after the login check passes.
     */
    private CheckInListener checkInListener;

    public void setCheckInListener(CheckInListener checkInListener) {
        this.checkInListener = checkInListener;
    }

    public interface CheckInListener {
        void onClick();
    }
}
