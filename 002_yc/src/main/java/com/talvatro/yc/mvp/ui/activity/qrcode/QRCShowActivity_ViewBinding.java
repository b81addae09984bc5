/*
 * Connects QRCShowActivity to its inflated layout. The constructor looks up each required view
 * under the given source view and casts it into the matching activity field. It also attaches
 * debounced click listeners that forward to activity methods. Views that carry a listener are kept
 * in private fields, because unbind needs them to detach the listeners after the activity's fields
 * are cleared. Construction must come before unbind, and unbind may run only once per instance; a
 * second call throws.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;

public class QRCShowActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private QRCShowActivity target;

  /**
   * This and the following View fields keep each view that got a click listener, including views
   * with no activity field such as the toolbar more button, so unbind can remove the listener.
   */
  private View applyAccountView;

  private View rechargeView;

  private View agreeView;

  private View qrImageView;

  private View moreView;

  private View refreshView;

  private View goAccountView;

  private View noticeView;

  private View balanceView;

  private View detailsView;

  private View accountView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source or
   * the view has the wrong type, using the quoted description in its message, so the layout must
   * contain every id listed here.
   */
  @UiThread
  public QRCShowActivity_ViewBinding(QRCShowActivity target, View source) {
    this.target = target;

    View view;
    target.mLlQrNonactivated = Utils.findRequiredViewAsType(source, R.id.ll_qr_nonactivated, "field 'mLlQrNonactivated'", LinearLayout.class);
    target.mLlQrBalanceInsufficient = Utils.findRequiredViewAsType(source, R.id.ll_qr_balance_insufficient, "field 'mLlQrBalanceInsufficient'", LinearLayout.class);
    target.mLlQrCodeShow = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_show, "field 'mLlQrCodeShow'", LinearLayout.class);
    target.mLlQrCodeApply = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_apply, "field 'mLlQrCodeApply'", LinearLayout.class);
    target.mLlQrCodeApplying = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_applying, "field 'mLlQrCodeApplying'", LinearLayout.class);
    // Fetched as a plain View first, so the same instance can be cast into the field and also
    // given the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_qr_show_balance, "field 'mLlQrShowBalance' and method 'refreshQRCData'");
    target.mLlQrShowBalance = Utils.castView(view, R.id.ll_qr_show_balance, "field 'mLlQrShowBalance'", LinearLayout.class);
    balanceView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled, so
    // a quick double tap triggers the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // refreshQRCData receives the clicked view; four views share it: the balance row, the QR
        // image, the refresh text and the notice row.
        target.refreshQRCData(v);
      }
    });
    target.mLlQrGetDataFail = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_fail, "field 'mLlQrGetDataFail'", LinearLayout.class);
    target.mTvApplyingTips = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_applying_code, "field 'mTvApplyingTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_qrc_apply_account, "field 'mTvApplyAccount' and method 'onApplyClick'");
    target.mTvApplyAccount = Utils.castView(view, R.id.tv_show_qrc_apply_account, "field 'mTvApplyAccount'", TextView.class);
    applyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onApplyClick, like onRechargeClick and onAgreeClick, takes no argument, so the clicked
        // view is not passed on.
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_qrc_recharge, "field 'mTvRecharge' and method 'onRechargeClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_show_qrc_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_qrc_agree_protocol, "field 'mTvAgree' and method 'onAgreeClick'");
    target.mTvAgree = Utils.castView(view, R.id.tv_show_qrc_agree_protocol, "field 'mTvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreeClick();
      }
    });
    target.mTvQRCAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_yc_qr_code_balance, "field 'mTvQRCAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_yc_qr_code, "field 'mIvQR' and method 'refreshQRCData'");
    target.mIvQR = Utils.castView(view, R.id.iv_yc_qr_code, "field 'mIvQR'", ImageView.class);
    qrImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQRCData(v);
      }
    });
    target.fabSpeedDial = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabSpeedDial'", FabSpeedDial.class);
    // Bound for its click only; no activity field is set, so only moreView holds it.
    // goJourneyRecords is also reached from the details row.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'goJourneyRecords'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goJourneyRecords(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_qrc_refresh, "method 'refreshQRCData'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQRCData(v);
      }
    });
    // goAccount is shared with the account row bound last.
    view = Utils.findRequiredView(source, R.id.tv_show_qrc_go_to_account, "method 'goAccount'");
    goAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccount(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_notice, "method 'refreshQRCData'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQRCData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yc_qr_show_details, "method 'goJourneyRecords'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goJourneyRecords(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yc_qr_show_account, "method 'goAccount'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccount(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be reset
    // while a second unbind sees null and throws.
    QRCShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of the layout.
    target.mLlQrNonactivated = null;
    target.mLlQrBalanceInsufficient = null;
    target.mLlQrCodeShow = null;
    target.mLlQrCodeApply = null;
    target.mLlQrCodeApplying = null;
    target.mLlQrShowBalance = null;
    target.mLlQrGetDataFail = null;
    target.mTvApplyingTips = null;
    target.mTvApplyAccount = null;
    target.mTvRecharge = null;
    target.mTvAgree = null;
    target.mTvQRCAccountBalance = null;
    target.mIvQR = null;
    target.fabSpeedDial = null;

    // The listeners capture the activity, so removing them from the views ends the views' hold on
    // it; each view field is then cleared.
    applyAccountView.setOnClickListener(null);
    applyAccountView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    qrImageView.setOnClickListener(null);
    qrImageView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    goAccountView.setOnClickListener(null);
    goAccountView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
