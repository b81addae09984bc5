/* Stand-in for zhy AutoLayout's AutoRelativeLayout (library not served): a RelativeLayout. AutoLayout scales px
 * sizes from a design size declared in the manifest; the app declares none, so the scale is 1 and the layout is
 * laid out as a plain RelativeLayout. */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
