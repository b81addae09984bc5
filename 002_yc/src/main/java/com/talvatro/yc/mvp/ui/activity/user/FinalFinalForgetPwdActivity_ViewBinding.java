/*
 * Binds FinalFinalForgetPwdActivity's four text fields and two buttons to the layout by id. Both
 * buttons get a debouncing click listener that forwards to onViewClicked. Their views are kept so
 * unbind can detach them, and unbind also nulls every bound field and throws if called twice.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class FinalFinalForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private FinalFinalForgetPwdActivity target;

    private View getVcView;
    private View ensureView;

    @UiThread
    public FinalFinalForgetPwdActivity_ViewBinding(FinalFinalForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        target.mEtFpPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_fp_phone_num, "field 'mEtFpPhoneNum'", EditText.class);
        // Bound the same way as the other fields; the description string only feeds the failure
        // message when the id is missing.
        target.mEtFpPwd = Utils.findRequiredViewAsType(source, R.id.et_fp_pwd, "", EditText.class);
        target.mEtFpConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_fp_confirm_pwd, "field 'mEtFpConfirmPwd'", EditText.class);
        target.mEtFpVc = Utils.findRequiredViewAsType(source, R.id.et_fp_vc, "", EditText.class);
        // Each button is found once, cast for the activity field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.btn_fp_get_vc, "field 'mBtnFpGetVc' and method 'onViewClicked'");
        target.mBtnFpGetVc = Utils.castView(view, R.id.btn_fp_get_vc, "field 'mBtnFpGetVc'", Button.class);
        getVcView = view;
        // Clicks on either button reach onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fp_ensure, "field 'mBtnFpEnsure' and method 'onViewClicked'");
        target.mBtnFpEnsure = Utils.castView(view, R.id.btn_fp_ensure, "field 'mBtnFpEnsure'", Button.class);
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinalFinalForgetPwdActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtFpPhoneNum = null;
        target.mEtFpPwd = null;
        target.mEtFpConfirmPwd = null;
        target.mEtFpVc = null;
        target.mBtnFpGetVc = null;
        target.mBtnFpEnsure = null;

        // Detaching the listeners drops their references to the activity.
        getVcView.setOnClickListener(null);
        getVcView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
