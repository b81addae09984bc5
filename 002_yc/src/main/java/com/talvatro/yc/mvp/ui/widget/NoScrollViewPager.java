/*
 * ViewPager whose touch paging can be turned off with setScrollble, and is on by default. While it
 * is off, the pager neither intercepts nor handles touch events, so swipes go on to its children
 * and parents.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollable) return super.onInterceptTouchEvent(event);

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollable) return super.onTouchEvent(event);

        return false;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
