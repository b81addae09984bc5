/*
 * Binds LoginVerifyCodeActivity to its layout. The constructor finds each view by id, stores it in
 * the activity's field, and sends taps on the counter and the "not received" labels to
 * onViewClicked through debouncing listeners. unbind reverses all of this and can run only once.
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
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeEditText;

public class LoginVerifyCodeActivity_ViewBinding implements Unbinder {
	private LoginVerifyCodeActivity target;
	/**
	 * These views are held here so that unbind can still detach their listeners after the
	 * activity's fields have been set to null.
	 */
	private View viewCounter;
	private View viewNotReceived;

	@UiThread
	public LoginVerifyCodeActivity_ViewBinding(final LoginVerifyCodeActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing from the layout or the view has a
		// different type, and the quoted field name appears in the error.
		target.mTvTipVeryfiedCode = Utils.findRequiredViewAsType(source, R.id.tv_tip_verify_code, "field 'mTvTipVeryfiedCode'", TextView.class);
		target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip_veryfied_code, "field 'mTvErrorTip'", TextView.class);
		// The counter view is found once and then used both as the field value and as the click
		// source.
		view = Utils.findRequiredView(source, R.id.tv_counter_veryfied_code, "field 'mTvCounter' and method 'onViewClicked'");
		target.mTvCounter = Utils.castView(view, R.id.tv_counter_veryfied_code, "field 'mTvCounter'", TextView.class);
		viewCounter = view;
		// Passes the tapped view through, so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_not_received_code, "field 'mTvNotReceived' and method 'onViewClicked'");
		target.mTvNotReceived = Utils.castView(view, R.id.tv_not_received_code, "field 'mTvNotReceived'", TextView.class);
		viewNotReceived = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mVeryfiedCodeEditText = Utils.findRequiredViewAsType(source, R.id.veryfied_code_edittext, "field 'mVeryfiedCodeEditText'", VeryfiedCodeEditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginVerifyCodeActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of running against fields that
		// are already null.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTipVeryfiedCode = null;
		target.mTvErrorTip = null;
		target.mTvCounter = null;
		target.mTvNotReceived = null;
		target.mVeryfiedCodeEditText = null;

		// Detaching the listeners stops the views from keeping the activity reachable through the
		// anonymous listeners.
		viewCounter.setOnClickListener(null);
		viewCounter = null;
		viewNotReceived.setOnClickListener(null);
		viewNotReceived = null;
	}
}
