/*
 * Draws an on/off switch and keeps its state in toggleOn. A tap goes through the click listener
 * set in the constructor to toggle, which flips the state, asks for a redraw and tells the
 * listener. setToggleOn and setToggleOff only change the state and redraw. onDraw reads toggleOn
 * on every pass to pick the track colour and which end the knob sits at.
 */
package com.talvatro.yc.mvp.ui.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob, green with the knob on the right when on.
 * A tap flips the state and reports the new one to the listener. setToggleOn and setToggleOff only
 * change what is shown and do not call the listener.
 */
public class ToggleButton extends View {

    private static final int COLOR_ON = Color.parseColor("#4EBB7F");
    private static final int COLOR_OFF = Color.parseColor("#DADBDA");
    private static final int COLOR_KNOB = Color.WHITE;

    /**
     * The paint and the rectangle are made once and reset in every onDraw, so drawing allocates
     * nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean toggleOn = false;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A View keeps a single OnClickListener, so a caller that sets its own replaces the
        // toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Flips the state, as a tap does, and tells the listener the new state.
     */
    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        // With no listener set, the flip is still drawn but nobody is told.
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves nothing to draw, and returning early avoids a
        // negative radius.
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        trackRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The knob sits one tenth of the height inside the track, at the right end when on.
        float inset = height / 10f;
        float knobRadius = radius - inset;
        // The knob centre sits one radius in from the track end. With height 40 the radius is 20,
        // the inset 4 and the knob radius 16, which leaves a 4 px ring of track colour around the
        // knob.
        float cx = toggleOn ? trackRect.right - radius : trackRect.left + radius;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, trackRect.centerY(), knobRadius, paint);
    }

    public interface OnToggleChangedListener {
        /**
         * @param on the state after the tap
         */
        void onToggle(boolean on);
    }
}
