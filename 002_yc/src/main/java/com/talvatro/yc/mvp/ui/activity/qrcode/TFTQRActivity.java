/*
 * Shows a riding QR code for a logged-in, real-name-verified user and keeps it current. On each
 * resume it re-reads the stored user and asks the presenter for account info; a successful load
 * leads to requestQrCode. requestQrCode fetches an online code with a 31-second limit when the
 * network is connected and an offline code otherwise, and the offline code is also the fallback
 * after a timeout or a failure while offline. Presenter callbacks drive the shared refresh
 * controls, the loading view and a 30-second countdown through showRefreshState and showQrResult.
 * A failure caused by unfinished trips opens a payment flow, and a successful payment reloads the
 * account. The window is forced to full brightness and marked secure, and a wake lock is held from
 * onResume to onPause.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.zxing.WriterException;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.PayChannelUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TftQrCode;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.mvp.contract.TrafficQRContract;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.entity.QRData;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.presenter.TrafficQRPresenterExtPersonal;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.RefreshFailDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.UnfinishedOrderDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 乘车二维码页面
 */
@Route(path = "/Tft/TFTQR")
public class TFTQRActivity extends BaseActivity<TrafficQRPresenterExtPersonal> implements
    TrafficQRContract.TftView {

  @BindView(R.id.iv_qr_view)
  ImageView mQrImgView;
  @BindView(R.id.common_toolbar)
  CommonToolbar mCommonToolbar;
  @BindView(R.id.tv_qr_recharge)
  TextView mTvQrRecharge;
  @BindView(R.id.tv_qr_pay_channel_info)
  TextView mTvQrPayChannelInfo;
  @BindView(R.id.tv_qr_view_refresh)
  TextView mTvQrRefresh;

  @BindView(R.id.rl_qr_loading)
  RelativeLayout rlQrLoadView;
  @BindView(R.id.iv_qr_view_refresh)
  ImageView ivQrViewRefresh;
  @BindView(R.id.tv_tip_get_qrcode_fail)
  TextView tvTipGetQrcodeFail;
  @BindView(R.id.rl_qr_img_super_view)
  RelativeLayout rlQrImgSuperView;
  @BindView(R.id.ll_tft_traffic_qr_view)
  LinearLayout llTftQrView;
  @BindView(R.id.ll_need_realname_auth)
  LinearLayout llNeedRealnameAuth;
  @BindView(R.id.ll_need_recharge)
  LinearLayout llNeedRecharge;

  @BindView(R.id.tv_tip_balance_insufficient)
  TextView tvTipBalanceInsufficient;

  private User user;
  /**
   * 刷新图标的旋转动画
   */
  Animation refreshAnimation;
  /**
   * Passed to mPresenter.startQrRefresh on every online request; 31000 ms is 31 seconds.
   */
  private long qrRequestTimeout = 31000;
  /**
   * 二维码获取方式：stateRefresh 离线码，stateOnline 线上码
   */
  private int stateRefresh = 1;
  /**
   * The state decides the refresh UI. stateOnline swaps the QR image for the loading view, and a
   * successful result re-enables the buttons 2 s later. stateRefresh keeps the old image visible,
   * and a successful result re-enables the buttons at once and starts the countdown.
   */
  private int stateOnline = 2;
  /**
   * 屏幕常亮时间10分钟
   */
  private long wakeLockTimeout = 1000 * 60 * 10;

  private PowerManager powerManager;

  private PowerManager.WakeLock wakeLock;

  private Disposable countdownDisposable;

  private PayChannelUtils payChannelUtils;

  /**
   * Stays 0 until onAccountFailed copies the failed response's status here. The tv_qr_recharge
   * click forwards it to the recharge page as the "accountStatus" extra.
   */
  private int accountStatus = 0;

  @Override
  public int initView(Bundle savedInstanceState) {
    // Brightness and FLAG_SECURE are set on the window before the layout id is returned.
    // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
    setMaxScreenBrightness();
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    return R.layout.activity_tft_traffic_qr;
  }

  /**
   * 设置最大亮度
   */
  private void setMaxScreenBrightness() {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
    getWindow().setAttributes(lp);
  }

  /**
   * 初始化防止屏幕息屏
   */
  private void initWakeLock() {
    powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
    // onResume and onPause call acquire and release on wakeLock, so this must have run before
    // either of them.
    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initWakeLock();
    refreshAnimation = AnimationUtils.loadAnimation(this,
        R.anim.refresh_infinite_rotate);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerRechargeSuccessComponent.builder().appComponent(appComponent)
        .activityModule2(new ActivityModule2(this))
        .build().inject(this);
  }


  /**
   * Each case either builds a Postcard and breaks to the shared navigation() call at the end, or
   * returns early. Taps on the QR image or the refresh text request a new code instead of
   * navigating. Only tv_qr_recharge passes accountStatus; bt_recharge opens the same page without
   * it.
   */
  @OnClick({R.id.tv_qr_recharge, R.id.iv_qr_view, R.id.tv_qr_view_refresh,
      R.id.toolbar_more, R.id.tv_open_lines, R.id.tv_qr_record, R.id.bt_realname_auth,
      R.id.bt_recharge})
  public void click(View view) {

    Postcard postcard;
    switch (view.getId()) {
      // 充值
      case R.id.tv_qr_recharge:
        postcard = ARouter.getInstance().build("/Tft/AccountRecharge")
            .withInt("accountStatus", accountStatus);
        break;
      // 二维码刷新
      case R.id.iv_qr_view:
      case R.id.tv_qr_view_refresh:
        requestQrCode();
        return;
      // 乘车记录
      case R.id.tv_qr_record:
        postcard = ARouter.getInstance().build("/Tft/TFTQRJourney");
        break;
      // 常见问题帮助
      case R.id.toolbar_more:
        postcard = ARouter.getInstance().build("/Tft/Web")
            .withString("web_view_url",
                com.talvatro.yc.app.GlobalConfiguration.baseUrl() + "app/viewModel/qrHelp");
        break;
      // 开通路线
      case R.id.tv_open_lines:
        postcard = ARouter.getInstance().build("/Tft/openLines");
        break;
      // 实名认证
      case R.id.bt_realname_auth:
        postcard = ARouter.getInstance().build("/Tft/RealNameAuth");
        break;
      case R.id.bt_recharge:
        postcard = ARouter.getInstance().build("/Tft/AccountRecharge");
        break;
      default:
        Logger.d("default:" + view.getId());
        return;
    }
    postcard.navigation();
  }


  /**
   * 显示加载状态：禁用刷新按钮并开始旋转动画，线上码时显示加载视图
   */
  private void showRefreshState(int state) {
    // Both refresh triggers stay disabled until showQrResult or resetRefreshButton enables them
    // again. Without this, repeated taps could start another request while one is loading.
    ivQrViewRefresh.startAnimation(refreshAnimation);
    mQrImgView.setEnabled(false);
    mTvQrRefresh.setEnabled(false);
    mTvQrRefresh.setTextColor(getResources().getColor(R.color.text_black_1));

    if (state == stateOnline) {
      rlQrImgSuperView.setVisibility(View.GONE);
      rlQrLoadView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示二维码获取结果
   */
  private void showQrResult(int state, boolean success) {
    // A result can arrive after the activity has started finishing; returning here avoids updating
    // its views.
    if (isFinishing()) {
      return;
    }

    if (ivQrViewRefresh != null) {
      ivQrViewRefresh.clearAnimation();
    }
    rlQrImgSuperView.setVisibility(View.VISIBLE);
    rlQrLoadView.setVisibility(View.GONE);
    tvTipGetQrcodeFail.setVisibility(success ? View.GONE : View.VISIBLE);

    // On failure the fail image is shown and the buttons are re-enabled. The countdown is also
    // cancelled, so an earlier offline code cannot reach its expiry dialog on top of the failure.
    if (!success) {
      mQrImgView.setImageResource(R.drawable.icon_load_qr_fail_img);
      resetRefreshButton();
      cancelCountdown();
    } else {
      // For an online success the idle text is cleared and any countdown is stopped, since online
      // codes get no countdown here. The buttons stay disabled until scheduleRefreshReset
      // re-enables them after 2 s. For an offline success the buttons are enabled now and the
      // 30-second countdown starts.
      if (state == stateOnline) {
        ivQrViewRefresh.setImageResource(R.drawable.icon_click_qr_refresh_done);
        mTvQrRefresh.setText("");
        cancelCountdown();
        scheduleRefreshReset();
      } else if (state == stateRefresh) {
        mTvQrRefresh.setEnabled(true);
        mQrImgView.setEnabled(true);
        resetRefreshButton();
        startCountdown();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Acquired on every resume and released in onPause, so the two calls stay paired.
    wakeLock.acquire(wakeLockTimeout);
    checkRealNameLogin();
  }

  private void checkRealNameLogin() {
    // The user is read again on each resume, so a login or verification finished on another page
    // is picked up on return. With no user, the login page opens and this page finishes. An
    // unverified user sees the verification panel instead of the QR panel, but the account info is
    // still loaded.
    user = UserManager.getInstance().getUser(this);
    if (user != null) {
      if (!user.hasRealNameComplected()) {
        llNeedRealnameAuth.setVisibility(View.VISIBLE);
        llTftQrView.setVisibility(View.GONE);
      }
      mPresenter.loadAccountInfo();
    } else {
      // 未登录，跳转登录页面
      ARouter.getInstance()
          .build("/Tft/newLogin")
          .navigation();
      finish();
    }
  }

  @Override
  public void showQrPanel() {
    // Relies on user having been set by checkRealNameLogin. An unverified user gets no panel and
    // no request.
    if (user.hasRealNameComplected()) {
      llTftQrView.setVisibility(View.VISIBLE);
      requestQrCode();
    }

  }

  @Override
  public void onError2(int code, String message) {
    // The reset uses the offline-state failure. Code 1 opens the retry dialog; any other code
    // shows the server message.
    showQrResult(stateRefresh, false);
    if (code == 1) {
      showRetryDialog();
    } else {
      showMessageDialog(message);
    }
  }


  @Override
  public void onAccountLoaded(MyAccountInfo myAccountInfo) {
    // A null account skips both the balance text and the verification check and goes straight to
    // the QR request. Otherwise the balance is formatted by TFTUtils.parseAmount, and an
    // unverified user returns before the panel is shown.
    if (myAccountInfo != null) {
      mTvQrPayChannelInfo.setText(getString(R.string.qr_pay_channel_info,
          TFTUtils.parseAmount(myAccountInfo.getAcountBalance())));

      //未实名认证，不展示二维码
      if (!user.hasRealNameComplected()) {
        return;
      }
      int accountBalance = myAccountInfo.getAcountBalance() / 100;
    }
    llTftQrView.setVisibility(View.VISIBLE);
    requestQrCode();
  }

  @Override
  public void onQrLoaded(QRData qrData) {
    // The recharge prompt is hidden first, on both the success and the failure path.
    llNeedRecharge.setVisibility(View.GONE);

    // Each level of the response is checked before it is used. A code is rendered and saved only
    // when the whole chain is non-null; otherwise an empty-message dialog and a failure state are
    // shown.
    if (qrData != null && qrData.getQrcodeData() != null
        && qrData.getQrcodeData().getQrcode() != null) {
      showEmptyMessage(qrData.getQrcodeData().getQrcode());
      showQrResult(stateOnline, true);
      // 保存信息
      mPresenter.saveQrData(this, qrData);

    } else {
      showMessageDialog("");
      showQrResult(stateOnline, false);
    }
  }

  /**
   * Holds the payload from the latest onQrFailed call. The status-3 retry in onPayFailed pays
   * again from this field.
   */
  QRData qrData;

  @Override
  public void onQrFailed(QRData qrData, int code, String msg) {
    // The payload is stored and the presenter timer is disposed before the failure code is
    // handled.
    this.qrData = qrData;
    mPresenter.disposeTimer();
    showQrResult(stateOnline, false);

    //账户余额不够
    if (code == 2) {
      tvTipBalanceInsufficient.setText(msg);
      llNeedRecharge.setVisibility(View.VISIBLE);
      llTftQrView.setVisibility(View.GONE);
      llNeedRealnameAuth.setVisibility(View.GONE);
      return;
    }

    // 有未完成行程
    if (code == 3) {
      // When the unpaid amount is 0, only the failure state already shown remains and no dialog
      // opens.
      if (qrData.getUnfinishAmount() > 0) {
        tvTipGetQrcodeFail.setVisibility(View.VISIBLE);
        mQrImgView.setImageResource(R.drawable.icon_load_qr_fail_img);
        // The amount is divided by 100d for display; for example, 250 becomes "2.5". The dialog's
        // confirm button starts goPayment with this callback's qrData parameter.
        UnfinishedOrderDialog.newInstance("" + qrData.getUnfinishAmount() / 100d + "", "",
            "", qrData.getUnfinishNum() + "笔未支付行程订单，支付成功后才可以获取乘车二维码")
            .setListener(new UnfinishedOrderDialog.UnfinishedOrderListener() {
              @Override
              public void onConfirm(UnfinishedOrderDialog dialog) {
                goPayment(qrData);
                dialog.dismiss();
              }

              @Override
              public void onCancel(UnfinishedOrderDialog dialog) {
                dialog.dismiss();
              }
            })
            .show(getSupportFragmentManager());
      }
      return;
    }

    // 网络异常
    if (!NetworkUtils.isConnected()) {
      mPresenter.fetchOfflineQr(this);
      return;
    } else {
      showQrResult(stateOnline, false);
    }

    showMessageDialog(msg);

  }

  @Override
  public void onAccountFailed(BaseJson<MyAccountInfo> myAccountInfoBaseJson) {
    // A null response only resets the UI. Otherwise the server message is shown, the balance is
    // updated when data is present, and the status is kept in accountStatus for the recharge page.
    showQrResult(stateOnline, false);

    if (myAccountInfoBaseJson != null) {
      showMessageDialog(myAccountInfoBaseJson.getMessage());
      if (myAccountInfoBaseJson.getData() != null) {
        mTvQrPayChannelInfo.setText(getString(R.string.qr_pay_channel_info,
            TFTUtils.parseAmount(myAccountInfoBaseJson.getData().getAcountBalance())));
      }
    }
    if (myAccountInfoBaseJson != null) {
      accountStatus = myAccountInfoBaseJson.getStatus();
    }


  }

  @Override
  protected void onPause() {
    super.onPause();
    // Releases the lock acquired in onResume and disposes the presenter timer while the page is in
    // the background. onResume restarts the whole flow.
    wakeLock.release();
    mPresenter.disposeTimer();
  }

  LoadingDialog loadingDialog = null;

  @Override
  public void showLoading() {
    // Each call creates a new dialog. Only the latest one is kept, so hideLoading dismisses that
    // one.
    loadingDialog = LoadingDialog.newInstance(false);
    loadingDialog.show(getSupportFragmentManager());
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void showMessageDialog(String message) {
    MessageDialog2.newInstance("", null, message)
        .setMargin(60)
        .show(getSupportFragmentManager());
  }

  private void showRetryDialog() {
    ConfirmDialog3.newInstance("")
        .show(getSupportFragmentManager());
  }

  /**
   * 获取乘车二维码
   */
  private void requestQrCode() {
    // Any running presenter timer is disposed first. The outcome then arrives through the
    // onQrLoaded, onQrFailed, onOnlineQrTimeout or onOfflineQrLoaded callbacks.
    mPresenter.disposeTimer();

    // 网络异常，立即获取离线码
    if (!NetworkUtils.isConnected()) {
      showRefreshState(stateRefresh);
      mPresenter.fetchOfflineQr(this);
    } else {
      // 网络正常，同时发起线上码请求与计时任务，当最终显示后再恢复按钮状态
      showRefreshState(stateOnline);
      mPresenter.startQrRefresh(qrRequestTimeout, this);
    }
  }

  private void scheduleRefreshReset() {
    // A one-shot 2-second timer whose result is delivered on the main thread. It is not kept in
    // countdownDisposable, so cancelCountdown and onDestroy do not stop it; the isFinishing check
    // keeps it off the views of a finishing activity.
    Observable.timer(2, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Long aLong) {
            if (isFinishing()) {
              return;
            }
            resetRefreshButton();
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Restores the idle text and icon and re-enables both triggers. After an offline success the
   * countdown started next overwrites this text with the seconds left.
   */
  private void resetRefreshButton() {
    mTvQrRefresh.setEnabled(true);
    mQrImgView.setEnabled(true);
    mTvQrRefresh.setText(getString(R.string.tv_qr_view_refresh));
    ivQrViewRefresh.setImageResource(R.drawable.icon_click_qr_refresh);
  }

  /**
   * 资源清理
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposes the countdown so its ticks or its expiry dialog cannot reach the views after
    // destroy.
    if (countdownDisposable != null) {
      countdownDisposable.dispose();
    }
  }

  private void startCountdown() {
    cancelCountdown();
    // intervalRange(0, 31, 0, 1, SECONDS) emits 0 through 30, the first one at once and then one
    // per second. The remaining seconds shown are therefore 30 down to 0, and onComplete follows
    // the last tick after about 30 s.
    Observable<Long> observerCount = Observable.intervalRange(0, 31, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread());

    Observer<Long> mObserver = new Observer<Long>() {
      @Override
      public void onSubscribe(Disposable d) {
        // The subscription is kept here so that cancelCountdown and onDestroy can stop it.
        countdownDisposable = d;
      }

      @Override
      public void onNext(Long aLong) {
        Long remainSeconds = 30 - aLong;
        onCountdownTick(remainSeconds);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {
        // On expiry the text turns red and a dialog opens; its confirm button calls requestQrCode.
        // Cancel only dismisses the dialog, leaving the expired text until the user refreshes by
        // hand.
        mTvQrRefresh.setText("已失效手动刷新");
        mTvQrRefresh.setTextColor(getResources().getColor(R.color.error_tip));
        showFailDialog();
      }
    };

    observerCount.subscribe(mObserver);
  }

  private void showFailDialog() {

    RefreshFailDialog.newInstance("", "", "")
        .setListener(new RefreshFailDialog.RefreshFailListener() {
          @Override
          public void onConfirm(RefreshFailDialog dialog) {
            requestQrCode();
            dialog.dismiss();
          }

          @Override
          public void onCancel(RefreshFailDialog dialog) {
            dialog.dismiss();
          }
        })
        .show(getSupportFragmentManager());
  }

  private void onCountdownTick(Long remainSeconds) {
    // For example, tick 5 gives 30 - 5 = 25 and the text "25".
    String curStr = remainSeconds + "";
    mTvQrRefresh.setText(curStr);
  }

  private void cancelCountdown() {
    // Disposes only a live subscription, so calling this with none running, or more than once,
    // does nothing.
    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
      countdownDisposable.dispose();
    }
  }

  @Override
  public void onOfflineQrLoaded(String qrCodeData) {
    Logger.d("获取离线码成功");
    showEmptyMessage(qrCodeData);
    showQrResult(stateRefresh, true);
  }

  @Override
  public void onOnlineQrTimeout() {
    // Disposes the presenter timer and switches to the offline state. The loading view stays up
    // until showQrResult brings back the image container.
    mPresenter.disposeTimer();
    showRefreshState(stateRefresh);
    Logger.d("获取在线码超时，去获取离线码");
    mPresenter.fetchOfflineQr(this);
  }


  private void showEmptyMessage(String message) {
    try {
      // Encodes the string as a QR bitmap through TftQrCode, sized to the image view's layout
      // width. On a WriterException the previous image stays and only a log entry is written.
      mQrImgView.setImageBitmap(TftQrCode.createQRCode(message, mQrImgView.getLayoutParams().width));
    } catch (WriterException e) {
      Logger.e(e, "生成二维码失败");
    }
  }

  private void goPayment(QRData qrData) {
    // A new PayChannelUtils is stored in the field on each call, because onPaymentSuccess and
    // onPayFailed dismiss it. onTftPay opens the password popup. The entered password goes, with
    // the order numbers and the amount, to dealUnfinishedOrder, whose result comes back as
    // onPaymentSuccess or onPayFailed.
    payChannelUtils = new PayChannelUtils();
    payChannelUtils.goPayTftPayment(this, "", (int) qrData.getUnfinishAmount(),
        mTvQrRefresh,
        new PayChannelUtils.OnDialogClickListener() {
          @Override
          public void onMultiPay(PaymentChannel paymentChannel) {

          }

          @Override
          public void onInputPwdFinished(String pwd) {
            mPresenter
                .dealUnfinishedOrder(qrData.getOnlineTNs(), pwd, qrData.getUnfinishAmount());
          }

          @Override
          public void onTftPay() {
            payChannelUtils.showPwdInputPopup();
          }
        });
  }

  @Override
  public void onPaymentSuccess(BaseJson baseJson) {
    payChannelUtils.dismiss();
    // Reloading the account goes through onAccountLoaded again, which requests a fresh QR code.
    mPresenter.loadAccountInfo();
  }

  @Override
  public void onPayFailed(BaseJson baseJson) {
    int status = baseJson.getStatus();
    // Statuses 1 and 2 show the password-error dialog. Status 3 closes the payment and offers a
    // retry whose right button pays again from the stored qrData field. Any other status shows the
    // server message.
    if (status == 1 || status == 2) {
      payChannelUtils.showPwdErrorDialog(this, baseJson);
    } else if (status == 3) {
      payChannelUtils.dismiss();
      ConfirmDialog3
          .newInstance("", "",
              baseJson.getMessage())
          .setListener(new ConfirmDialog3.ConfirmDialogListener() {
            @Override
            public void onLeftClick(ConfirmDialog3 dialog) {
              dialog.dismiss();
            }

            @Override
            public void onRightClick(ConfirmDialog3 dialog) {
              dialog.dismiss();
              goPayment(qrData);
            }
          })
          .show(getSupportFragmentManager());
    } else {
      showMessageDialog(baseJson.getMessage());
    }
  }


}
