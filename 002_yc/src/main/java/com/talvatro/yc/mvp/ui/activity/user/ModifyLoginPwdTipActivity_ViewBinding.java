/*
 * Binds ModifyLoginPwdTipActivity's phone label and sends debounced taps on the get-code view to
 * onViewClicked; unbind clears the field and the listener, and throws if it is run twice.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class ModifyLoginPwdTipActivity_ViewBinding implements Unbinder {
	private ModifyLoginPwdTipActivity target;
	private View viewGetCode;

	@UiThread
	public ModifyLoginPwdTipActivity_ViewBinding(final ModifyLoginPwdTipActivity target, View source) {
		this.target = target;

		View view;
		target.mTvPhoneModifyLoginPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_modify_login_pwd_tip, "field 'mTvPhoneModifyLoginPwdTip'", TextView.class);
		// The activity has no field for this view; only the binding keeps it, so unbind can still
		// remove the listener.
		view = Utils.findRequiredView(source, R.id.tv_get_code_modify_pwd_tip, "method 'onViewClicked'");
		viewGetCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ModifyLoginPwdTipActivity target = this.target;
		// Clearing target makes a second unbind throw.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPhoneModifyLoginPwdTip = null;

		viewGetCode.setOnClickListener(null);
		viewGetCode = null;
	}
}
