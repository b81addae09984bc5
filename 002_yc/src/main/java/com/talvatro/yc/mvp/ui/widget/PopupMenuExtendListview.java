/*
 * ListView that sets its own width to its widest item. onMeasure asks measureMaxItemWidth for the
 * largest measured item width, adds horizontal padding and passes the sum as an exact width,
 * keeping the height spec it was given.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class PopupMenuExtendListview extends ListView {

    public PopupMenuExtendListview(Context context) {
        this(context, null);
    }

    public PopupMenuExtendListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measure the widest item in the adapter attached to this ListView.
     * 測量並返回所有childView中最寬的child的寬度。
     */
    private int measureMaxItemWidth() {
        int maxChildWidth = 0;
        int tempChildWidth = 0;
        View cacheView = null;
        if (getAdapter() == null) return maxChildWidth;
        for (int i = 0; i < getAdapter().getCount(); i++) {
            // Each returned view is passed back as the convert view, so one view may be reused
            // across positions, and null views are skipped. measure(0, 0) measures with no limit
            // in either direction.
            cacheView = getAdapter().getView(i, cacheView, PopupMenuExtendListview.this);
            if (cacheView == null) continue;

            cacheView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            cacheView.measure(0, 0);
            tempChildWidth = cacheView.getMeasuredWidth();
            if (tempChildWidth > maxChildWidth) {
                maxChildWidth = tempChildWidth;
            }

        }
        return maxChildWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: items 120, 200 and 80 px wide with 8 px padding on each side give 216 px. With
        // no adapter the width is just the padding.
        int calculateWidth = measureMaxItemWidth() + getPaddingLeft() + getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(calculateWidth, MeasureSpec.EXACTLY), heightMeasureSpec);

    }
}
