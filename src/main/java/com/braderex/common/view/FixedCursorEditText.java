/*
 * An AppCompat EditText that hides the platform hint and paints the hint text itself while the
 * field is empty. The hint is right-aligned against the right padding and vertically centered.
 * Initialization moves the hint text into a field and clears the built-in hint. onDraw then paints
 * the stored text after normal drawing, using the hint color for the current drawable state.
 */
package com.braderex.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FixedCursorEditText extends AppCompatEditText {

    private CharSequence hint;
    private Paint hintPaint;
    private int hintColor;

    public FixedCursorEditText(Context context) {
        this(context, null);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHint(context, attrs, defStyleAttr);
    }

    private void initHint(Context context, AttributeSet attrs, int defStyleAttr) {
        hint = getHint();
        // Clearing the built-in hint stops the base class from drawing it as well; the hint is
        // captured only once, so text set later through setHint is drawn by the base class and not
        // here.
        setHint("");
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The text size is copied once at construction, so later size changes do not reach the
        // hint paint.
        hintPaint.setTextSize(getTextSize());
        // With RIGHT alignment, the x coordinate given to drawText marks where the text ends, not
        // where it starts.
        hintPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the hint right-aligned ourselves so the cursor stays at its position
        if (!TextUtils.isEmpty(hint) && TextUtils.isEmpty(getText())) {
            canvas.save();
            ColorStateList colorStateList = getHintTextColors();
            if (colorStateList != null) {
                int colorHint = colorStateList.getColorForState(getDrawableState(), 0);
                // hintColor starts at 0 and caches the last color applied, so setColor runs only
                // when the state color actually changes.
                if (colorHint != hintColor) {
                    hintColor = colorHint;
                    hintPaint.setColor(hintColor);
                }
            }

            Paint.FontMetricsInt fontMetricsInt = hintPaint.getFontMetricsInt();
            // Centers the text box in the full view height. For example, with height 100, top -30
            // and bottom 8: (100 - 8 - 30) / 2 + 30 = 61, so the glyphs span 31 to 69 around the
            // midpoint of 50.
            int baseline = (getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            // The canvas is translated by the scroll offset, so adding getScrollX keeps the hint
            // pinned to the right padding edge when the content scrolls.
            canvas.drawText(hint, 0, hint.length(), getWidth() - getPaddingRight() + getScrollX(), baseline, hintPaint);
            canvas.restore();
        }
    }
}
