/*
 * A four-digit numeric code entry that draws its own underlined cells and the typed digits. The
 * EditText's own text is made transparent and its cursor is hidden. onMeasure sets the cell width,
 * the gap and the text size that drawing relies on. onTextChanged keeps a copy of the text for
 * drawing and notifies a listener once every cell is filled.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import com.talvatro.yc.R;

public class VeryfiedCodeEditText extends AppCompatEditText {
    /**
     * Cell count; the LengthFilter in init limits input to this many characters.
     */
    private int length = 4;
    private float textSize = 60;
    private int inactiveColor = Color.GRAY;
    private int activeColor = Color.BLACK;
    /**
     * Width used when the width is unspecified, and the upper limit under AT_MOST.
     */
    private int defaultWidth = 800;
    private int defaultHeight = 200;
    private Paint linePaint;
    private Paint textPaint;
    private OnInputMaxLengthListener listener;
    private Rect textBounds;
    private String text;
    private double cellWidth;
    private double cellGap;

    public VeryfiedCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setTextColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(null);

        linePaint = new Paint();
        linePaint.setColor(inactiveColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);

        textPaint = new Paint();
        textPaint.setColor(activeColor);
        textPaint.setStrokeWidth(8);
        textPaint.setTextSize(textSize);

        if (textBounds == null) {
            textBounds = new Rect();
        }
    }

    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < length; i++) {
            int startX = (int) (i * (cellGap + cellWidth));
            // Only the underline whose index equals the text length, the next cell to fill, uses
            // the primary colour. With three digits typed, cell 3 is highlighted; with four, none
            // is.
            int selectedColor = (text.length() == i) || ((text.length() == 0) && i == 0) ? getResources().getColor(R.color.colorPrimary) : inactiveColor;
            linePaint.setColor(selectedColor);
            // Underlines lie on the view's bottom edge and run from the cell start to the start
            // plus cellWidth.
            canvas.drawLine(startX, getHeight(), (float) (startX + cellWidth), getHeight(), linePaint);
        }
    }

    private void drawCharacters(Canvas canvas) {
        // Bounds are measured with linePaint, whose text size is never set here, and only their
        // height is used for vertical centring.
        linePaint.getTextBounds(text, 0, text.length(), textBounds);
        for (int i = 0; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            // Shifting left by half the text size roughly centres the digit in its cell; with an
            // 800 px width, cell 1 gives 210.5 + 84.2 − 42 = 252.
            int x = (int) (i * (cellGap + cellWidth) + cellWidth * 0.5 - 0.5 * textSize);
            int y = getHeight() / 2 + textBounds.height() / 2;
            canvas.drawText(ch, x, y, textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawUnderlines(canvas);
        drawCharacters(canvas);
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
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(defaultWidth, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredWidth = defaultWidth;
                break;
        }
        // 让每个下划线占1份，间隔占0.25份
        cellWidth = (measuredWidth) / (length + (length - 1) * 0.25);
        // 设置高度与每个下划线宽度一致
        measuredHeight = (int) cellWidth;
        // For an 800 px width, 800 / 4.75 = 168.4 per cell, so the view is 168 px tall.
        setMeasuredDimension(measuredWidth, measuredHeight);
        // 初始化每个下划线的间隔
        cellGap = cellWidth * 0.25;
        // Text is half the height, e.g. 84 for 168 px. It is pushed into the paint here because
        // init set the size before any size was known.
        textSize = (float) (0.5 * measuredHeight);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        this.text = text.toString();

        // Fires only when the text reaches full length; deletions report nothing.
        if (this.text.length() == length && listener != null) {
            listener.onInputMaxLength(this.text);
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public void setOnInputMaxLengthListener(OnInputMaxLengthListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the complete code. VeryfiedCodeSixEditText also uses this type for its listener.
     */
    public interface OnInputMaxLengthListener {
        void onInputMaxLength(String text);
    }
}
