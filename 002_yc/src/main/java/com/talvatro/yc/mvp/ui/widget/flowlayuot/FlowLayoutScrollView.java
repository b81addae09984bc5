/*
 * Wraps a FlowLayout in a vertical ScrollView so that its content can scroll. It creates the
 * FlowLayout itself from two dimensions read from the FlowLayout styleable attributes, and
 * setAdapter and getFlowLayout pass through to that single child.
 */
package com.talvatro.yc.mvp.ui.widget.flowlayuot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.talvatro.yc.R;

/**
 * 类描述：可滚动的FlowLayutScrollView
 */

public class FlowLayoutScrollView extends ScrollView{
    private Context context;
    private FlowLayout flowLayout;

    public FlowLayoutScrollView(Context context) {
        this(context,null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);// 去掉 当scrollView滑动到顶部或者底部时,出现的蓝色按杯
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//将滚动条放在控件的外面

        //属性获取
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Reads attribute indices 3 and 0 of the FlowLayout styleable as the horizontal and
        // vertical item margins; each is 0 when unset or when attrs is null.
        float itemHorizontalMargin = ta.getDimension(3, 0);
        float itemVerticalMargin = ta.getDimension(0, 0);
        // Returns the TypedArray to the system, so it must not be read after this line.
        ta.recycle();

        flowLayout = new FlowLayout(context, itemHorizontalMargin, itemVerticalMargin);
        // A ScrollView accepts only one direct child, so this FlowLayout must stay the only view
        // added.
        addView(flowLayout);
    }

    /**
     * 获取embedded的FlowLayout
     * @return flowLayout
     */
    public FlowLayout getFlowLayout(){
        return flowLayout;
    }

    /**
     * 设置adapter
     * @param adapter FlowAdapter
     */
    public void setAdapter(FlowAdapter adapter){
        flowLayout.setAdapter(adapter);
    }
}
