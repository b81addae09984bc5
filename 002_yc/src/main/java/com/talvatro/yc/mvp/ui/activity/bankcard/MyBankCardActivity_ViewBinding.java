/*
 * Connects MyBankCardActivity to its layout. The constructor finds the recycler view and the
 * toolbar-more button in the source view, assigns the field and routes button clicks to viewClick.
 * unbind reverses this and may be called only once.
 */
package com.talvatro.yc.mvp.ui.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
    private MyBankCardActivity target;

    private View viewToolbarMore;

    @UiThread
    public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type.
        target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv, "field 'iRecyclerView'", IRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'viewClick'");
        viewToolbarMore = view;
        // Debounced so a quick second tap does not open the bind flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankCardActivity target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iRecyclerView = null;

        viewToolbarMore.setOnClickListener(null);
        viewToolbarMore = null;
    }
}
