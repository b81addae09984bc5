/*
 * Holds the item list and builds nothing itself: FlowLayout asks it for counts, items, layouts and
 * bindings, and registers through setOnDataChangedListener to rebuild when the data changes. Only
 * one listener is kept, so one adapter drives one FlowLayout at a time.
 */
package com.talvatro.yc.mvp.ui.widget.flowlayuot;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowLayout: each item is a view inflated from getItemLayoutId and filled by
 * bindView. Changing the data through addData or clearData lays the items out again.
 */
public abstract class FlowAdapter<T> {

    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    /**
     * The list is kept, not copied: addData and clearData change it.
     */
    public FlowAdapter(List<T> data) {
        // Null is allowed and starts an empty list.
        this.data = data != null ? data : new ArrayList<T>();
    }

    @LayoutRes
    public abstract int getItemLayoutId(int position, T item);

    public abstract void bindView(ViewHolder holder, int position, T item);

    /**
     * Called when the item's view is tapped. Does nothing unless overridden.
     */
    public void onItemClick(int position, T item) {
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return data.get(position);
    }

    public List<T> getData() {
        // The same list, not a copy; editing it directly shows nothing new until notifyDataChanged
        // is called.
        return data;
    }

    public void addData(T item) {
        data.add(item);
        notifyDataChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // With no FlowLayout attached nothing happens.
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        // Replaces any earlier listener; FlowLayout passes null to detach.
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * Holds one item's view and finds its children by id, once each.
     */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(@IdRes int viewId) {
            // Lookups are cached per id; an id that is not found stores null, so it is looked up
            // again next time.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // The cast is unchecked: asking for the wrong view type fails with ClassCastException
            // where the caller assigns the result.
            return (V) view;
        }

        public ViewHolder setText(@IdRes int viewId, String text) {
            // The id must name a TextView in the item; a missing id gives a NullPointerException.
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }
    }
}
