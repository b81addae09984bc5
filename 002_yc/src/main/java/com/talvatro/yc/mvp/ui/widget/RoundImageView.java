/*
 * Clips an image view to a rounded shape that is rebuilt on every size change. onSizeChanged turns
 * the padded bounds into clipPath. onDraw clips the canvas to that path around the normal drawing
 * and then restores the canvas.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Head portrait drawn round: the drawable is clipped to a rounded rectangle whose corner radius is
 * half the shorter side, so a square view shows a circle. Padding stays outside the clip.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER_CROP fills the whole clip area, so no empty bands sit inside the round edge.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is inset by the padding, which keeps the padding outside the shape.
        clipRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        // A 200×120 view with 10 px padding gives a 180×100 rect and radius 50, a pill shape. A
        // 100×100 view without padding also gives radius 50, which makes a circle.
        float radius = Math.min(clipRect.width(), clipRect.height()) / 2f;
        // The path is cleared first; otherwise each resize would add another shape to it.
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout the path is empty, and clipping to it would hide everything.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Keeping the save count lets restoreToCount drop the clip, so it does not stay on the
        // canvas after this view has drawn.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
