/*
 * An EditText that shows a clear icon on the right whenever it holds text, and empties itself when
 * that icon is tapped. The icon is the drawableRight given in XML, captured once in init() and
 * resized to 18 dp square. After that, setClearDrawableVisible swaps only the right compound
 * drawable between that icon and null. The focus and text listeners decide visibility, and
 * onTouchEvent treats a release inside the icon's strip as a clear, then notifies an optional
 * OnClearClickListener.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带删除图标的输入框
 */
public class CleanableEditText extends android.support.v7.widget.AppCompatEditText {
    /**
     * Holds the XML drawableRight so it can be put back after being removed. Index 2 of
     * getCompoundDrawables() is the right-hand drawable.
     */
    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Optional. When it is null, a clear still empties the text.
     */
    private OnClearClickListener clearListener;

    public void setOnClearClickListener(OnClearClickListener listener){
        this.clearListener = listener;
    }

    private void init() {
        // 获取EditText的DrawableRight
        clearDrawable = getCompoundDrawables()[2];
        // 设置删除按钮大小
        int drawableWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getContext().getResources().getDisplayMetrics());
        // Bounds are required because setCompoundDrawables uses the drawable's own bounds. For
        // example, at a density of 3, 18 dp gives 54 px, so the bounds are 0,0,54,54.
        clearDrawable.setBounds(0, 0,
                drawableWidth, drawableWidth);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 仅当获取焦点时才显示删除按钮
                if (hasFocus) {
                    // When focus is gained, the icon shows only if there is text. Losing focus
                    // does not hide it.
                    boolean visible = !TextUtils.isEmpty(getText().toString());
                    setClearDrawableVisible(visible);
                }
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果有文字，则显示删除按钮
                setClearDrawableVisible(!TextUtils.isEmpty(s.toString()));
            }
        });
        // 默认设置没有删除按钮
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit strip runs from the start of the right drawable area to the inner edge of
            // the right padding. For example, with a width of 600, total right padding of 80 and
            // right padding of 20, x must be between 520 and 580. When the icon is hidden, both
            // bounds are equal, so no tap matches.
            if (event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < (getWidth() - getPaddingRight())) {
                setText("");
                if (clearListener != null){
                    clearListener.onClearClick();
                }
            }
        }
        // The event still goes to the normal handling, so cursor placement and focus behave as
        // usual.
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        // 使用代码设置该控件的left, top, right, bottom处的图标
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    public interface OnClearClickListener{
        void onClearClick();
    }

}
