/*
 * Serves one TextView per map in the list to a grid, reusing recycled TextViews; position 11 gets
 * a fixed label in place of its name.
 */
package com.talvatro.yc.mvp.ui.widget.enterpassword;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keys of the number pad grid: each key shows the "name" value of its map. The last key (position
 * 11) is the backspace key and shows a delete label; a blank key at any other position stays
 * empty.
 */
public class KeyboardAdapter extends BaseAdapter {

    private static final int BACKSPACE_POSITION = 11;

    private final Context context;
    /**
     * Kept, not copied: the key count follows the list's current size, and with fewer than twelve
     * entries no backspace key appears.
     */
    private final ArrayList<Map<String, String>> valueList;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> valueList) {
        this.context = context;
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView keyView;
        // Only a recycled TextView is reused; anything else gets a new key view 52 dp high, e.g.
        // 156 px at density 3.
        if (convertView instanceof TextView) {
            keyView = (TextView) convertView;
        } else {
            keyView = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                    context.getResources().getDisplayMetrics());
            keyView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            keyView.setTextColor(Color.parseColor("#333333"));
        }
        String name = valueList.get(position).get("name");
        if (position == BACKSPACE_POSITION) {
            keyView.setText("删除");
            // Both branches set the text size because a recycled view may come from the other kind
            // of key: without the 22 sp reset, a digit could keep the backspace's 16 sp.
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            // A map without "name" shows an empty key.
            keyView.setText(name == null ? "" : name);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        return keyView;
    }
}
