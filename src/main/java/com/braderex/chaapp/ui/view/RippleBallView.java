/*
 * Draws a circular water-level indicator: a sine curve filled down to the bottom, scrolled
 * sideways a few pixels each frame, with a centred text label. onSizeChanged builds one sine
 * period across the width into baseWave. Each onDraw rotates that array into frontWave and
 * backWave by two separate offsets, fills every column beneath the curve, advances the offsets
 * and, while animating, schedules the next frame 50 ms later. The view must be laid out before it
 * first draws, since the arrays exist only after onSizeChanged. setWaveHeight and setProgress
 * change the level and the label independently.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.braderex.chaapp.R;
import com.braderex.common.util.StringUtils;

import java.text.DecimalFormat;

public class RippleBallView extends View {

    /**
     * Pixels added to the curve's height above the bottom edge, raising the water surface; set as
     * a percentage by setWaveHeight and zero until then.
     */
    private float waveHeight;

    /**
     * Last value given to setProgress; only fillTextFromProgress reads it.
     */
    private Float progressValue = 1.0f;

    private boolean animating = true;

    /**
     * Label drawn in the centre; replaced by setProgress.
     */
    private String progressText = "100";

    private boolean showText = true;

    private int width;

    private int height;

    /**
     * One sine period sampled once per pixel column; frontWave and backWave are rotated copies of
     * it, and all three are sized to the view width.
     */
    private float[] baseWave;

    private float[] frontWave;

    private float[] backWave;

    private Paint frontPaint;

    private Paint backPaint;

    private TextPaint textPaint;

    /**
     * Index at which frontWave starts reading baseWave; advanced by horizontalStep each frame and
     * wrapped back to 0.
     */
    private int frontOffset;

    /**
     * Same as frontOffset for backWave, advanced by verticalStep.
     */
    private int backOffset;

    private int horizontalStep;

    private int verticalStep;

    private final static int horizontalSpeedDp = 7;

    private final static int verticalSpeedDp = 5;

    /**
     * Peak height of the sine curve in pixels; it is not scaled by screen density.
     */
    private final static float waveAmplitude = 20.0f;

    /**
     * Radians per pixel column, chosen so that the width holds exactly one period.
     */
    private float angularStep;

    private Path circlePath;

    private final static int defaultFlag = 0;

    /**
     * Set on the canvas in onDraw; it clears no flags (defaultFlag is 0) and turns on
     * anti-aliasing and bitmap filtering.
     */
    private DrawFilter drawFilter;

    /**
     * Scales by display density and rounds half up: 7 dp at density 2.75 gives 19.25 + 0.5,
     * truncated to 19.
     */
    public static int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public RippleBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalStep = dpToPx(context, horizontalSpeedDp);
        verticalStep = dpToPx(context, verticalSpeedDp);
        // Colours, text size and text visibility come from the RippleBallView styleable, and the
        // literal defaults apply when an attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleBallView);
        int frontColor = ta.getColor(R.styleable.RippleBallView_rippleFrontColor, Color.parseColor("#4C78F2"));
        int backColor = ta.getColor(R.styleable.RippleBallView_rippleBackColor, Color.parseColor("#6EA8F9"));
        int textColor = ta.getColor(R.styleable.RippleBallView_rippleTextColor, Color.WHITE);
        // Read as a plain integer and handed to setTextSize, so the size is in raw pixels, 50 by
        // default.
        int textSize = ta.getInt(R.styleable.RippleBallView_rippleTextSize, 50);
        showText = ta.getBoolean(R.styleable.RippleBallView_rippleShowText, true);

        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setColor(frontColor);

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(backColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        circlePath = new Path();
        drawFilter = new PaintFlagsDrawFilter(defaultFlag, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        ta.recycle();
    }


    /**
     * Takes a percentage of the height minus 50 px: with height 250, 40 gives 200 * 40 / 100 = 80
     * px. It reads the current height, so it belongs after layout; before onSizeChanged the height
     * is 0.
     */
    public void setWaveHeight(float waveHeight) {
        this.waveHeight = (height - 50) * waveHeight / 100;
    }


    /**
     * Formats with at least one integer digit and exactly one decimal, so 7 becomes "7.0"; the
     * wave level is not touched.
     */
    public void setProgress(float progress) {
        DecimalFormat df = new DecimalFormat("##0.0");
        progressText = df.format(progress);
        progressValue = progress;
    }

    /**
     * Only fills an empty label, truncating the stored value, so 42.9 gives "42".
     */
    public void fillTextFromProgress() {
        if (StringUtils.isEmpty(progressText)) {
            progressText = Integer.valueOf((int) progressValue.floatValue()).toString();
        }
    }

    /**
     * Once this is false, onDraw stops posting the next frame; the frame in progress still draws,
     * and nothing in this class sets it back to true.
     */
    public void stopAnimation() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle is centred in the view with a radius 20 px under half the width, and
        // everything drawn afterwards is clipped to it.
        circlePath.reset();
        circlePath.addCircle(width / 2, height / 2, (width / 2) - 20, Path.Direction.CW);
        canvas.clipPath(circlePath);
        // The clipped area is filled with the back colour first, so only the disc shows it.
        canvas.drawPaint(backPaint);
        canvas.drawCircle(width / 2, height / 2, width / 2, backPaint);

        canvas.setDrawFilter(drawFilter);
        // Must run before the loop so that frontWave and backWave hold this frame's rotated
        // samples.
        shiftWaves();

        // One vertical line per column, from the water surface down to the bottom; since y grows
        // downward, a larger wave value or waveHeight moves the surface up.
        for (int x = 0; x < width; x++) {
            canvas.drawLine(x, height - frontWave[x] - this.waveHeight, x, height, frontPaint);
            canvas.drawLine(x, height - backWave[x] - this.waveHeight, x, height, frontPaint);
        }

        // Advancing after drawing means the first frame uses offset 0; with a 7 dp step the curve
        // moves 7 dp per 50 ms frame.
        frontOffset += horizontalStep;
        backOffset += verticalStep;

        // Wrapping keeps each offset no larger than width, the range that shiftWaves can copy
        // from.
        if (frontOffset >= width)
            frontOffset = 0;
        if (backOffset > width)
            backOffset = 0;

        if (showText) {
            float stringWidth = textPaint.measureText(progressText);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the glyph box vertically. Ascent is negative, so subtracting half of ascent
            // plus descent from width / 2 moves the baseline below the centre; width is used for
            // the vertical centre as well.
            float baseLineY = width / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(progressText, width / 2 - stringWidth / 2, baseLineY, textPaint);
        }

        // Re-posting from onDraw is what drives the animation, at roughly 20 frames a second.
        if (animating)
            postInvalidateDelayed(50L);

    }

    /**
     * Rotates baseWave left by each offset using two copies: with width 4 and offset 1, frontWave
     * becomes base[1], base[2], base[3], base[0]. An offset of 0 copies the whole array in the
     * first call and nothing in the second.
     */
    private void shiftWaves() {
        int front = baseWave.length - frontOffset;
        System.arraycopy(baseWave, frontOffset, frontWave, 0, front);
        System.arraycopy(baseWave, 0, frontWave, front, frontOffset);

        int back = baseWave.length - backOffset;
        System.arraycopy(baseWave, backOffset, backWave, 0, back);
        System.arraycopy(baseWave, 0, backWave, back, backOffset);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // All three arrays are reallocated on every size change, with one entry per pixel column.
        baseWave = new float[width];
        frontWave = new float[width];
        backWave = new float[width];
        angularStep = (float) (Math.PI * 2 / width);


        // With width 400, x = 100 gives sin(π/2) × 20 = 20 px, the crest, and x = 300 gives the
        // trough of -20 px.
        for (int x = 0; x < width; x++) {
            baseWave[x] = (float) (waveAmplitude * Math.sin(angularStep * x) + 0);
        }
    }

}
