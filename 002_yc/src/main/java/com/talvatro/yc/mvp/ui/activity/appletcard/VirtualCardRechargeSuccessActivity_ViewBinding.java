/*
 * Binds the success screen's button, text views and banner carousel to the activity's fields, and
 * routes button clicks to its ensure method. It keeps the button view so that unbind can detach
 * the listener as well as clear the fields.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.youth.banner.Banner;

public class VirtualCardRechargeSuccessActivity_ViewBinding implements Unbinder {
  private VirtualCardRechargeSuccessActivity target;

  /**
   * Held only so that unbind can remove the click listener it attached.
   */
  private View ensureView;

  @UiThread
  public VirtualCardRechargeSuccessActivity_ViewBinding(final VirtualCardRechargeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the mEnsure field and the click handler. castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mEnsure' and method 'ensure'");
    target.mEnsure = Utils.castView(view, R.id.btn_ensure, "field 'mEnsure'", Button.class);
    ensureView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so ensure is
    // not called twice from one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ensure();
      }
    });
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    // The banner field is typed as the carousel library's Banner view, not the app's Banner
    // entity.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualCardRechargeSuccessActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnsure = null;
    target.mTvCardNumber = null;
    target.mTvAmount = null;
    target.mTvCardBalance = null;
    target.mTvOrderStatus = null;
    target.mTvPayTime = null;
    target.mTvOrderNumber = null;
    target.mBanner = null;

    // Removing the listener drops the anonymous listener's hold on the activity. This releases the
    // activity after the fields are cleared.
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
