/*
 * Connects a HomeMyselfFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id in the given root and stores it in the fragment's matching
 * field, cast to the needed type unless the field is a plain View. For clickable views it also
 * installs a debouncing listener that forwards the clicked view to the fragment's onViewClicked.
 * Every view that gets a listener is also kept in a private field here, so that unbind can remove
 * the listener. unbind may run only once: it clears the fragment's fields, detaches every listener
 * and drops the kept views.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.wave.MultiWaveHeader;
import com.user.quhua.R;

/**
 * One instance per bound fragment; target stays non-null from construction until unbind.
 */
public class HomeMyselfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private HomeMyselfFragment target;

  /**
   * These kept views exist only so unbind can detach their click listeners; for the views wired
   * from vipBuy onward, they are the only references held here, since the fragment has no matching
   * field.
   */
  private View viewBtnGoLogin;

  private View viewImgHead;

  private View viewTvNickname;

  private View viewTvUserID;

  private View viewBtnWorks;

  private View viewBtnTask;

  private View viewBtnMyWeiXin;

  private View viewBtnCheckIn;

  private View viewVipBuy;

  private View viewBtnCoin;

  private View viewBtnIntegral;

  private View viewBtnPost;

  private View viewBtnMySina;

  private View viewBtnShare;

  private View viewBtnSet;

  private View viewBtnMyMsg;

  private View viewBtnMyWallet;

  private View viewBtnMyFollow;

  private View viewBtnLiShi;

  private View viewBtnMyComments;

  private View viewBtnPraises;

  private View viewBtnFans;

  private View viewBtnGoHome;

  private View viewBtnGoAppStore;

  /**
   * Must run on the UI thread after the layout in source is inflated. Each lookup throws
   * IllegalStateException, quoting its description string, if the id is absent or the view has the
   * wrong type. A layout missing any of these ids therefore fails here rather than later at a null
   * field.
   */
  @UiThread
  public HomeMyselfFragment_ViewBinding(final HomeMyselfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView: one lookup serves both the ImageView field and the click
    // listener, so the view is found once and reused for both.
    view = Utils.findRequiredView(source, R.id.btnGoLogin, "field 'mBtnGoLogin' and method 'onViewClicked'");
    target.mBtnGoLogin = Utils.castView(view, R.id.btnGoLogin, "field 'mBtnGoLogin'", ImageView.class);
    viewBtnGoLogin = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for its posted reset. A fast double tap therefore reaches onViewClicked once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to the same onViewClicked; the clicked view
        // is the only information the handler receives about which control fired.
        target.onViewClicked(clicked);
      }
    });
    // The head image, and the nickname and user ID texts that follow, are each both displayed and
    // clickable, so each goes through the same lookup, cast, keep and listen sequence.
    view = Utils.findRequiredView(source, R.id.imgHead, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
    viewTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserID, "field 'mTvUserID' and method 'onViewClicked'");
    target.mTvUserID = Utils.castView(view, R.id.tvUserID, "field 'mTvUserID'", TextView.class);
    viewTvUserID = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines lookup and cast; they get no
    // listener and no kept reference.
    target.mImgSelfBanner = Utils.findRequiredViewAsType(source, R.id.imgSelfBanner, "field 'mImgSelfBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnWorks, "field 'mBtnWorks' and method 'onViewClicked'");
    // The field is a plain View, so no cast is needed; the lookup alone still throws if btnWorks
    // is missing.
    target.mBtnWorks = view;
    viewBtnWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The count texts below are only displayed, never clicked; btnCoin, btnFans and btnPraises,
    // wired further down, are separate views from these texts.
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'mTvCoinNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'mTvFansNum'", TextView.class);
    target.mTvPraisesNum = Utils.findRequiredViewAsType(source, R.id.tvPraisesNum, "field 'mTvPraisesNum'", TextView.class);
    target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tvIntegralNum, "field 'mTvIntegralNum'", TextView.class);
    target.mTvWorksNum = Utils.findRequiredViewAsType(source, R.id.tvWorksNum, "field 'mTvWorksNum'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'mTvPost'", TextView.class);
    // The id btnTask is stored in a field named tvTask and cast to TextView; the description names
    // the field, so a failure message points at tvTask.
    view = Utils.findRequiredView(source, R.id.btnTask, "field 'tvTask' and method 'onViewClicked'");
    target.tvTask = Utils.castView(view, R.id.btnTask, "field 'tvTask'", TextView.class);
    viewBtnTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Stored uncast as a View, like tipButtonBarMyMsg below.
    target.mViewHasMsg = Utils.findRequiredView(source, R.id.viewHasMsg, "field 'mViewHasMsg'");
    target.mImgMember = Utils.findRequiredViewAsType(source, R.id.imgMember, "field 'mImgMember'", ImageView.class);
    target.mImgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'mImgAuthor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMyWeiXin, "field 'mBtnMyWeiXin' and method 'onViewClicked'");
    target.mBtnMyWeiXin = view;
    viewBtnMyWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast check also applies to library view types: a layout whose waveHeader is not a
    // MultiWaveHeader fails at this line.
    target.mMultiWaveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'mMultiWaveHeader'", MultiWaveHeader.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tvAutograph, "field 'tvAutograph'", TextView.class);
    target.tipButtonBarMyMsg = Utils.findRequiredView(source, R.id.tipButtonBarMyMsg, "field 'tipButtonBarMyMsg'");
    // The check-in view is stored uncast and is clickable; its two images below are display-only.
    view = Utils.findRequiredView(source, R.id.btnCheckIn, "field 'mBtnCheckIn' and method 'onViewClicked'");
    target.mBtnCheckIn = view;
    viewBtnCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mImgCheckIn = Utils.findRequiredViewAsType(source, R.id.imgCheckIn, "field 'mImgCheckIn'", ImageView.class);
    target.mImgCheckInGirl = Utils.findRequiredViewAsType(source, R.id.imgCheckInGirl, "field 'mImgCheckInGirl'", ImageView.class);
    // From here on the description mentions only the method: these views are wired for clicks but
    // never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.vipBuy, "method 'onViewClicked'");
    viewVipBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCoin, "method 'onViewClicked'");
    viewBtnCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIntegral, "method 'onViewClicked'");
    viewBtnIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPost, "method 'onViewClicked'");
    viewBtnPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMySina, "method 'onViewClicked'");
    viewBtnMySina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSet, "method 'onViewClicked'");
    viewBtnSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyMsg, "method 'onViewClicked'");
    viewBtnMyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyWallet, "method 'onViewClicked'");
    viewBtnMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyFollow, "method 'onViewClicked'");
    viewBtnMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLiShi, "method 'onViewClicked'");
    viewBtnLiShi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyComments, "method 'onViewClicked'");
    viewBtnMyComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPraises, "method 'onViewClicked'");
    viewBtnPraises = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFans, "method 'onViewClicked'");
    viewBtnFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoHome, "method 'onViewClicked'");
    viewBtnGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoAppStore, "method 'onViewClicked'");
    viewBtnGoAppStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field, so the remaining lines can still null its
   * members.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMyselfFragment target = this.target;
    // Calling unbind a second time throws here instead of failing later on kept views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references views of a layout that is being
    // discarded; fragment code that reads these fields after unbind sees null.
    target.mBtnGoLogin = null;
    target.mImgHead = null;
    target.mTvNickname = null;
    target.mTvUserID = null;
    target.mImgSelfBanner = null;
    target.mBtnWorks = null;
    target.mTvCoinNum = null;
    target.mTvFansNum = null;
    target.mTvPraisesNum = null;
    target.mTvIntegralNum = null;
    target.mTvWorksNum = null;
    target.mTvPost = null;
    target.tvTask = null;
    target.mViewHasMsg = null;
    target.mImgMember = null;
    target.mImgAuthor = null;
    target.mBtnMyWeiXin = null;
    target.mMultiWaveHeader = null;
    target.tvAutograph = null;
    target.tipButtonBarMyMsg = null;
    target.mBtnCheckIn = null;
    target.mImgCheckIn = null;
    target.mImgCheckInGirl = null;

    // Each listener captures target, so it is detached before the kept reference is dropped;
    // otherwise the views would keep the fragment reachable through their listeners.
    viewBtnGoLogin.setOnClickListener(null);
    viewBtnGoLogin = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvNickname.setOnClickListener(null);
    viewTvNickname = null;
    viewTvUserID.setOnClickListener(null);
    viewTvUserID = null;
    viewBtnWorks.setOnClickListener(null);
    viewBtnWorks = null;
    viewBtnTask.setOnClickListener(null);
    viewBtnTask = null;
    viewBtnMyWeiXin.setOnClickListener(null);
    viewBtnMyWeiXin = null;
    viewBtnCheckIn.setOnClickListener(null);
    viewBtnCheckIn = null;
    viewVipBuy.setOnClickListener(null);
    viewVipBuy = null;
    viewBtnCoin.setOnClickListener(null);
    viewBtnCoin = null;
    viewBtnIntegral.setOnClickListener(null);
    viewBtnIntegral = null;
    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
    viewBtnMySina.setOnClickListener(null);
    viewBtnMySina = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnSet.setOnClickListener(null);
    viewBtnSet = null;
    viewBtnMyMsg.setOnClickListener(null);
    viewBtnMyMsg = null;
    viewBtnMyWallet.setOnClickListener(null);
    viewBtnMyWallet = null;
    viewBtnMyFollow.setOnClickListener(null);
    viewBtnMyFollow = null;
    viewBtnLiShi.setOnClickListener(null);
    viewBtnLiShi = null;
    viewBtnMyComments.setOnClickListener(null);
    viewBtnMyComments = null;
    viewBtnPraises.setOnClickListener(null);
    viewBtnPraises = null;
    viewBtnFans.setOnClickListener(null);
    viewBtnFans = null;
    viewBtnGoHome.setOnClickListener(null);
    viewBtnGoHome = null;
    // The last listener is removed; after this the binding holds no views and no fragment.
    viewBtnGoAppStore.setOnClickListener(null);
    viewBtnGoAppStore = null;
  }
}
