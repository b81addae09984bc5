/*
 * Extends the platform progress bar with an optional indicator drawable that floats above the
 * filled end of the bar and carries a text label, by default the progress as a whole percent. The
 * constructor sets default text styling, then overrides it from styled attributes. onMeasure adds
 * the indicator's height to the view. onDraw pushes the bar layers down, resizes them to the
 * current fraction and draws the bar, then draws the indicator and its label shifted to the end of
 * the filled layer. The indicator's width and height come from its current bounds, which the
 * constructor sets to the intrinsic size.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.talvatro.yc.R;

/**
 * 自定义ProgressBar控件，带有进度指示功能ProgressIndicator
 */
public class SaundProgressBar extends ProgressBar {
    private TextFormatter formatter;
    /**
     * Pixels subtracted from the indicator's x position. The constructor replaces this with
     * attribute index 0, which defaults to 0.
     */
    private int offset = 5;
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable indicator;

    public SaundProgressBar(Context context) {
        this(context, null);
    }

    public SaundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 默认样式
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10);
        textPaint.setFakeBoldText(true);

        // 根据参数设置样式
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SaundProgressBar, defStyle, 0);

        if (ta != null) {
            // 基本设置
            textPaint.setTextSize(ta.getDimension(4, 10));
            textPaint.setColor(ta.getColor(3,
                    Color.WHITE));

            // 0 is left, 1 centre and 2 right; any other value keeps the centre alignment set
            // above.
            int align = ta.getInt(2, 1);
            if (align == 0) {
                textPaint.setTextAlign(Paint.Align.LEFT);
            } else if (align == 1) {
                textPaint.setTextAlign(Paint.Align.CENTER);
            } else if (align == 2) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }

            // 0 is plain, 1 bold and 2 slanted with a skew of -0.25; any other value keeps the
            // bold default.
            int style = ta.getInt(5, 1);
            if (style == 0) {
                textPaint.setTextSkewX(0.0f);
                textPaint.setFakeBoldText(false);
            } else if (style == 1) {
                textPaint.setTextSkewX(0.0f);
                textPaint.setFakeBoldText(true);
            } else if (style == 2) {
                textPaint.setTextSkewX(-0.25f);
                textPaint.setFakeBoldText(false);
            }
            // 指示器的图标
            indicator = ta.getDrawable(1);
            if (indicator != null) {
                // Bounds are fixed to the intrinsic size, which is what getIndicatorWidth and
                // getIndicatorHeight later read.
                indicator.setBounds(0, 0, indicator.getIntrinsicWidth(),
                        indicator.getIntrinsicHeight());
            }
            offset = (int) ta.getDimension(0, 0);
            // Returns the typed array to the system pool; it must not be read after this call.
            ta.recycle();
        }
    }

    private float progressToFraction(int progress) {
        // A max of zero or less yields 0 instead of a division; progress 30 of 120 gives 0.25.
        return getMax() > 0 ? (float) progress / getMax() : 0.0f;
    }

    private void layoutLayers() {
        Drawable dr = getProgressDrawable();
        // Only a layered progress drawable is resized; any other drawable is left for the
        // superclass to draw as it is.
        if (dr == null || !(dr instanceof LayerDrawable))
            return;

        LayerDrawable layerDrawable = (LayerDrawable) dr;
        float fraction = progressToFraction(getProgress());

        Drawable progressDr = layerDrawable.findDrawableByLayerId(R.id.progress);
        int total = layerDrawable.getBounds().right - layerDrawable.getBounds().left;

        if (progressDr != null) {
            Rect rect = progressDr.getBounds();
            // The progress layer's right edge becomes the filled share of the whole layer width,
            // rounded: 200 px at 0.25 gives left + 50.
            rect.right = rect.left + (int) (total * fraction + 0.5f);
            progressDr.setBounds(rect);
        }
        Drawable secondaryDr = layerDrawable.findDrawableByLayerId(R.id.pattern);
        if (secondaryDr != null) {
            if (progressDr != null) {
                Rect rect = progressDr.copyBounds();
                int left = rect.left;
                int right = rect.right;
                // The pattern layer copies the progress layer's bounds inset by one pixel on each
                // side. An edge stays where it is if the span is too narrow or the right edge is
                // at zero.
                rect.left = left + 1 > right ? left : left + 1;
                rect.right = right > 0 ? right - 1 : right;
                secondaryDr.setBounds(rect);
            } else {
                // Without a progress layer, the pattern layer itself is cut to the filled share.
                Rect rect = secondaryDr.getBounds();
                rect.right = rect.left + (int) (total * fraction + 0.5f);
                secondaryDr.setBounds(rect);
            }
        }
    }

    private int getIndicatorHeight() {
        if (indicator == null)
            return 0;
        return indicator.copyBounds().height();
    }

    private int getIndicatorWidth() {
        if (indicator == null)
            return 0;
        return indicator.copyBounds().width();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Drawable progress = this.getProgressDrawable();
        // Recalculate the height of drawable
        if (indicator != null) {
            if (progress != null && progress instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) progress;
                int count = layerDrawable.getNumberOfLayers();
                for (int i = 0; i < count; i++) {
                    // Each layer's top moves down to the indicator height. Because height() is
                    // read after that change, the bottom ends up at its previous value; e.g.
                    // bounds 0..40 with a 30 px indicator become 30..40.
                    layerDrawable.getDrawable(i).getBounds().top = getIndicatorHeight();
                    layerDrawable.getDrawable(i).getBounds().bottom = layerDrawable.getDrawable(i)
                            .getBounds().height() + getIndicatorHeight();
                }
            } else if (progress != null) {
                // A single drawable is shifted by the indicator's intrinsic height rather than by
                // its bounds height.
                progress.getBounds().top = indicator.getIntrinsicHeight();
                progress.getBounds().bottom = progress.getBounds().height() + getIndicatorHeight();
            }
        }

        // Resizing runs after the vertical shift and before super.onDraw, so the bar is drawn at
        // the current fraction.
        layoutLayers();

        super.onDraw(canvas);

        if (indicator != null) {
            canvas.save();

            // The x shift is the anchor minus half the indicator width, minus offset, plus left
            // padding: anchor 150, width 40, offset 5 and padding 10 give 135.
            int distance = 0;

            if (progress != null && progress instanceof LayerDrawable) {
                // The anchor is the right edge of the progress layer, which layoutLayers has just
                // set.
                distance = ((LayerDrawable) progress).findDrawableByLayerId(R.id.progress)
                        .getBounds().right;
            } else if (progress != null) {
                distance = progress.getBounds().right;
            }
            // 进度条末端偏移
            canvas.translate(
                    distance - getIndicatorWidth() / 2 - offset + getPaddingLeft(),
                    0);

            indicator.draw(canvas);

            // Without a formatter the label is the rounded percentage, so 0.256 becomes "26%".
            String text = formatter != null ? formatter.format(getProgress())
                    : Math.round(progressToFraction(getProgress()) * 100) + "%";

            // With the paint's default centre alignment, x is the indicator's middle; y is the
            // baseline, at half the indicator's height plus one pixel.
            canvas.drawText(text, getIndicatorWidth() / 2,
                    getIndicatorHeight() / 2 + 1, textPaint);

            // Undoes the translate so later drawing uses the view's own coordinates.
            canvas.restore();
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 重新设置下view的高度，以便容纳提示图标
        if (indicator != null) {
            // The extra height, equal to the indicator's bounds height, leaves room above the bar
            // for it.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight()
                    + getIndicatorHeight());
        }
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public void setPaint(TextPaint value) {
        // Replaces the whole paint, so the styling applied in the constructor is discarded rather
        // than merged.
        this.textPaint = value;
    }

    @Override
    public synchronized void setProgress(int i) {
        super.setProgress(i);
        // Forces a redraw so the indicator and label follow the new value.
        invalidate();
    }

    public void setProgressIndicator(Drawable progressIndicator) {
        // Bounds are not set here; the indicator's size is taken from whatever bounds the drawable
        // already has.
        this.indicator = progressIndicator;
    }

    public void setTextAlign(Paint.Align align) {
        this.textPaint.setTextAlign(align);
    }

    public void setTextBold(boolean isBold) {
        this.textPaint.setFakeBoldText(isBold);
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
    }

    public void setTextFormatter(TextFormatter formatter) {
        this.formatter = formatter;
    }

    public void setTextSize(float size) {
        this.textPaint.setTextSize(size);
    }

    public interface TextFormatter {
        String format(int progress);
    }
}
