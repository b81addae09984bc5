/* Stand-in for BottomBarLayout's BottomBarLayout (library not served): a row of BottomBarItem tabs (its children
 * in the layout) linked to a ViewPager: tapping a tab shows its page, turning the page selects its tab, and the
 * c listener hears each selection. */
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private c onItemSelectedListener;
    private int currentItem;

    /** Obfuscated name of OnItemSelectedListener. */
    public interface c {
        void a(BottomBarItem bottomBarItem, int position);
    }

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final BottomBarItem item = (BottomBarItem) child;
                final int position = items.size();
                items.add(item);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClicked(position);
                    }
                });
            }
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == currentItem);
        }
    }

    private void onItemClicked(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            // onPageSelected then selects the tab
            viewPager.setCurrentItem(position, false);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == position);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.a(items.get(position), position);
        }
    }

    /**
     * The library throws IllegalArgumentException when the pager's adapter count differs from the
     * number of child tabs, but this stub accepts any count; a page with no matching tab is then
     * ignored by select.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (items.isEmpty()) {
            collectItems();
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == currentItem);
        }
    }

    public void setOnItemSelectedListener(c listener) {
        this.onItemSelectedListener = listener;
    }
}
