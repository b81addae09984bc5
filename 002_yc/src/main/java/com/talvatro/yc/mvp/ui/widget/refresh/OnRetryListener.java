/*
 * Callback interface passing the state view the user tapped to retry a load.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

/**
 * Told when the user taps a RecyclerStateView that shows an empty or failed list.
 */
public interface OnRetryListener {
    void onRetry(RecyclerStateView stateView);
}
