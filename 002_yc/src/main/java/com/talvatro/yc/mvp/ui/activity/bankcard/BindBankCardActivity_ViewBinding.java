/*
 * Connects the activity's annotated fields to views found by id in the source view and attaches
 * debounced click listeners to four of them (next, protocol, get-code and clear), each forwarding
 * to onViewClicked. The four clickable views are kept in their own fields so unbind can detach
 * their listeners. unbind nulls every bound field and listener and can run only once.
 */
package com.talvatro.yc.mvp.ui.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

import pl.droidsonroids.gif.GifImageView;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BindBankCardActivity target;

  /**
   * The next four fields hold the clickable views only so unbind can remove their listeners later.
   */
  private View view2131296658;

  private View view2131296750;

  private View view2131297265;

  private View view2131297286;

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the described field if the layout lacks the id or
    // the view has a different type.
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mEtBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtBankCardNum'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mGiLoading = Utils.findRequiredViewAsType(source, R.id.gi_loading, "field 'mGiLoading'", GifImageView.class);
    // Views that are both a field and a click target are found once, then cast to the field type,
    // so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_bind_card_next, "field 'mLlBindCard' and method 'onViewClicked'");
    target.mLlBindCard = Utils.castView(view, R.id.ll_bind_card_next, "field 'mLlBindCard'", LinearLayout.class);
    view2131296750 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on Next reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_pay_protocol, "field 'mTvFastPayProtocol' and method 'onViewClicked'");
    target.mTvFastPayProtocol = Utils.castView(view, R.id.tv_fast_pay_protocol, "field 'mTvFastPayProtocol'", TextView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are bound without listeners; only the four views with listeners are referenced
    // again in unbind.
    target.TvBankCardError = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_error, "field 'TvBankCardError'", TextView.class);
    target.mLlBankCardError = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_error, "field 'mLlBankCardError'", LinearLayout.class);
    target.mEtCardPassword = Utils.findRequiredViewAsType(source, R.id.et_card_password, "field 'mEtCardPassword'", EditText.class);
    target.mTvCardPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_card_password_error, "field 'mTvCardPasswordError'", TextView.class);
    target.mLlCardPasswordError = Utils.findRequiredViewAsType(source, R.id.ll_card_password_error, "field 'mLlCardPasswordError'", LinearLayout.class);
    target.mTvPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_error, "field 'mTvPhoneNumberError'", TextView.class);
    target.mLlPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_error, "field 'mLlPhoneNumberError'", LinearLayout.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vc, "field 'mTvGetVC' and method 'onViewClicked'");
    target.mTvGetVC = Utils.castView(view, R.id.tv_get_vc, "field 'mTvGetVC'", TextView.class);
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVerifyCodeError = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_error, "field 'mTvVerifyCodeError'", TextView.class);
    target.mLlVerifyCodeError = Utils.findRequiredViewAsType(source, R.id.ll_verify_code_error, "field 'mLlVerifyCodeError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_et, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear_et, "field 'mIvClear'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound without a click listener; the activity only reads isChecked when Next
    // is tapped.
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // A second unbind throws instead of silently passing, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released once the activity no longer needs them.
    target.mTvRealName = null;
    target.mTvIdCard = null;
    target.mEtBankCardNum = null;
    target.mEtPhoneNumber = null;
    target.mTvMessage = null;
    target.mTvNext = null;
    target.mGiLoading = null;
    target.mLlBindCard = null;
    target.mTvFastPayProtocol = null;
    target.TvBankCardError = null;
    target.mLlBankCardError = null;
    target.mEtCardPassword = null;
    target.mTvCardPasswordError = null;
    target.mLlCardPasswordError = null;
    target.mTvPhoneNumberError = null;
    target.mLlPhoneNumberError = null;
    target.mEtVerifyCode = null;
    target.mTvGetVC = null;
    target.mTvVerifyCodeError = null;
    target.mLlVerifyCodeError = null;
    target.mIvClear = null;
    target.mCbAgree = null;

    // Listeners are detached before the references go, so the views no longer hold the anonymous
    // listeners that point back to the activity.
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
