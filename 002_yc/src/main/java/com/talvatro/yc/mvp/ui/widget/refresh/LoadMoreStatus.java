package com.talvatro.yc.mvp.ui.widget.refresh;

/**
 * Footer states switched on by DefaultLoadMoreFooterView's updateViewVisibility.
 */
public enum LoadMoreStatus {
    GONE,
    LOADING,
    ERROR,
    THE_END
}
