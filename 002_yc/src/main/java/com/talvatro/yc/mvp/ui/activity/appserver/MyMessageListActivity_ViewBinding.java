/*
 * Connects the activity's two view fields to the views under a given root and clears them again on
 * unbind. The constructor looks up iRecyclerView and toolbar_more by id and casts them, and it
 * fails if either is missing or of another type. unbind may run only once: a second call finds
 * target null and throws.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class MyMessageListActivity_ViewBinding implements Unbinder {

    private MyMessageListActivity target;


    @UiThread
    public MyMessageListActivity_ViewBinding(MyMessageListActivity target, View source) {
        this.target = target;

        target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView,
                "field 'iRecyclerView'", IRecyclerView.class);
        target.mToolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more,
                "field 'mToolbarMore'", TextView.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        MyMessageListActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iRecyclerView = null;
        target.mToolbarMore = null;
    }
}
