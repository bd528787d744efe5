package com.braderex.common.util;

import android.text.SpannableStringBuilder;

/**
 * 文字高亮，即 {@link KeywordHighlightUtils}
 */
public class TextSpanUtil extends KeywordHighlightUtils {

    /**
     * 把 text 中出现的 keyword 用 color（如 "#FD485E"）着色
     */
    public static SpannableStringBuilder highlight(String text, String keyword, String color) {
        return highlightKeywordsWithColor(text, new String[]{keyword}, color);
    }
}
