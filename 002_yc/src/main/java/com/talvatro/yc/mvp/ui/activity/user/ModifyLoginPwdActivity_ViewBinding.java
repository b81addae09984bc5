/*
 * Binds ModifyLoginPwdActivity to its layout. The constructor finds each view by id, checks its
 * type and assigns it to the matching activity field. It also attaches debouncing listeners to the
 * get-code and submit buttons, and both pass the tapped view to click. unbind sets every field to
 * null, detaches both listeners, and throws if it is called a second time.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
	private ModifyLoginPwdActivity target;
	/**
	 * These button references are kept apart from the activity fields so unbind can detach their
	 * listeners after those fields are cleared.
	 */
	private View viewModifyPwd;
	private View viewGetVerifyCode;

	@UiThread
	public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, naming the quoted field, if the id is absent or the view
		// has the wrong type.
		target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", AutoRelativeLayout.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
		target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
		target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
		// The get-code button is found once, then cast into the field and reused as the click
		// source.
		view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode' and method 'click'");
		target.mBtnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode'", Button.class);
		viewGetVerifyCode = view;
		// Forwards the tapped view so click can tell the two buttons apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
		target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_modify_pwd, "field 'mBtnModifyPwd' and method 'click'");
		target.mBtnModifyPwd = Utils.castView(view, R.id.btn_modify_pwd, "field 'mBtnModifyPwd'", Button.class);
		viewModifyPwd = view;
		// The submit button goes to the same click handler as get-code.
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
		ModifyLoginPwdActivity target = this.target;
		// Clearing target makes a repeated unbind throw instead of touching fields that are
		// already null.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarBack = null;
		target.toolbarTitle = null;
		target.toolbar = null;
		target.mEtPhoneNumber = null;
		target.mEtVerifyCode = null;
		target.mBtnGetVerifyCode = null;
		target.mEtPassword = null;
		target.mEtConfirmPassword = null;
		target.mBtnModifyPwd = null;

		// Detaching the listeners means the buttons no longer reach the activity through the
		// anonymous listener objects.
		viewGetVerifyCode.setOnClickListener(null);
		viewGetVerifyCode = null;
		viewModifyPwd.setOnClickListener(null);
		viewModifyPwd = null;
	}
}
