/* Stand-in for MVPArms' DefaultAdapter (library not served): a
 * RecyclerView.Adapter over a list of items. A subclass gives the row layout and the BaseHolder for
 * a view type; the adapter inflates the row, fills the holder with setData(item, position) and
 * reports item clicks to the listener set with a(OnRecyclerViewItemClickListener). a() is the item list. */
package com.jess.arms.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> mInfos;
    protected OnRecyclerViewItemClickListener<T> mOnItemClickListener;

    public DefaultAdapter(List<T> infos) {
        this.mInfos = infos != null ? infos : new ArrayList<T>();
    }

    /** The holder for a row view of this view type. */
    @NonNull
    public abstract BaseHolder<T> getHolder(@NonNull View view, int viewType);

    /** The layout of a row of this view type. */
    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final BaseHolder<T> holder = getHolder(view, viewType);
        holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View v, int position) {
                // Clicks whose position falls outside the list are dropped; MVPArms only checks
                // that the list is non-empty before reading the item.
                if (mOnItemClickListener != null && position >= 0 && position < mInfos.size()) {
                    mOnItemClickListener.a(v, viewType, mInfos.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.boundPosition = position;
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public void onViewRecycled(@NonNull BaseHolder<T> holder) {
        super.onViewRecycled(holder);
        holder.onRelease();
    }

    /** The adapter's items (≈getInfos); changing the list and notifying changes the rows. */
    public List<T> a() {
        return mInfos;
    }

    public T getItem(int position) {
        return mInfos.get(position);
    }

    /** Sets the item click listener (≈setOnItemClickListener). */
    public void a(OnRecyclerViewItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /** Item click listener. */
    public interface OnRecyclerViewItemClickListener<T> {
        void a(View view, int viewType, T data, int position);
    }
}
