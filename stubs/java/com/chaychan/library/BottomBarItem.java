/* Stand-in for BottomBarLayout's BottomBarItem (library not served): one bottom tab, an icon above a label, that
 * switches icon and label colour when selected. Layout attributes, read by name (the app declares them as <attr>):
 * iconNormal, iconSelected (drawables), itemText (string), textColorNormal, textColorSelected (colours),
 * itemTextSize, iconWidth, iconHeight, itemMarginTop (dimensions). The label's id is the app's R.id.tv_text,
 * found by name. */
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Attributes are looked up by name in the app's own package, and any name the app does not declare
 * is skipped so its default stays, whereas the library reads them through its own declared
 * styleable; the icon and label are also built in code here instead of being inflated from the
 * library's item layout.
 */
public class BottomBarItem extends LinearLayout {

    private static final String[] ATTRS = {
            "iconNormal", "iconSelected", "itemText", "textColorNormal", "textColorSelected",
            "itemTextSize", "iconWidth", "iconHeight", "itemMarginTop"
    };

    private final ImageView imageView;
    private final TextView textView;
    private Drawable iconNormal;
    private Drawable iconSelected;
    private int textColorNormal = 0xFF999999;
    private int textColorSelected = 0xFF46C01B;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        CharSequence text = null;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        int iconWidth = LayoutParams.WRAP_CONTENT;
        int iconHeight = LayoutParams.WRAP_CONTENT;
        int marginTop = 0;

        if (attrs != null) {
            // attribute ids looked up by name, sorted as obtainStyledAttributes needs them
            String pkg = context.getPackageName();
            long[] keyed = new long[ATTRS.length];
            int n = 0;
            for (int i = 0; i < ATTRS.length; i++) {
                int id = getResources().getIdentifier(ATTRS[i], "attr", pkg);
                if (id != 0) {
                    keyed[n++] = ((long) id << 8) | i;
                }
            }
            long[] sorted = Arrays.copyOf(keyed, n);
            Arrays.sort(sorted);
            int[] ids = new int[n];
            int[] indexOf = new int[ATTRS.length];
            Arrays.fill(indexOf, -1);
            for (int k = 0; k < n; k++) {
                ids[k] = (int) (sorted[k] >> 8);
                indexOf[(int) (sorted[k] & 0xFF)] = k;
            }
            if (n > 0) {
                TypedArray ta = context.obtainStyledAttributes(attrs, ids);
                try {
                    if (has(ta, indexOf[0])) iconNormal = ta.getDrawable(indexOf[0]);
                    if (has(ta, indexOf[1])) iconSelected = ta.getDrawable(indexOf[1]);
                    if (has(ta, indexOf[2])) text = ta.getText(indexOf[2]);
                    if (has(ta, indexOf[3])) textColorNormal = ta.getColor(indexOf[3], textColorNormal);
                    if (has(ta, indexOf[4])) textColorSelected = ta.getColor(indexOf[4], textColorSelected);
                    if (has(ta, indexOf[5])) textSize = ta.getDimension(indexOf[5], textSize);
                    if (has(ta, indexOf[6])) iconWidth = ta.getDimensionPixelSize(indexOf[6], iconWidth);
                    if (has(ta, indexOf[7])) iconHeight = ta.getDimensionPixelSize(indexOf[7], iconHeight);
                    if (has(ta, indexOf[8])) marginTop = ta.getDimensionPixelSize(indexOf[8], marginTop);
                } finally {
                    ta.recycle();
                }
            }
        }

        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(iconWidth, iconHeight));

        textView = new TextView(context);
        int labelId = getResources().getIdentifier("tv_text", "id", context.getPackageName());
        textView.setId(labelId != 0 ? labelId : View.generateViewId());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.topMargin = marginTop;
        addView(textView, textLp);

        setStatus(false);
    }

    private static boolean has(TypedArray ta, int index) {
        return index >= 0 && ta.hasValue(index);
    }

    /** Shows the selected or the normal icon and label colour. */
    public void setStatus(boolean isSelected) {
        Drawable icon = isSelected && iconSelected != null ? iconSelected : iconNormal;
        imageView.setImageDrawable(icon);
        textView.setTextColor(isSelected ? textColorSelected : textColorNormal);
    }
}
