/*
 * Assigns the three TextView fields of BusCardRecordViewHolder from the item layout and later
 * nulls them. Each lookup casts to TextView, and unbind can run only once per binding.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BusCardRecordViewHolder_ViewBinding implements Unbinder {

    private BusCardRecordViewHolder target;

    @UiThread
    public BusCardRecordViewHolder_ViewBinding(BusCardRecordViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the ID is absent from the layout or
        // the view is not a TextView.
        this.target.tvItemBciRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_item_bci_record_time, "field 'tvItemBciRecordTime'", TextView.class);
        this.target.tvItemBciRecordAmout = Utils.findRequiredViewAsType(source, R.id.tv_item_bci_record_amout, "field 'tvItemBciRecordAmout'", TextView.class);
        this.target.tvItemBciRecordType = Utils.findRequiredViewAsType(source, R.id.tv_item_bci_record_type, "field 'tvItemBciRecordType'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        BusCardRecordViewHolder target = this.target;
        // The target is nulled before the fields, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemBciRecordTime = null;
        target.tvItemBciRecordAmout = null;
        target.tvItemBciRecordType = null;
    }
}
