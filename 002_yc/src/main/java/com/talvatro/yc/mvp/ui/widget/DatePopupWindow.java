/*
 * A PopupWindow whose content is a white ListView backed by an ArrayAdapter of strings. refresh()
 * rebuilds those strings from the shared items list, so row positions line up with item indexes
 * and a tap's position picks the matching PopupItem.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvatro.yc.mvp.model.pojo.PopupItem;

import java.util.List;

/**
 * The month popup of the bill screen: one row per item (its dateShow), shown below the view it is
 * opened from. The list is the caller's: after changing it, refresh() shows the new rows. A tapped
 * row is told to the listener and closes the popup.
 */
public class DatePopupWindow extends PopupWindow {
    /**
     * Holds only the display strings and starts empty, so no rows show until refresh() is called.
     */
    private final ArrayAdapter<String> adapter;
    private final List<PopupItem> items;

    public interface OnDateSelectListener {
        void onDateSelected(PopupItem popupItem);
    }

    public DatePopupWindow(Context context, List<PopupItem> items, OnDateSelectListener listener) {
        super(new ListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.items = items;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = (ListView) getContentView();
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // Items are looked up at tap time, so the list must not change between refresh() and a
            // tap. Otherwise the position could point at a different item or past the end.
            listener.onDateSelected(this.items.get(position));
        });
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void refresh() {
        adapter.clear();
        for (PopupItem item : items) {
            adapter.add(item.getDateShow());
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
