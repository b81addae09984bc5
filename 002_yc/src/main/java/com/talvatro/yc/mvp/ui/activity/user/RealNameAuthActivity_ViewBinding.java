/*
 * Connects a RealNameAuthActivity to the views of its inflated layout and later disconnects it.
 * The constructor looks up every required view by id in source, casts it to the field's type and
 * writes it into the activity's fields. Four of those views also get click listeners that forward
 * to target.viewClick. unbind reverses this by clearing the activity fields and detaching the four
 * listeners, and it may be called only once per binding. The constructor must run on the UI thread
 * after the layout has been inflated into source.
 */
package com.talvatro.yc.mvp.ui.activity.user;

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
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;

import pl.droidsonroids.gif.GifImageView;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private RealNameAuthActivity target;

  /**
   * Kept only so unbind can remove the click listener from the verify-code view; the other three
   * View fields below serve the same purpose for their views.
   */
  private View viewTvGetVc;

  private View viewLlRnAuthenticationNext;

  private View viewTvFastPayProtocol;

  private View viewIvClearEt;

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source, and it also fails if the view is not an EditText. A layout lacking any
    // of these ids therefore fails here at bind time rather than later with a null field.
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtCardPassword = Utils.findRequiredViewAsType(source, R.id.et_card_password, "field 'mEtCardPassword'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    // The view is looked up once and used twice: it is cast into mTvGetVC and stored in
    // viewTvGetVc so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_vc, "field 'mTvGetVC' and method 'viewClick'");
    target.mTvGetVC = Utils.castView(view, R.id.tv_get_vc, "field 'mTvGetVC'", TextView.class);
    viewTvGetVc = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-arms itself, so a
    // rapid double tap reaches viewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share viewClick, and the activity tells them apart by the id of
        // v.
        target.viewClick(v);
      }
    });
    target.mGiLoading = Utils.findRequiredViewAsType(source, R.id.gi_loading, "field 'mGiLoading'", GifImageView.class);
    // Same lookup, cast and listener pattern as the verify-code view, here applied to the
    // LinearLayout container.
    view = Utils.findRequiredView(source, R.id.ll_rn_authentication_next, "field 'mLlRnAuthenticationNext' and method 'viewClick'");
    target.mLlRnAuthenticationNext = Utils.castView(view, R.id.ll_rn_authentication_next, "field 'mLlRnAuthenticationNext'", LinearLayout.class);
    viewLlRnAuthenticationNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // Third clickable view; its clicks also go to viewClick.
    view = Utils.findRequiredView(source, R.id.tv_fast_pay_protocol, "field 'mTvFastPayProtocol' and method 'viewClick'");
    target.mTvFastPayProtocol = Utils.castView(view, R.id.tv_fast_pay_protocol, "field 'mTvFastPayProtocol'", TextView.class);
    viewTvFastPayProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Each input has a TextView and LinearLayout pair for its error. These are plain lookups with
    // no listeners.
    target.mTvRealNameError = Utils.findRequiredViewAsType(source, R.id.tv_real_name_error, "field 'mTvRealNameError'", TextView.class);
    target.mLlRealNameError = Utils.findRequiredViewAsType(source, R.id.ll_real_name_error, "field 'mLlRealNameError'", LinearLayout.class);
    target.mTvIdCardError = Utils.findRequiredViewAsType(source, R.id.tv_id_card_error, "field 'mTvIdCardError'", TextView.class);
    target.mLlIdCardError = Utils.findRequiredViewAsType(source, R.id.ll_id_card_error, "field 'mLlIdCardError'", LinearLayout.class);
    target.mTvBankCardError = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_error, "field 'mTvBankCardError'", TextView.class);
    target.mLlBankCardError = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_error, "field 'mLlBankCardError'", LinearLayout.class);
    target.mTvCardPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_card_password_error, "field 'mTvCardPasswordError'", TextView.class);
    target.mLlCardPasswordError = Utils.findRequiredViewAsType(source, R.id.ll_card_password_error, "field 'mLlCardPasswordError'", LinearLayout.class);
    target.mTvPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_error, "field 'mTvPhoneNumberError'", TextView.class);
    target.mLlPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_error, "field 'mLlPhoneNumberError'", LinearLayout.class);
    target.mTvVerifyCodeError = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_error, "field 'mTvVerifyCodeError'", TextView.class);
    target.mLlVerifyCodeError = Utils.findRequiredViewAsType(source, R.id.ll_verify_code_error, "field 'mLlVerifyCodeError'", LinearLayout.class);
    // Fourth and last clickable view.
    view = Utils.findRequiredView(source, R.id.iv_clear_et, "field 'mIvClear' and method 'viewClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear_et, "field 'mIvClear'", ImageView.class);
    viewIvClearEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The checkbox gets no listener here, so its state can only be read through mCbAgree.
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // Throws on a second call instead of silently doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mEtRealName = null;
    target.mEtIdNumber = null;
    target.mEtCardNumber = null;
    target.mEtPhoneNumber = null;
    target.mEtCardPassword = null;
    target.mEtVerifyCode = null;
    target.mTvGetVC = null;
    target.mGiLoading = null;
    target.mLlRnAuthenticationNext = null;
    target.mTvNext = null;
    target.mTvMessage = null;
    target.mTvFastPayProtocol = null;
    target.mTvRealNameError = null;
    target.mLlRealNameError = null;
    target.mTvIdCardError = null;
    target.mLlIdCardError = null;
    target.mTvBankCardError = null;
    target.mLlBankCardError = null;
    target.mTvCardPasswordError = null;
    target.mLlCardPasswordError = null;
    target.mTvPhoneNumberError = null;
    target.mLlPhoneNumberError = null;
    target.mTvVerifyCodeError = null;
    target.mLlVerifyCodeError = null;
    target.mIvClear = null;
    target.mCbAgree = null;
    target.mCommonToolbar = null;

    // Detach each listener, which holds the target through its closure, then drop the stored view.
    viewTvGetVc.setOnClickListener(null);
    viewTvGetVc = null;
    viewLlRnAuthenticationNext.setOnClickListener(null);
    viewLlRnAuthenticationNext = null;
    viewTvFastPayProtocol.setOnClickListener(null);
    viewTvFastPayProtocol = null;
    viewIvClearEt.setOnClickListener(null);
    viewIvClearEt = null;
  }
}
