/*
 * Assigns and clears the tvAlert field of a BusStopNoneHolder. The constructor looks up the
 * required TextView in the source view. unbind throws if it has already run; otherwise it forgets
 * the holder and nulls its field.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BusStopNoneHolder_ViewBinding implements Unbinder {

    private BusStopNoneHolder target;
    @UiThread
    public BusStopNoneHolder_ViewBinding(BusStopNoneHolder target, View source) {
        this.target=target;

        target.tvAlert=Utils.findRequiredViewAsType(source,R.id.tv_alert,"field 'tvAlert'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusStopNoneHolder target=this.target;
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        // The holder was copied to a local first, so its field can still be nulled after this
        // binding forgets it.
        this.target=null;

        target.tvAlert=null;
    }
}
