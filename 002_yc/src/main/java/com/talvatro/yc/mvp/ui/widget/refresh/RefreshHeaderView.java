/*
 * Abstract FrameLayout base for refresh headers: it adds only the usual view constructors, each
 * chaining to the three-argument one, and leaves every RefreshTrigger method to the subclass.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.irecyclerview.RefreshTrigger;

/**
 * Base of the pull-to-refresh headers given to IRecyclerView. The list tells the header how the
 * pull and the refresh go through the RefreshTrigger calls, which each header implements.
 */
public abstract class RefreshHeaderView extends FrameLayout implements RefreshTrigger {

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A style attribute of 0 from the shorter constructors means no default style.
     */
    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
