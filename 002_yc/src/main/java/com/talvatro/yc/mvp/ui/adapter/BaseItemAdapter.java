/*
 * Holds the items in one list that it owns and drives the RecyclerView from it. onCreateViewHolder
 * inflates the subclass's layout and hands the holder this adapter. onBindViewHolder calls setData
 * and bind, then the first-row and last-row hooks, so a one-item list gets all of them. Every
 * method that adds or removes items changes the list and then notifies; only addData notifies a
 * range, and the rest refresh everything.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are BaseItemViewHolders: a subclass names the row layout of each view
 * type and makes the holder for it. Keeps the items, tells the holders which row is first and
 * last, and tells the item click listener which row was tapped.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BaseItemViewHolder<T>> {

    /**
     * Never replaced, only changed in place, so getData's caller and the adapter see the same
     * list.
     */
    protected final List<T> data = new ArrayList<>();
    private ItemClickListener<T> onItemClickListener;

    @LayoutRes
    protected abstract int getItemLayoutId(int viewType);

    protected abstract BaseItemViewHolder<T> onCreateItemViewHolder(View itemView, int viewType);

    @NonNull
    @Override
    public BaseItemViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false);
        BaseItemViewHolder<T> holder = onCreateItemViewHolder(itemView, viewType);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseItemViewHolder<T> holder, final int position) {
        final T item = data.get(position);
        holder.setData(item, position);
        holder.bind(item, position);
        if (position == 0) {
            holder.onBindFirstItem(item, position);
        }
        // A row that stops being last gets no further call here unless it is rebound, and addData
        // rebinds it.
        if (position == data.size() - 1) {
            holder.onBindLastItem(item, position);
            holder.showLastItemMargin(item, position);
        }
        // The position bound here, not the holder's adapter position: a list that wraps this
        // adapter (IRecyclerView adds its header rows) counts its rows differently. Every change
        // but an append rebinds the rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set after binding still gets taps, since the field is read at click
                // time.
                if (onItemClickListener != null && position < data.size()) {
                    onItemClickListener.onItemClick(position, data.get(position), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The adapter's own list: changing it changes the rows after the next notify.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * A null list just empties the adapter.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // For example, with 3 items and 2 appended, this calls notifyItemChanged(2) and then
        // notifyItemRangeInserted(3, 2); an empty start skips the first call.
        int start = data.size();
        data.addAll(list);
        // The row that was last may now get a divider back, so it is redrawn too.
        if (start > 0) {
            notifyItemChanged(start - 1);
        }
        notifyItemRangeInserted(start, list.size());
    }

    public void addItem(T item) {
        addItem(item, data.size());
    }

    /**
     * A full refresh renews every row's bound position and its first and last hooks after the
     * shift; a position outside 0..size throws from List.add.
     */
    public void addItem(T item, int position) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored rather than thrown.
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
