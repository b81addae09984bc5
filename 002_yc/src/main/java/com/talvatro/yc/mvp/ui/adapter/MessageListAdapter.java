/*
 * Keeps its own list of Message rows and inflates each row from item_message into a
 * MessageItemHolder. setData replaces the list and redraws every row. addData appends a page and
 * reports only the inserted range. clear empties the list. Each bind installs a click handler that
 * captures the bound position and sends the tap through onRowClick, which subclasses may override,
 * to the optional listener.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.ui.holder.MessageItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages: one row per message (title, date, content); a tapped row is told to the listener.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageItemHolder> {
    /**
     * Owned by the adapter: setData and addData copy the callers' elements in, so later changes to
     * those lists do not reach the rows.
     */
    protected final List<Message> messages = new ArrayList<>();
    private ItemClickListener<Message> onItemClickListener;

    @NonNull
    @Override
    public MessageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageItemHolder holder, final int position) {
        holder.setData(messages.get(position), position);
        // The position bound here: the IRecyclerView that shows this adapter counts its header rows too.
        holder.setOnItemClickListener((v, adapterPosition) -> {
            // A tap that arrives after the list shrank below the captured position is dropped
            // rather than read past the end.
            if (position < messages.size()) {
                onRowClick(position, messages.get(position), v);
            }
        });
    }

    /**
     * Sits between the row click and the listener and does nothing when no listener is set.
     */
    protected void onRowClick(int position, Message message, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, message, v);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** The first page: replaces the rows. */
    public void setData(List<Message> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The next page: appended below the rows. */
    public void addData(List<Message> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: 20 rows plus a page of 10 reports an insertion at 20 with count 10. Existing
        // rows keep their positions, so their captured click positions stay right without a
        // rebind.
        int start = messages.size();
        messages.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<Message> listener) {
        this.onItemClickListener = listener;
    }
}
