/*
 * A single centred TextView inside a FrameLayout shows a fixed message for each State, and the
 * whole view is hidden in CONTENT. setState is the one place that sets both the text and the
 * visibility. The click listener reads the current state, so taps reach the retry listener only in
 * EMPTY, ERROR and NO_INTERNET. The empty text is kept in a field so it can be changed before or
 * while the empty state shows.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in a list's place while the list has nothing to show: a message for loading, empty,
 * failed or offline. In the empty and failed states a tap tells the retry listener.
 */
public class RecyclerStateView extends FrameLayout {

    public enum State {
        /** Hidden: the list shows its rows. */
        CONTENT,
        LOADING,
        EMPTY,
        ERROR,
        NO_INTERNET
    }

    private final TextView messageView;
    private State state = State.CONTENT;
    /**
     * Default empty text, replaced through setEmptyMessageText, for example by EmptyDataView.
     */
    private String emptyMessage = "暂无数据";
    private OnRetryListener onRetryListener;

    public RecyclerStateView(Context context) {
        this(context, null);
    }

    public RecyclerStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width with wrapped height, matching its use as a list header by RefreshHelper.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 48dp converted to pixels for the current screen, for example 96 px at density 2, used as
        // top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        messageView.setPadding(0, padding, 0, padding);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null && isRetryState()) {
                    onRetryListener.onRetry(RecyclerStateView.this);
                }
            }
        });
        // Starts hidden, so the list is not covered until a state is set.
        setState(State.CONTENT);
    }

    private boolean isRetryState() {
        // NO_INTERNET counts as a failure here, so taps while offline retry too.
        return state == State.EMPTY || state == State.ERROR || state == State.NO_INTERNET;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case LOADING:
                messageView.setText("加载中...");
                break;
            case EMPTY:
                messageView.setText(emptyMessage);
                break;
            case ERROR:
                messageView.setText("加载失败，点击重试");
                break;
            case NO_INTERNET:
                messageView.setText("网络不可用，点击重试");
                break;
            // The old text is left in place and the view is only hidden, so getMessage still
            // returns the last message.
            case CONTENT:
            default:
                break;
        }
        setVisibility(state == State.CONTENT ? GONE : VISIBLE);
    }

    public State getState() {
        return state;
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

    /**
     * The text shown in the empty state.
     */
    protected void setEmptyMessageText(String message) {
        this.emptyMessage = message;
        if (state == State.EMPTY) {
            messageView.setText(message);
        }
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }
}
