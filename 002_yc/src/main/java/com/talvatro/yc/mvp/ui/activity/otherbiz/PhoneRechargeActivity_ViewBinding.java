/*
 * Copies four views from the inflated layout onto PhoneRechargeActivity and routes clicks on the
 * address-book icon to its onClick. unbind undoes both. Lookups fail with the quoted field or
 * method name when a view is missing or has the wrong type.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class PhoneRechargeActivity_ViewBinding implements Unbinder {
  private PhoneRechargeActivity target;

  /**
   * Holds the icon so unbind can remove its click listener; the activity itself has no field for
   * it.
   */
  private View viewChooseAddressBook;

  @UiThread
  public PhoneRechargeActivity_ViewBinding(final PhoneRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mRvPhoneRecharge = Utils.findRequiredViewAsType(source, R.id.rv_phone_recharge, "field 'mRvPhoneRecharge'", RecyclerView.class);
    target.mEtPhoneRecharge = Utils.findRequiredViewAsType(source, R.id.et_phone_recharge, "field 'mEtPhoneRecharge'", EditText.class);
    target.mTvPhoneErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip_phone, "field 'mTvPhoneErrorTip'", TextView.class);
    target.mTvQcellcore = Utils.findRequiredViewAsType(source, R.id.tv_qcellcore, "field 'mTvQcellcore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_address_book, "method 'onClick'");
    viewChooseAddressBook = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap starts only one
    // permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoneRecharge = null;
    target.mEtPhoneRecharge = null;
    target.mTvPhoneErrorTip = null;
    target.mTvQcellcore = null;

    // Removing the listener releases the anonymous class, which still refers to the activity.
    viewChooseAddressBook.setOnClickListener(null);
    viewChooseAddressBook = null;
  }
}
