/*
 * Assigns and clears the four view fields of a BuslineAllViewHolder. The constructor keeps the
 * holder and resolves each view in the source by id, with a required type. unbind may run only
 * once: it checks for an earlier call, forgets the holder, then nulls every field it set.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BuslineAllViewHolder_ViewBinding implements Unbinder {

    private BuslineAllViewHolder target;

    @UiThread
    public BuslineAllViewHolder_ViewBinding(BuslineAllViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the stated class.
        // The quoted field name appears in that message, so it should match the field.
        target.ivItemBusInquiryType = Utils.findRequiredViewAsType(source, R.id.iv_item_bus_inquiry_type, "field 'ivItemBusInquiryType'", ImageView.class);
        target.tvItemBusInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_inquiry_name, "field 'tvItemBusInquiryName'", TextView.class);
        target.tvItemBusInquiryNext = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_inquiry_next, "field 'tvItemBusInquiryNext'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuslineAllViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder is copied to a local before this reference is dropped, so the field nulling
        // below still reaches it.
        this.target = null;
        target.ivItemBusInquiryType=null;
        target.tvItemBusInquiryName=null;
        target.tvItemBusInquiryNext=null;
        target.linearLayout=null;

    }
}
