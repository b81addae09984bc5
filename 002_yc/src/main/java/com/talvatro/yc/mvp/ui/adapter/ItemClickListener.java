/*
 * Generic over the row item type T, so MessageListAdapter and NetPointAdapter can each pass their
 * own entity.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

/**
 * Told which row of a list was tapped, with that row's item and view.
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T data, View view);
}
