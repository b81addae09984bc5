/*
 * Connects the password-change activity to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields, and sends clicks on the forget link and
 * the submit button to onViewClicked. unbind undoes this by clearing the fields and detaching both
 * listeners, and it may run only once.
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

public class SetTPByTPActivity_ViewBinding implements Unbinder {
    private SetTPByTPActivity target;

    /**
     * The two clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields are cleared.
     */
    private View viewForgetPwd;
    private View viewModifyPwd;

    @UiThread
    public SetTPByTPActivity_ViewBinding(SetTPByTPActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout and the field types must match.
        target.mEtOldTp = Utils.findRequiredViewAsType(source, R.id.et_old_tp, "field 'mEtOldTp'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        viewForgetPwd = view;
        // A debouncing listener drops a click that arrives right after another handled click, so a
        // quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtNewTp = Utils.findRequiredViewAsType(source, R.id.et_new_tp, "field 'mEtNewTp'", EditText.class);
        target.mEtConfirmTp = Utils.findRequiredViewAsType(source, R.id.et_confirm_tp, "field 'mEtConfirmTp'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_modify_pwd, "field 'mBtnModifyPwd' and method 'onViewClicked'");
        target.mBtnModifyPwd = Utils.castView(view, R.id.btn_modify_pwd, "field 'mBtnModifyPwd'", Button.class);
        viewModifyPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_set_tp_by_tp_error, "field 'mTvError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTPByTPActivity target = this.target;
        // A null target means the binding was already released, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOldTp = null;
        target.mTvForgetPwd = null;
        target.mEtNewTp = null;
        target.mEtConfirmTp = null;
        target.mBtnModifyPwd = null;
        target.mTvError = null;

        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewModifyPwd.setOnClickListener(null);
        viewModifyPwd = null;
    }
}
