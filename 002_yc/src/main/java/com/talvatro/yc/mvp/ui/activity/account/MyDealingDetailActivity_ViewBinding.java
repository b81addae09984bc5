/*
 * Binds the transaction-detail screen's views into MyDealingDetailActivity's fields. Clicks on the
 * ll_tel row and the btn_finish view both go to the activity's one onViewClicked handler, which
 * tells them apart by the view passed in. The constructor looks every view up in source, so the
 * layout must already be inflated there. unbind undoes each assignment, detaches both listeners
 * and may run only once per binding.
 */
package com.talvatro.yc.mvp.ui.activity.account;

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

public class MyDealingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbinding, which is how
   * a second unbind is detected.
   */
  private MyDealingDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewLlTel;

  private View viewBtnFinish;

  @UiThread
  public MyDealingDetailActivity_ViewBinding(final MyDealingDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the layout, the library throws with this
    // description instead of leaving the field null.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.LlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'LlCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'LlTel' and method 'onViewClicked'");
    target.LlTel = Utils.castView(view, R.id.ll_tel, "", LinearLayout.class);
    viewLlTel = view;
    // The debouncing listener drops further taps that arrive before the main thread has handled
    // the first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTradingNumber = Utils.findRequiredViewAsType(source, R.id.tv_trading_number, "field 'mTvTradingNumber'", TextView.class);
    target.mTvTradingType = Utils.findRequiredViewAsType(source, R.id.tv_trading_type, "field 'mTvTradingType'", TextView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvFundsChannel = Utils.findRequiredViewAsType(source, R.id.tv_funds_channel, "field 'mTvFundsChannel'", TextView.class);
    target.mTvTradingTime = Utils.findRequiredViewAsType(source, R.id.tv_trading_time, "field 'mTvTradingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    // btn_finish is cast to LinearLayout, so the layout must declare it as that type or a
    // subclass, or the cast check throws.
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", LinearLayout.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.mTvTopOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_top_order_status, "field 'mTvTopOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDealingDetailActivity target = this.target;
    // A second unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.LlCard = null;
    target.LlTel = null;
    target.mTvTradingNumber = null;
    target.mTvTradingType = null;
    target.mTvCardNumber = null;
    target.mTvFundsChannel = null;
    target.mTvTradingTime = null;
    target.mBtnFinish = null;
    target.ivType = null;
    target.tvCard = null;
    target.mTvTopOrderStatus = null;

    // The listeners capture the activity, so they are removed here as well; nulling the fields
    // alone would leave these views holding it.
    viewLlTel.setOnClickListener(null);
    viewLlTel = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
