/*
 * Draws a six-digit numeric password entry as a row of outlined square cells, with one filled dot
 * for each typed digit. The digits themselves are never shown, because onDraw replaces the
 * EditText drawing without calling super. onMeasure has to run before drawing, since it sets the
 * cell width, the gap and the text size that drawLines and drawDots use. Each text change is
 * copied into the text field and reported to an optional listener as either complete or
 * incomplete.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.talvatro.yc.R;

/**
 * 自定义密码键盘
 */
public class PwdInputEditText extends AppCompatEditText {
    private float textSize = 60;
    /**
     * Number of cells. The LengthFilter in init caps input at this many characters, so the text
     * never has more characters than there are cells.
     */
    private int length = 6;
    /**
     * Width in pixels used when the parent leaves the width unspecified, and the upper limit under
     * AT_MOST.
     */
    private int width = 500;
    private float strokeWidth = 4;
    private int minHeight = (int) (width + strokeWidth);
    private int strokeColor;
    private int textColor;
    private Paint linePaint;
    private Paint textPaint;
    private PwdInputListener listener;
    private Rect textBounds;
    private String text;
    private double cellWidth;
    private double cellGap;

    public PwdInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The raw input type asks for a numeric keyboard without changing how the text is shown.
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setBackground(null);

        strokeColor = getResources().getColor(R.color.stroke_gray);
        textColor = getResources().getColor(R.color.text_black_1);
        linePaint = new Paint();
        linePaint.setColor(strokeColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        if (textBounds == null) {
            textBounds = new Rect();
        }
    }

    private void drawLines(Canvas canvas) {
        for (int i = 0; i < length; i++) {
            // Cells start half a stroke in from the left so the outline's left edge is not
            // clipped; each later cell moves right by cellWidth plus cellGap.
            int startX = (int)(i*(cellGap+cellWidth)+0.5*strokeWidth);
            int endX = startX + (int) cellWidth;
            int y = (int) (0.5*strokeWidth);
            // The bottom edge equals the cell width, which makes each cell a square whose top sits
            // at half a stroke.
            int lineY = (int) cellWidth;
            canvas.drawRect(new Rect(startX, y, endX, lineY), linePaint);
        }
    }

    private void drawDots(Canvas canvas) {
        linePaint.getTextBounds(text, 0, text.length(), textBounds);
        for (int i = 0; i < text.length(); i++) {
            // The dot centre is the middle of cell i. With a 500 px width (cell 67.86, gap 16.97),
            // dot 0 lands at x = 35 and dot 1 at x = 119.
            int x = (int)(i*(cellGap+cellWidth)+cellWidth*0.5+ 0.5*strokeWidth);
            // The radius is a fixed 18 px, independent of textSize.
            canvas.drawCircle(x, (float) (0.5 * getHeight()), 18, textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLines(canvas);
        drawDots(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                int maxWidth = width;
                measuredWidth = Math.min(maxWidth, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredWidth = width;
                break;
        }

        // This first pass over the full width only decides the height: 500 px / (6 + 5 × 0.25) =
        // 68.96, truncated to 68.
        cellWidth = (measuredWidth) / (length + (length - 1) * 0.25);
        measuredHeight = (int) cellWidth;
        // The second pass removes two stroke widths so the outlines fit: (500 − 8) / 7.25 = 67.86
        // per cell, leaving a gap of 16.97.
        cellWidth = (measuredWidth - strokeWidth * 2) / (length + (length - 1) * 0.25);
        setMeasuredDimension(measuredWidth, measuredHeight);
        cellGap = cellWidth * 0.25;
        // Half the measured height, e.g. 34 for a 68 px view. The paint is updated here because
        // init set its size before any size was known.
        textSize = (float)(0.5 * measuredHeight);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        this.text = text.toString();

        if (listener != null) {
            // The listener hears every change, so deleting a digit after completion reports
            // incomplete again.
            if (this.text.length() == length) {
                listener.onInputMaxLength(this.text);
            } else {
                listener.onInputIncomplete();
            }
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public void setOnInputMaxLengthListener(PwdInputListener listener) {
        this.listener = listener;
    }

    public interface PwdInputListener {
        void onInputMaxLength(String text);

        void onInputIncomplete();
    }
}
