/*
 * Clips an image to a centred circle through the view outline. The constructor installs an outline
 * provider that computes an oval from the view's current size and turns on outline clipping.
 * CENTER_CROP makes the image fill the view before it is clipped.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Image shown inside a circle: the view clips itself to the largest circle centred in its bounds.
 * Callers may replace the outline with setOutlineProvider; clipping then follows their outline.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super reads the attributes, so it overrides any scaleType given in XML.
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // The circle's diameter is the shorter side, centred on the longer one.
                int diameter = Math.min(width, height);
                // Example: a 200 by 100 view gives diameter 100, left 50 and top 0, so the oval
                // runs from (50,0) to (150,100).
                int left = (width - diameter) / 2;
                int top = (height - diameter) / 2;
                outline.setOval(left, top, left + diameter, top + diameter);
            }
        });
        setClipToOutline(true);
    }
}
