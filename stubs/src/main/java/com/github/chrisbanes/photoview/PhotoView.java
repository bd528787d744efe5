// Stand-in for PhotoView (com.github.chrisbanes.photoview): PhotoView, an ImageView that can be
// zoomed with a pinch or a double tap and panned while zoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows its image with the scale type it is given. A pinch zooms between 1x and 3x around the
 * fingers, a double tap toggles 1x/2x, a drag pans the zoomed image; at 1x the image is shown
 * with its scale type again. A single tap is a click (OnClickListener).
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean zoomable = true;
    private ScaleType baseScaleType;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (baseScaleType == null) {
            baseScaleType = ScaleType.FIT_CENTER;
            super.setScaleType(ScaleType.FIT_CENTER);
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        zoomable = true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
            resetZoom();
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            // keep a parent pager from taking the pan
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        if (newScale == 1f) {
            resetZoom();
            return;
        }
        if (scale == 1f) {
            // Start from the matrix that the base scale type draws with.
            baseMatrix.set(getImageMatrix());
            zoomMatrix.reset();
        }
        zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        applyZoom();
    }

    private void applyZoom() {
        Drawable drawable = getDrawable();
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        if (drawable != null) {
            // Keep the image over the view: no empty band where it is larger than the view.
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = fit(rect.left, rect.right, getWidth());
            float dy = fit(rect.top, rect.bottom, getHeight());
            zoomMatrix.postTranslate(dx, dy);
            matrix.postTranslate(dx, dy);
        }
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    private static float fit(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void resetZoom() {
        if (zoomMatrix == null) {
            // called from ImageView's constructor, before this class's fields are set
            return;
        }
        scale = 1f;
        zoomMatrix.reset();
        if (baseScaleType != null && getScaleType() == ScaleType.MATRIX) {
            super.setScaleType(baseScaleType);
        }
    }
}
