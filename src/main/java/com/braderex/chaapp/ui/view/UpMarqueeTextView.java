/*
 * A TextSwitcher that animates each text change vertically. The factory builds its two single-line
 * TextViews, the incoming one slides up from one own height below, and the outgoing one slides up
 * and out by one own height.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * 向上滚动换行的单行文字：每次 setText，旧文字向上移出，新文字从下方移入。
 */
public class UpMarqueeTextView extends TextSwitcher implements TextSwitcher.ViewFactory {

    /**
     * Each slide, in and out, lasts 500 ms.
     */
    private static final long ANIM_DURATION = 500;

    public UpMarqueeTextView(Context context) {
        this(context, null);
    }

    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory must come before any setText, because the switcher's two child views come
        // from makeView.
        setFactory(this);
        // fromY 1 to 0 in RELATIVE_TO_SELF units means starting one view height below and ending
        // in place.
        setInAnimation(createAnimation(1f, 0f));
        // From its place up to one view height above, so it leaves while the new text enters.
        setOutAnimation(createAnimation(0f, -1f));
    }

    private static Animation createAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    @Override
    public View makeView() {
        // Long text is cut to one line with a trailing ellipsis, vertically centred in 13 sp dark
        // gray.
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return textView;
    }
}
