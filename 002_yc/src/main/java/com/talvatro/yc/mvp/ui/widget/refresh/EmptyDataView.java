/*
 * A RecyclerStateView whose four setters all pass the text to setEmptyMessageText and return the
 * view for chaining.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * State view with the screen's own empty-list message. The setters return this view so it can be
 * built and handed to RefreshHelper.Builder in one expression.
 */
public class EmptyDataView extends RecyclerStateView {

    public EmptyDataView(Context context) {
        this(context, null);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text appears at once only while the view is in the empty state; otherwise it is kept for
     * the next time the state becomes empty.
     */
    public EmptyDataView setEmptyText(String text) {
        setEmptyMessageText(text);
        return this;
    }

    public EmptyDataView setEmptyMessage(String message) {
        return setEmptyText(message);
    }

    public EmptyDataView setMessage(String message) {
        return setEmptyText(message);
    }

    public EmptyDataView setText(String text) {
        return setEmptyText(text);
    }
}
