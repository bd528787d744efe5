/*
 * Builds styled text for display: it colors each match of a search term or a list of keywords
 * inside a string, or stacks a struck-through title over a shaded subtitle in a TextView. The
 * highlight methods share one shape. Empty or null text becomes "--", and a missing term returns
 * the plain text. Otherwise each match gets its own ForegroundColorSpan over a
 * SpannableStringBuilder copy of the text. They differ only in how the term is matched and in
 * whether the color is fixed or passed in.
 */
package com.braderex.common.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键词高亮处理
 */

public class KeywordHighlightUtils {

    public static SpannableStringBuilder highlightRegex(String text, String regex) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("--");
        }
        if (TextUtils.isEmpty(regex)) {
            return new SpannableStringBuilder(text);
        }
        SpannableStringBuilder sStrBuilder = new SpannableStringBuilder(text);
        // Its callers pass the search keyword as typed, so it is matched literally.
        Pattern pat = Pattern.compile(Pattern.quote(regex));
        Matcher matcher = pat.matcher(text);
        int index = 0;
        // find() resumes after the previous match, so matches never overlap; "aa" in "aaaa" colors
        // 0-2 and 2-4.
        while (matcher.find()) {
            index = matcher.start();
            int end = matcher.end();
            sStrBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5656")), index, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sStrBuilder;
    }

    public static SpannableStringBuilder highlightRegexWithColor(String text, String regex, String color) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("--");
        }
        if (TextUtils.isEmpty(regex)) {
            return new SpannableStringBuilder(text);
        }
        SpannableStringBuilder sStrBuilder = new SpannableStringBuilder(text);
        // Unlike highlightRegex, the term is compiled as a regular expression, so characters such
        // as "." or "*" act as pattern syntax and an invalid pattern throws
        // PatternSyntaxException.
        Pattern pat = Pattern.compile(regex);
        Matcher matcher = pat.matcher(text);
        int index = 0;
        while (matcher.find()) {
            index = matcher.start();
            int end = matcher.end();
            // The color string is parsed again on every match and must be a form Color.parseColor
            // accepts, such as "#rrggbb".
            sStrBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sStrBuilder;
    }


    /**
     * 高亮关键字 红色
     */
    public static SpannableStringBuilder highlightKeywords(String text, String[] strings) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("--");
        }
        // A null array returns the text unstyled; an empty array runs no loop and gives the same
        // text with no spans.
        if (strings == null) {
            return new SpannableStringBuilder(text);
        } else {
            SpannableStringBuilder sStrBuilder = new SpannableStringBuilder(text);
            for (int i = 0; i < strings.length; i++) {
                // Each keyword is matched literally, ignoring case. Overlapping keywords each add
                // their own span, and the later span is drawn on top.
                Pattern pat = Pattern.compile("(?i)" + Pattern.quote(strings[i]));
                Matcher matcher = pat.matcher(text);
                int index = 0;
                while (matcher.find()) {
                    index = matcher.start();
                    int end = matcher.end();
                    // INCLUSIVE_EXCLUSIVE makes text later inserted at the start of a match take
                    // its color, while text inserted at its end does not.
                    sStrBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5656")), index, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return sStrBuilder;
        }
    }



    /**
     * 高亮关键字 自定义颜色
     */
    public static SpannableStringBuilder highlightKeywordsWithColor(String text, String[] strings, String color) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("--");
        }
        // Same flow as highlightKeywords, with the caller's color in place of the fixed red.
        if (strings == null) {
            return new SpannableStringBuilder(text);
        } else {
            SpannableStringBuilder sStrBuilder = new SpannableStringBuilder(text);
            for (int i = 0; i < strings.length; i++) {
                Pattern pat = Pattern.compile("(?i)" + Pattern.quote(strings[i]));
                Matcher matcher = pat.matcher(text);
                int index = 0;
                while (matcher.find()) {
                    index = matcher.start();
                    int end = matcher.end();
                    sStrBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return sStrBuilder;
        }
    }

    public static void setStrikethroughWithSubtitle(TextView tv, String title, String subTitle) {
        if (tv == null) return;
        // Nothing is set when the title or subtitle is null, blank or exactly "{}", so the view
        // keeps its previous text.
        if (TextFormatUtils.isEmptyOrEmptyJson(title)) return;
        if (TextFormatUtils.isEmptyOrEmptyJson(subTitle)) return;
        int titleEndPosition = title.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // The strikethrough covers the whole title and does not grow over appended text.
        builder.setSpan(new StrikethroughSpan(), 0, titleEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9400")), 0, titleEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");
        // The "\n" is counted, so the subtitle spans cover exactly the subtitle.
        int subTitleEndPosition = titleEndPosition + 1 + subTitle.length();
        builder.append(subTitle);
        // For title "abc" and subtitle "de", the title spans cover 0-3, the newline sits at 3 and
        // both subtitle spans cover 4-6.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4F89F5")), titleEndPosition + 1, subTitleEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#f2f2f2")), titleEndPosition + 1, subTitleEndPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

}
