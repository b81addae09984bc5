/*
 * Connects a RefundDetailActivity to the views of its layout and later detaches them. The
 * constructor looks up each field's view by id in the given source view and casts it to the
 * declared type. It also attaches a debounced click listener to the contact-service row that calls
 * callOnClick. unbind reverses this by nulling every field and removing the listener, and it can
 * succeed only once per binding.
 */
package com.talvatro.yc.mvp.ui.activity.account;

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

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private RefundDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's contactService field has
   * been cleared.
   */
  private View viewContactService;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout that lacks one of these ids,
   * or holds a view of another type, throws here rather than at first use.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.reDeBankIcon = Utils.findRequiredViewAsType(source, R.id.re_de_bank_icon, "field 'reDeBankIcon'", ImageView.class);
    target.reDeBankName = Utils.findRequiredViewAsType(source, R.id.re_de_bank_name, "field 'reDeBankName'", TextView.class);
    target.reDeBankNum = Utils.findRequiredViewAsType(source, R.id.re_de_bank_num, "field 'reDeBankNum'", TextView.class);
    target.reMoney = Utils.findRequiredViewAsType(source, R.id.re_money, "field 'reMoney'", TextView.class);
    target.reState = Utils.findRequiredViewAsType(source, R.id.re_state, "field 'reState'", TextView.class);
    target.refundReviewLine = Utils.findRequiredViewAsType(source, R.id.refund_review_line, "field 'refundReviewLine'", ImageView.class);
    target.bankInProcessingLineTop = Utils.findRequiredViewAsType(source, R.id.bank_in_processing_line_top, "field 'bankInProcessingLineTop'", ImageView.class);
    target.bankInProcessingBot = Utils.findRequiredViewAsType(source, R.id.bank_in_processing_bot, "field 'bankInProcessingBot'", ImageView.class);
    target.bankInProcessingLineBottom = Utils.findRequiredViewAsType(source, R.id.bank_in_processing_line_bottom, "field 'bankInProcessingLineBottom'", ImageView.class);
    target.bankInProcessing = Utils.findRequiredViewAsType(source, R.id.bank_in_processing, "field 'bankInProcessing'", TextView.class);
    target.refundStateImg = Utils.findRequiredViewAsType(source, R.id.refund_state_img, "field 'refundStateImg'", ImageView.class);
    target.refundStateText = Utils.findRequiredViewAsType(source, R.id.refund_state_text, "field 'refundStateText'", TextView.class);
    target.createTimeTxt = Utils.findRequiredViewAsType(source, R.id.create_time_txt, "field 'createTimeTxt'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.refundToThe = Utils.findRequiredViewAsType(source, R.id.refund_to_the, "field 'refundToThe'", TextView.class);
    target.contactServiceRight = Utils.findRequiredViewAsType(source, R.id.contact_service_right, "field 'contactServiceRight'", ImageView.class);
    // contact_service is fetched once as a plain View. That same instance is cast into the field,
    // stored for unbind and given the listener. The description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'callOnClick'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", RelativeLayout.class);
    viewContactService = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has passed on, so
    // a quick double tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callOnClick();
      }
    });
    target.refundInTxt = Utils.findRequiredViewAsType(source, R.id.refund_in_txt, "field 'refundInTxt'", TextView.class);
    target.onlineLayout = Utils.findRequiredViewAsType(source, R.id.online_layout, "field 'onlineLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.reDeBankIcon = null;
    target.reDeBankName = null;
    target.reDeBankNum = null;
    target.reMoney = null;
    target.reState = null;
    target.refundReviewLine = null;
    target.bankInProcessingLineTop = null;
    target.bankInProcessingBot = null;
    target.bankInProcessingLineBottom = null;
    target.bankInProcessing = null;
    target.refundStateImg = null;
    target.refundStateText = null;
    target.createTimeTxt = null;
    target.orderId = null;
    target.refundToThe = null;
    target.contactServiceRight = null;
    target.contactService = null;
    target.refundInTxt = null;
    target.onlineLayout = null;

    // Removing the listener cuts the path from the view back to target through the anonymous
    // class.
    viewContactService.setOnClickListener(null);
    viewContactService = null;
  }
}
