/*
 * Binds BindBusCardActivity to its layout. The constructor looks up the three input fields and the
 * bind button, casts each to its declared type and wires debounced button clicks to onViewClicked.
 * unbind clears all four fields and the click listener, and throws if called a second time.
 */
package com.talvatro.yc.mvp.ui.activity.buscard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BindBusCardActivity_ViewBinding implements Unbinder {
    private BindBusCardActivity target;

    private View viewBbcBind;

    @UiThread
    public BindBusCardActivity_ViewBinding(final BindBusCardActivity target, View source) {
        this.target = target;

        View view;
        target.mEtBbcHolderName = Utils.findRequiredViewAsType(source, R.id.et_bbc_holder_name, "field 'mEtBbcHolderName'", EditText.class);
        target.mEtBbcHolderIdNum = Utils.findRequiredViewAsType(source, R.id.et_bbc_holder_id_num, "field 'mEtBbcHolderIdNum'", EditText.class);
        target.mEtBbcCardNum = Utils.findRequiredViewAsType(source, R.id.et_bbc_card_num, "field 'mEtBbcCardNum'", EditText.class);
        // The bind button is both a field and a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_bbc_bind, "field 'mTvBbcBind' and method 'onViewClicked'");
        target.mTvBbcBind = Utils.castView(view, R.id.tv_bbc_bind, "field 'mTvBbcBind'", TextView.class);
        viewBbcBind = view;
        // Debouncing keeps a quick double tap from submitting the bind request twice.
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
        BindBusCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtBbcHolderName = null;
        target.mEtBbcHolderIdNum = null;
        target.mEtBbcCardNum = null;
        target.mTvBbcBind = null;

        // Removing the listener drops its reference to the activity, so the activity can be
        // released after unbinding.
        viewBbcBind.setOnClickListener(null);
        viewBbcBind = null;
    }
}
