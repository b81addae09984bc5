/*
 * Assigns and clears the four view fields of a BusStopViewAllHolder. The constructor resolves each
 * view in the source by id and required type. unbind reverses that once: it checks for an earlier
 * call, forgets the holder, then nulls each field.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BusStopViewAllHolder_ViewBinding implements Unbinder {

    private BusStopViewAllHolder target;
    @UiThread
    public BusStopViewAllHolder_ViewBinding(BusStopViewAllHolder target, View source) {
        this.target=target;

        // Each lookup throws on a missing id or a wrong view type. If one throws, fields assigned
        // before it stay set and later ones stay unassigned.
        target.tvItemBusStopName=Utils.findRequiredViewAsType(source,R.id.tv_item_bus_stop_name,"field 'tvItemBusStopName'", TextView.class);
        target.tvItemBusStopBuses=Utils.findRequiredViewAsType(source,R.id.tv_item_bus_stop_buses,"field 'tvItemBusStopBuses'", TextView.class);
        target.tvItemBusStopDistance=Utils.findRequiredViewAsType(source,R.id.tv_item_bus_stop_distance,"field 'tvItemBusStopDistance'", TextView.class);
        target.relativeLayout=Utils.findRequiredViewAsType(source,R.id.rl_item,"field 'relativeLayout'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BusStopViewAllHolder target=this.target;
        // A repeated unbind reaches here with target already null and throws rather than silently
        // doing nothing.
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled. The local copy keeps the holder reachable for the
        // nulling steps that follow.
        this.target=null;

        target.tvItemBusStopName=null;
        target.tvItemBusStopBuses=null;
         target.tvItemBusStopDistance=null;
         target.relativeLayout=null;

    }
}
