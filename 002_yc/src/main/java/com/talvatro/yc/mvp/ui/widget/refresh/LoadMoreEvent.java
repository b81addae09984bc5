/*
 * Abstract footer view for paged lists: it stores a LoadMoreStatus and a retry listener. setStatus
 * stores the new status before calling updateViewVisibility, so the subclass reads the new value
 * when it redraws. canLoadMore reads the stored status to say whether a new page may start.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the load-more footers: keeps the footer's status and the retry listener, and lets the
 * subclass show the views of each status in updateViewVisibility.
 */
public abstract class LoadMoreEvent extends FrameLayout {

    /**
     * Null until the subclass's first setStatus call.
     */
    protected LoadMoreStatus status;
    /**
     * Only stored here; a subclass decides when to call it.
     */
    protected LoadMoreListener retryListener;

    public LoadMoreEvent(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreEvent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors end here with a defStyleAttr of 0.
     */
    public LoadMoreEvent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only usable on API 21 and above, where FrameLayout takes a default style resource.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadMoreEvent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows the views of the current status.
     */
    protected abstract void updateViewVisibility();

    /**
     * Each call redraws the footer, even if the status has not changed.
     */
    public void setStatus(LoadMoreStatus status) {
        this.status = status;
        updateViewVisibility();
    }

    public LoadMoreStatus getStatus() {
        return status;
    }

    public void setOnRetryListener(LoadMoreListener listener) {
        this.retryListener = listener;
    }

    /**
     * Loading is allowed while the footer is idle or after a failure, not while it loads or after
     * the end was reached.
     */
    public boolean canLoadMore() {
        // Before the first setStatus the status is null, which matches neither value, so this
        // returns false.
        return status == LoadMoreStatus.GONE || status == LoadMoreStatus.ERROR;
    }
}
