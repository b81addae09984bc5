/*
 * Binds the card-number fragment's three view fields from the inflated layout and sends clicks on
 * the pay button to goPay through a debouncing listener. unbind reverses this by nulling the
 * fields and removing the listener, and it may run only once per binding.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.KeyRadioGroupV1;

public class CardNumberRechargeCAFragment_ViewBinding implements Unbinder {
    private CardNumberRechargeCAFragment target;

    private View goPayView;

    @UiThread
    public CardNumberRechargeCAFragment_ViewBinding(final CardNumberRechargeCAFragment target, View source) {
        this.target = target;

        View view;
        target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", EditText.class);
        target.mKrg = Utils.findRequiredViewAsType(source, R.id.krg, "field 'mKrg'", KeyRadioGroupV1.class);
        // One lookup serves both the button field and the click handler. If the id is missing from
        // the layout, binding throws with a message naming both.
        view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'goPay'");
        target.mBtnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'", Button.class);
        // Kept so unbind can detach the listener from this same view.
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goPay();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CardNumberRechargeCAFragment target = this.target;
        // A second call throws instead of passing silently, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCardNumber = null;
        target.mKrg = null;
        target.mBtnGoPay = null;

        goPayView.setOnClickListener(null);
        goPayView = null;
    }
}
