/*
 * Base for the rows of BaseItemAdapter. It binds ButterKnife views when constructed, keeps a
 * reference back to its adapter, and gives subclasses the row's context or hosting activity.
 * Filling the row is left to the hook methods, which subclasses override.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvatro.yc.mvp.ui.adapter.BaseItemAdapter;

/**
 * Row of a BaseItemAdapter. The row's @BindView fields are bound when the holder is made. For each
 * row the adapter calls setData and bind (a holder fills itself in one of them), then
 * onBindFirstItem for the first row, and onBindLastItem and showLastItemMargin for the last one.
 * All of these do nothing here.
 */
public class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {

    private BaseItemAdapter<T> adapter;

    public BaseItemViewHolder(View itemView) {
        super(itemView);
        // Runs in the base constructor, so a subclass's @BindView fields are already set when the
        // subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Set by the adapter that made this holder, before the first bind.
     */
    public void setAdapter(BaseItemAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseItemAdapter<T> getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The activity that shows the row, or null when the row's context is not an activity.
     */
    public Activity getActivity() {
        Context context = itemView.getContext();
        // Walks the ContextWrapper chain, because a view's context may be a wrapper, such as a
        // themed one, around the activity. Reaching a context that is not a wrapper ends the walk
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setData(T data, int position) {
    }

    public void bind(T data, int position) {
    }

    public void onBindFirstItem(T data, int position) {
    }

    public void onBindLastItem(T data, int position) {
    }

    public void showLastItemMargin(T data, int position) {
    }
}
