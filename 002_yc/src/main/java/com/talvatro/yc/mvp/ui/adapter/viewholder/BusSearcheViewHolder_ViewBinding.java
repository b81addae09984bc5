/*
 * Fills and clears the two layout fields of a BusSearcheViewHolder. The constructor looks up each
 * view by id in the source view and assigns it to the holder. unbind nulls those fields and drops
 * the stored holder reference.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BusSearcheViewHolder_ViewBinding implements Unbinder {

    private BusSearcheViewHolder target;
    @UiThread
    public BusSearcheViewHolder_ViewBinding(BusSearcheViewHolder target, View source) {
        this.target=target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        target.linearLayout=Utils.findRequiredViewAsType(source,R.id.ll_search,"field 'linearLayout'", LinearLayout.class);
        target.linearLayout1=Utils.findRequiredViewAsType(source,R.id.ll_search1,"field 'linearLayout1'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        BusSearcheViewHolder target=this.target;
        // Because target is nulled below, a second unbind call always throws, so a binding can be
        // cleared only once.
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
         target.linearLayout=null;
         target.linearLayout1=null;
    }
}
