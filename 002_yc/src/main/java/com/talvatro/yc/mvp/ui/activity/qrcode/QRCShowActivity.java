/*
 * Shows the user's QR payment code and balance, switching among exclusive panels (code, apply
 * form, applying, insufficient balance, load failure) as the presenter reports through the
 * QRCContract.QRCView callbacks. Each onResume asks for a fresh code, and every successful load
 * arms a 10-second RxJava timer that loads again. The code therefore refreshes in a loop until
 * onStop, a failure or an insufficient balance cancels it. The stopped flag and timerDisposable
 * are the state shared by lifecycle methods, callbacks and the timer. The window runs at full
 * brightness with FLAG_SECURE.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent2;
import com.talvatro.yc.di.module.QRCActivityModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.QRCPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.DialogUtils;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * {@link #onStop} 关闭屏幕,返回退到后台时会停止倒计时.
 * {@link #onResume} 返回到界面，刷新二维码数据.
 */
@Route(path = "/Tft/ycQRCode")
public class QRCShowActivity extends BaseActivity<QRCPresenter>
    implements QRCContract.QRCView {

  @BindView(R.id.tv_yc_qr_code_balance)
  TextView mTvQRCAccountBalance;
  @BindView(R.id.iv_yc_qr_code)
  ImageView mIvQR;
  @BindView(R.id.fab)
  FabSpeedDial fabSpeedDial;
  @BindView(R.id.ll_qr_nonactivated)
  LinearLayout mLlQrNonactivated;
  @BindView(R.id.tv_show_qrc_agree_protocol)
  TextView mTvAgree;
  @BindView(R.id.ll_qr_code_applying)
  LinearLayout mLlQrCodeApplying;
  @BindView(R.id.tv_qr_code_applying_code)
  TextView mTvApplyingTips;
  @BindView(R.id.ll_qr_balance_insufficient)
  LinearLayout mLlQrBalanceInsufficient;
  @BindView(R.id.ll_qr_code_show)
  LinearLayout mLlQrCodeShow;
  @BindView(R.id.ll_qr_code_apply)
  LinearLayout mLlQrCodeApply;
  @BindView(R.id.tv_show_qrc_apply_account)
  TextView mTvApplyAccount;
  @BindView(R.id.tv_show_qrc_recharge)
  TextView mTvRecharge;
  @BindView(R.id.ll_qr_show_balance)
  LinearLayout mLlQrShowBalance;
  @BindView(R.id.ll_qr_code_fail)
  LinearLayout mLlQrGetDataFail;

  /**
   * Holds the pending refresh timer. scheduleRefresh disposes any previous timer before arming a
   * new one, so at most one refresh is waiting.
   */
  Disposable timerDisposable;

  private PowerManager.WakeLock wakeLock = null;

  /**
   * True from onStop until the next onResume. onQrCodeLoaded checks it, so a load that finishes
   * after the screen is hidden does not arm a new timer.
   */
  private boolean stopped = false;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_yc_qr_code;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerActivityComponent2.builder().appComponent(appComponent)
        .qRCActivityModule(new QRCActivityModule(this))
        .build()
        .inject(this);
  }

  protected boolean n() {
    return true;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setMaxBrightness();
    // FLAG_SECURE makes the system treat the window content as secure, so it is excluded from
    // screenshots and from non-secure displays.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);
  }

  private void setMaxBrightness() {
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // 1.0f is the maximum value for this window's brightness override; it changes only this
    // window, not the system brightness setting.
    layoutParams.screenBrightness = 1.0f;
    getWindow().setAttributes(layoutParams);
  }

  @Override
  public void onQrCodeLoaded(Bitmap bitmap, int balance) {
    showQrCode();
    mIvQR.setImageBitmap(bitmap);
    showBalance(balance);
    // Example: onResume at 0 s starts a load that succeeds at 1 s, and the timer fires at 11 s and
    // loads again. If onStop comes at 5 s, the timer is disposed, and a load still finishing
    // afterwards sees stopped and does not rearm.
    if (!stopped) scheduleRefresh();
  }

  @Override
  public void onLoadFailed(String message) {
    // A failure ends the refresh loop until a later load succeeds, such as one from onResume or
    // from a tap on the notice or balance area.
    cancelRefresh();
    showDataFailed();
    showMessage(message);
  }

  @Override
  protected void onResume() {
    super.onResume();
    stopped = false;
    // Any timer left pending is cancelled so it cannot fire a second load alongside this one.
    cancelRefresh();
    mPresenter.loadQrCode();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    stopped = true;
    cancelRefresh();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results for request code 1 are handled. The write-settings check runs only on API 25
    // and later; on older versions nothing is logged or shown.
    if (requestCode == 1) {
      // Ensure that the user has given permission to adjust the screen brightness
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        if (Settings.System.canWrite(this)) {
          Log.i("SETTINGS", "onActivityResult write settings granted");
        } else {
          showMessage("您无法使用高亮功能");
        }
      }
    }
  }

  @Override
  public void onNotActivated(String message) {
    showApplyForm();
    showMessage(message);
  }

  @Override
  public void onRefunding() {
    // The failure panel stays behind the dialog. Confirming closes the screen, while cancelling
    // leaves the failure panel showing.
    showDataFailed();
    DialogUtils.showConfirmDialog(this, "退款中，此功能不可用。", new ConfirmDialog2.ConfirmCallback() {

      @Override
      public void onConfirm(ConfirmDialog2 dialog) {
        QRCShowActivity.this.finish();
      }

      @Override
      public void onCancel(ConfirmDialog2 dialog) {

      }
    });
  }

  @Override
  public void onBalanceInsufficient(int balance) {
    // 停止刷新
    cancelRefresh();
    // 显示余额
    showBalanceInsufficient();
    // The balance is written after the panel switch, because showBalanceInsufficient only changes
    // visibility; this way the balance row it reveals shows the current amount.
    showBalance(balance);
  }

  @Override
  public void onQrCodeActivated() {
    // The user object from UserManager is saved back as returned. Then the code panel is shown and
    // a load starts, which arms the refresh loop again on success.
    User user = UserManager.getInstance().getUser(this);
    UserManager.getInstance().saveUser(this, user);
    showQrCode();
    mPresenter.loadQrCode();
  }

  @OnClick(R.id.tv_show_qrc_apply_account)
  public void onApplyClick() {
    showApplyForm();
  }

  @OnClick(R.id.tv_show_qrc_agree_protocol)
  public void onAgreeClick() {
    mPresenter.openAccount();
    // The applying panel and its waiting text appear right after openAccount is called, without
    // waiting for its result.
    showApplying(true);
  }

  @OnClick(R.id.tv_show_qrc_recharge)
  public void onRechargeClick() {
    Bundle bundle = new Bundle();
    bundle.putInt("recharge_type", 1001);
    ARouterUtils.startActivity("/Tft/commonRecharge", bundle);
  }

  @OnClick({R.id.ll_qr_notice, R.id.ll_qr_show_balance})
  public void refreshQRCData(View view) {
    // Cancelling first keeps a pending timer from firing a second load; a successful load then
    // arms a fresh 10-second timer.
    cancelRefresh();
    mPresenter.loadQrCode();
  }

  @OnClick(R.id.ll_yc_qr_show_details)
  public void goJourneyRecords(View view) {
    ARouterUtils.startActivity("/Tft/qrCodeJourneyRecords");
  }

  @OnClick(R.id.ll_yc_qr_show_account)
  public void goAccount(View view) {
    ARouterUtils.startActivity("/Tft/ycQRCodeAccountInfo");
  }

  private void scheduleRefresh() {
    if (timerDisposable != null) timerDisposable.dispose();
    // timer emits a single value after 10 seconds and then completes, so each arming yields
    // exactly one load. observeOn delivers that value on the main thread, where the presenter is
    // called.
    Observable.timer(10, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            // onSubscribe runs during subscribe, so timerDisposable points at this timer before
            // scheduleRefresh returns and cancelRefresh can reach it at once.
            timerDisposable = d;
          }

          @Override
          public void onNext(Long aLong) {
            Logger.d("====>>onNext");
            mPresenter.loadQrCode();
          }

          @Override
          public void onError(Throwable e) {
            // An error is only logged and does not rearm, so the loop stops until another load is
            // requested.
            Logger.d("====>>onError");
          }

          @Override
          public void onComplete() {
            Logger.d("====>>onComplete");
          }
        });
  }

  private void showBalance(int balance) {
    // Balance is in cents: 2350 is passed to the qrc_show_qrc_yuan format as 23.5.
    mTvQRCAccountBalance.setText(String.format(
        getResources().getString(R.string.qrc_show_qrc_yuan), balance / 100.0));
  }

  private void showQrCode() {
    // Every show method first hides all panels and then makes its own visible, so only one state
    // panel is showing at a time. The code, insufficient-balance and failure states also show the
    // balance row.
    hideAllStates();
    if (mLlQrCodeShow.getVisibility() == View.GONE) {
      mLlQrCodeShow.setVisibility(View.VISIBLE);
    }
    if (mLlQrShowBalance.getVisibility() == View.GONE) {
      mLlQrShowBalance.setVisibility(View.VISIBLE);
    }
  }

  private void showApplying(boolean show) {
    hideAllStates();
    if (mLlQrCodeApplying.getVisibility() == View.GONE) {
      mLlQrCodeApplying.setVisibility(View.VISIBLE);
    }
    // With false, the panel appears with whatever tip text it already holds.
    if (show) {
      mTvApplyingTips.setText("正在开通,请稍后...");
    }
  }

  private void showApplyForm() {
    hideAllStates();
    if (mLlQrCodeApply.getVisibility() == View.GONE) {
      mLlQrCodeApply.setVisibility(View.VISIBLE);
    }
  }

  private void showBalanceInsufficient() {
    hideAllStates();
    if (mLlQrBalanceInsufficient.getVisibility() == View.GONE) {
      mLlQrBalanceInsufficient.setVisibility(View.VISIBLE);
    }
    if (mLlQrShowBalance.getVisibility() == View.GONE) {
      mLlQrShowBalance.setVisibility(View.VISIBLE);
    }
  }

  private void showDataFailed() {
    hideAllStates();
    if (mLlQrGetDataFail.getVisibility() == View.GONE) {
      mLlQrGetDataFail.setVisibility(View.VISIBLE);
    }
    if (mLlQrShowBalance.getVisibility() == View.GONE) {
      mLlQrShowBalance.setVisibility(View.VISIBLE);
    }
  }

  private void hideAllStates() {
    if (mLlQrNonactivated.getVisibility() == View.VISIBLE) {
      mLlQrNonactivated.setVisibility(View.GONE);
    }
    if (mLlQrBalanceInsufficient.getVisibility() == View.VISIBLE) {
      mLlQrBalanceInsufficient.setVisibility(View.GONE);
    }
    if (mLlQrCodeShow.getVisibility() == View.VISIBLE) {
      mLlQrCodeShow.setVisibility(View.GONE);
    }
    if (mLlQrCodeApply.getVisibility() == View.VISIBLE) {
      mLlQrCodeApply.setVisibility(View.GONE);
    }
    if (mLlQrShowBalance.getVisibility() == View.VISIBLE) {
      mLlQrShowBalance.setVisibility(View.GONE);
    }
    if (mLlQrCodeApplying.getVisibility() == View.VISIBLE) {
      mLlQrCodeApplying.setVisibility(View.GONE);
    }
    if (mLlQrGetDataFail.getVisibility() == View.VISIBLE) {
      mLlQrGetDataFail.setVisibility(View.GONE);
    }
  }

  private void cancelRefresh() {
    // The null check covers the time before the first timer exists. Disposing a timer that already
    // fired or was already disposed has no further effect.
    if (timerDisposable != null) timerDisposable.dispose();
  }
}
