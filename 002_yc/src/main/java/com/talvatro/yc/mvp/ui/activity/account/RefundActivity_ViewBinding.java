/*
 * Wires RefundActivity's views by filling the activity's view fields from the inflated layout.
 * Clicks on the two card rows, the confirm button and toolbar_more all go to refundOnClick, which
 * tells them apart by id. unbind reverses all of this once, clearing the fields and detaching the
 * listeners.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind uses null here to reject a second call.
   */
  private RefundActivity target;

  /**
   * These four view fields exist only so unbind can detach the listeners; toolbar_more has no
   * matching field on the activity.
   */
  private View viewReBankCardHave;

  private View viewReBankCardNo;

  private View viewReConfirm;

  private View viewToolbarMore;

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.reBankCardImg = Utils.findRequiredViewAsType(source, R.id.re_bank_card_img, "field 'reBankCardImg'", ImageView.class);
    target.reBankCardRightImg = Utils.findRequiredViewAsType(source, R.id.re_bank_card_right_img, "field 'reBankCardRightImg'", ImageView.class);
    target.reBankCardName = Utils.findRequiredViewAsType(source, R.id.re_bank_card_name, "field 'reBankCardName'", TextView.class);
    target.reBankCardType = Utils.findRequiredViewAsType(source, R.id.re_bank_card_type, "field 'reBankCardType'", TextView.class);
    // Found first as a plain View so one reference both fills the cast field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.re_bank_card_have, "field 'reBankCardHave' and method 'refundOnClick'");
    target.reBankCardHave = Utils.castView(view, R.id.re_bank_card_have, "field 'reBankCardHave'", RelativeLayout.class);
    viewReBankCardHave = view;
    // Debounced: taps that arrive before the main thread has handled the first are dropped, so a
    // quick double tap reaches refundOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bank_card_no, "field 'reBankCardNo' and method 'refundOnClick'");
    target.reBankCardNo = Utils.castView(view, R.id.re_bank_card_no, "field 'reBankCardNo'", RelativeLayout.class);
    viewReBankCardNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundOnClick(v);
      }
    });
    // Bound as a Button; RefundActivity also uses it as the anchor for showing the password
    // keypad.
    view = Utils.findRequiredView(source, R.id.re_confirm, "field 'reConfirm' and method 'refundOnClick'");
    target.reConfirm = Utils.castView(view, R.id.re_confirm, "field 'reConfirm'", Button.class);
    viewReConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundOnClick(v);
      }
    });
    target.refundMBalance = Utils.findRequiredViewAsType(source, R.id.refund_mBalance, "field 'refundMBalance'", TextView.class);
    target.refundServiceCharge = Utils.findRequiredViewAsType(source, R.id.refund_service_charge, "field 'refundServiceCharge'", TextView.class);
    // Bound only for its click, so the description names just the method and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'refundOnClick'");
    viewToolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBankCardImg = null;
    target.reBankCardRightImg = null;
    target.reBankCardName = null;
    target.reBankCardType = null;
    target.reBankCardHave = null;
    target.reBankCardNo = null;
    target.reConfirm = null;
    target.refundMBalance = null;
    target.refundServiceCharge = null;

    // The listeners hold the activity through the captured target, so they are removed together
    // with the fields.
    viewReBankCardHave.setOnClickListener(null);
    viewReBankCardHave = null;
    viewReBankCardNo.setOnClickListener(null);
    viewReBankCardNo = null;
    viewReConfirm.setOnClickListener(null);
    viewReConfirm = null;
    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
  }
}
