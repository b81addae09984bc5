/*
 * Adds two actions to MessageListAdapter's rows and sends both to one listener with a tag.
 * onRowClick passes taps on as short, and a long-click listener set in each bind passes long
 * presses on as long. With no listener set, both do nothing.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.ui.holder.MessageItemHolder;

/**
 * The messages of one category: a tap on a row is its "short" action (its page opens), a long
 * press its "long" one (it may be deleted).
 */
public class CategoryMessageAdapter extends MessageListAdapter {
    private MessageListView<Message> listener;

    @Override
    public void onBindViewHolder(@NonNull MessageItemHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null && position < messages.size()) {
                listener.handleMessageAction(position, messages.get(position), "long");
            }
            // Returns true so the long press is consumed and no tap follows it.
            return true;
        });
    }

    @Override
    protected void onRowClick(int position, Message message, View v) {
        if (listener != null) {
            listener.handleMessageAction(position, message, "short");
        }
    }

    public void setListener(MessageListView<Message> listener) {
        this.listener = listener;
    }
}
