/*
 * Callback interface passing the footer whose failed load the user wants retried.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

/**
 * Told when the user taps a load-more footer that shows a failed load.
 */
public interface LoadMoreListener {
    void onRetry(LoadMoreEvent event);
}
