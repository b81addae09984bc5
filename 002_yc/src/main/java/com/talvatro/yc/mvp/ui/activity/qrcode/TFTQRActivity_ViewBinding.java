/*
 * Connects the activity's view fields and its click handler to the inflated layout. The
 * constructor finds each required view by id in source and casts it to the field's type. For eight
 * clickable ids it installs a DebouncingOnClickListener that forwards to target.click, and keeps
 * each clicked view in its own field. unbind undoes all of this, and a second call throws
 * IllegalStateException.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;

/**
 * Implements Unbinder, so the owner can drop every view reference and listener by calling unbind.
 */
public class TFTQRActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private TFTQRActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners. Several of them
   * have no matching field on the activity.
   */
  private View viewIvQrView;
  private View viewTvQrRecharge;
  private View viewTvQrViewRefresh;
  private View viewToolbarMore;
  private View viewTvOpenLines;
  private View viewTvQrRecord;
  private View viewBtRecharge;
  private View viewBtRealnameAuth;

  /**
   * Must run on the main thread. findRequiredView throws when an id is missing from source, and
   * the description string goes into that error message.
   */
  @UiThread
  public TFTQRActivity_ViewBinding(TFTQRActivity target, View source) {
    this.target = target;

    View view;
    // iv_qr_view is both a field and a click target, so it is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_qr_view, "field 'mQrImgView' and method 'click'");
    target.mQrImgView = Utils.castView(view, R.id.iv_qr_view, "field 'mQrImgView'", ImageView.class);
    viewIvQrView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. This keeps rapid taps from calling click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCommonToolbar = Utils
        .findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'",
            CommonToolbar.class);
    view = Utils
        .findRequiredView(source, R.id.tv_qr_recharge, "field 'mTvQrRecharge' and method 'click'");
    target.mTvQrRecharge = Utils
        .castView(view, R.id.tv_qr_recharge, "field 'mTvQrRecharge'", TextView.class);
    viewTvQrRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvQrPayChannelInfo = Utils
        .findRequiredViewAsType(source, R.id.tv_qr_pay_channel_info, "field 'mTvQrPayChannelInfo'",
            TextView.class);
    view = Utils
        .findRequiredView(source, R.id.tv_qr_view_refresh, "field 'mTvQrRefresh' and method 'click'");
    target.mTvQrRefresh = Utils
        .castView(view, R.id.tv_qr_view_refresh, "field 'mTvQrRefresh'", TextView.class);
    viewTvQrViewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rlQrLoadView = Utils
        .findRequiredViewAsType(source, R.id.rl_qr_loading, "field 'rlQrLoadView'",
            RelativeLayout.class);
    target.ivQrViewRefresh = Utils
        .findRequiredViewAsType(source, R.id.iv_qr_view_refresh, "field 'ivQrViewRefresh'",
            ImageView.class);
    target.tvTipGetQrcodeFail =
        Utils.findRequiredViewAsType(source, R.id.tv_tip_get_qrcode_fail, "field 'tvTipGetQrcodeFail'",
            TextView.class);
    target.rlQrImgSuperView =
        Utils.findRequiredViewAsType(source, R.id.rl_qr_img_super_view, "field 'rlQrImgSuperView'",
            RelativeLayout.class);
    target.llTftQrView =
        Utils.findRequiredViewAsType(source, R.id.ll_tft_traffic_qr_view, "",
            LinearLayout.class);
    target.llNeedRealnameAuth =
        Utils.findRequiredViewAsType(source, R.id.ll_need_realname_auth, "field 'llNeedRealnameAuth'",
            LinearLayout.class);
    target.llNeedRecharge =
        Utils.findRequiredViewAsType(source, R.id.ll_need_recharge, "field 'llNeedRecharge'",
            LinearLayout.class);
    target.tvTipBalanceInsufficient =
        Utils.findRequiredViewAsType(source, R.id.tv_tip_balance_insufficient,
            "field 'tvTipBalanceInsufficient'", TextView.class);
    // toolbar_more, tv_open_lines, tv_qr_record and both buttons have no field on the activity;
    // they only get a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'click'");
    viewToolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_lines, "method 'click'");
    viewTvOpenLines = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_record, "method 'click'");
    viewTvQrRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_realname_auth, "method 'click'");
    viewBtRealnameAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'click'");
    viewBtRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before any other work, so a repeated
    // call hits the throw.
    TFTQRActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every bound view field, so the activity no longer refers to views from this layout.
    target.mQrImgView = null;
    target.mCommonToolbar = null;
    target.mTvQrRecharge = null;
    target.mTvQrPayChannelInfo = null;
    target.mTvQrRefresh = null;
    target.rlQrLoadView = null;
    target.ivQrViewRefresh = null;
    target.tvTipGetQrcodeFail = null;
    target.rlQrImgSuperView = null;
    target.llTftQrView = null;
    target.llNeedRealnameAuth = null;
    target.llNeedRecharge = null;
    target.tvTipBalanceInsufficient = null;

    // Removes each listener before dropping the view, so the views no longer point back to the
    // activity through the anonymous listeners.
    viewIvQrView.setOnClickListener(null);
    viewIvQrView = null;
    viewTvQrRecharge.setOnClickListener(null);
    viewTvQrRecharge = null;
    viewTvQrViewRefresh.setOnClickListener(null);
    viewTvQrViewRefresh = null;
    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
    viewTvOpenLines.setOnClickListener(null);
    viewTvOpenLines = null;
    viewTvQrRecord.setOnClickListener(null);
    viewTvQrRecord = null;
    viewBtRealnameAuth.setOnClickListener(null);
    viewBtRealnameAuth = null;
    viewBtRecharge.setOnClickListener(null);
    viewBtRecharge = null;
  }
}
