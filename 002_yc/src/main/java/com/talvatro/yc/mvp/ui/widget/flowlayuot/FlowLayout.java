/*
 * Rebuilds all children from the adapter whenever its data changes, then measures and places them
 * in rows with the two fixed gaps. onMeasure and onLayout walk the children by the same rules,
 * skipping GONE ones and counting each child's margins, so their row breaks agree. The
 * LayoutParams overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package com.talvatro.yc.mvp.ui.widget.flowlayuot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Children come from a FlowAdapter, in its order.
 */
public class FlowLayout extends ViewGroup {

    private final float itemHorizontalMargin;
    private final float itemVerticalMargin;
    private FlowAdapter adapter;

    /**
     * @param itemHorizontalMargin space between two items of a row, in pixels
     * @param itemVerticalMargin   space between two rows, in pixels
     */
    public FlowLayout(Context context, float itemHorizontalMargin, float itemVerticalMargin) {
        super(context);
        this.itemHorizontalMargin = itemHorizontalMargin;
        this.itemVerticalMargin = itemVerticalMargin;
    }

    /**
     * Shows the adapter's items, and shows them again each time its data changes.
     */
    public void setAdapter(FlowAdapter adapter) {
        if (this.adapter != null) {
            // Detaching the old adapter stops its data changes from rebuilding this layout.
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(new FlowAdapter.OnDataChangedListener() {
                @Override
                public void onDataChanged() {
                    fillViews();
                }
            });
        }
        // A null adapter leaves the layout empty.
        fillViews();
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private void fillViews() {
        // Every change rebuilds all item views; nothing is reused.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final Object item = adapter.getItem(i);
            // Inflating with this parent but without attaching gives the view MarginLayoutParams
            // from the layout's attributes before addView.
            View itemView = inflater.inflate(adapter.getItemLayoutId(position, item), this, false);
            FlowAdapter.ViewHolder holder = new FlowAdapter.ViewHolder(itemView);
            adapter.bindView(holder, position, item);
            // position and item are captured now, so a click reports the item as it was at this
            // rebuild.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemClick(position, item);
                }
            });
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps: every child goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole width, not against the room left in its
            // row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: room 300, gap 10, children 120, 120 and 100 wide: 120, then 120 + 10 + 120
            // = 250, then 250 + 10 + 100 = 360 > 300, so the third starts row two at 100.
            int needed = lineWidth == 0 ? childWidth : lineWidth + (int) itemHorizontalMargin + childWidth;
            // lineWidth > 0 keeps a child wider than the room from leaving an empty row behind; it
            // sits alone on its row and overflows.
            if (lineWidth > 0 && needed > maxLineWidth) {
                // This child starts a new row.
                usedWidth = Math.max(usedWidth, lineWidth);
                // The vertical gap is added only between rows, never above the first.
                totalHeight += lineHeight + (firstLine ? 0 : (int) itemVerticalMargin);
                firstLine = false;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row; with no visible children the height is just the padding.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight + (firstLine ? 0 : (int) itemVerticalMargin);
        }
        // EXACTLY takes the given width; otherwise the widest row plus padding, capped by an
        // AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The room is the laid-out width less padding; with the width onMeasure reported, every
        // row fits in it, so breaks fall at the same children.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x already includes the gap after the previous child, so this matches onMeasure's
            // test; x > paddingLeft keeps the first child of a row from wrapping.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + (int) itemVerticalMargin;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Margins offset the child inside its slot; the slot advances by the child's width
            // plus margins plus the gap.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth + (int) itemHorizontalMargin;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Params of another type are converted here when addView finds checkLayoutParams false;
        // only width and height carry over, with zero margins.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
