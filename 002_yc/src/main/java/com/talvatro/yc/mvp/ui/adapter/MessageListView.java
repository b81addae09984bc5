package com.talvatro.yc.mvp.ui.adapter;

/**
 * Told what the user does with a row of a message list: "short" for a tap, "long" for a long press.
 */
public interface MessageListView<T> {
    void handleMessageAction(int position, T message, String action);
}
