/*
 * Binds the two password fields, their divider views, the tip text and the confirm button of
 * LoginSetPwdActivity from a root view. Clicks on the confirm button go to onViewClicked through a
 * debouncing listener. unbind nulls every bound field and removes the click listener, and it
 * throws if called twice.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class LoginSetPwdActivity_ViewBinding implements Unbinder {
    private LoginSetPwdActivity target;
    /**
     * Holds the confirm button so that unbind can detach its listener.
     */
    private View view2131296325;

    @UiThread
    public LoginSetPwdActivity_ViewBinding(final LoginSetPwdActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the id is absent or the view is not an EditText.
        target.mEtLoginPwd1 = Utils.findRequiredViewAsType(source, R.id.et_login_pwd1, "field 'mEtLoginPwd1'", EditText.class);
        // Divider fields are typed as plain View, so no cast is needed.
        target.mViewDividerPwd1 = Utils.findRequiredView(source, R.id.view_divider_pwd1, "field 'mViewDividerPwd1'");
        target.mEtLoginPwd2 = Utils.findRequiredViewAsType(source, R.id.et_login_pwd2, "field 'mEtLoginPwd2'", EditText.class);
        target.mViewDividerPwd2 = Utils.findRequiredView(source, R.id.view_divider_pwd2, "field 'mViewDividerPwd2'");
        target.mTvTipSetLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_tip_set_login_pwd, "", TextView.class);
        // A single lookup provides both the button field and the click target.
        view = Utils.findRequiredView(source, R.id.bt_confirm_set_login_pwd, "field 'mBtConfirmSetLoginPwd' and method 'onViewClicked'");
        target.mBtConfirmSetLoginPwd = Utils.castView(view, R.id.bt_confirm_set_login_pwd, "field 'mBtConfirmSetLoginPwd'", TextView.class);
        view2131296325 = view;
        // Taps that arrive in rapid succession are debounced, which keeps submit from running
        // twice on one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSetPwdActivity target = this.target;
        // Setting target to null below is what makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLoginPwd1 = null;
        target.mViewDividerPwd1 = null;
        target.mEtLoginPwd2 = null;
        target.mViewDividerPwd2 = null;
        target.mTvTipSetLoginPwd = null;
        target.mBtConfirmSetLoginPwd = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the cleared activity.
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
    }
}
