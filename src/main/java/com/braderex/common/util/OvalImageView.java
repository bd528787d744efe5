/*
 * Adds no behaviour of its own over RoundImageView; it only passes constructor arguments up to it.
 */
package com.braderex.common.util;

import android.content.Context;
import android.util.AttributeSet;

import com.braderex.common.view.RoundImageView;

/**
 * 圆角图片，即 {@link RoundImageView}
 */
public class OvalImageView extends RoundImageView {

    public OvalImageView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
