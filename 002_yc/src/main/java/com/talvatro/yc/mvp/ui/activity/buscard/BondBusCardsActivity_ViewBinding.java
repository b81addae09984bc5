/*
 * Binds BondBusCardsActivity to its layout by looking up the required bus-card recycler view into
 * its field. unbind clears that field and throws if the bindings were already cleared.
 */
package com.talvatro.yc.mvp.ui.activity.buscard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class BondBusCardsActivity_ViewBinding implements Unbinder {
    private BondBusCardsActivity target;

    @UiThread
    public BondBusCardsActivity_ViewBinding(BondBusCardsActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not an IRecyclerView.
        target.mIRVYcBusCards = Utils.findRequiredViewAsType(source, R.id.irv_yc_bus_cards, "field 'mIRVYcBusCards'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BondBusCardsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIRVYcBusCards = null;
    }
}
