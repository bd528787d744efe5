/*
 * Fits a string into a given number of lines of a TextView and, when it had to be cut, appends a
 * colored suffix after the ellipsis. The work waits for the view's next global layout, because the
 * width it measures against is only known then. The listener removes itself after that one pass,
 * so later layouts do not redo the cut.
 */
package com.braderex.common.util;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class EllipsizeTextHelper {
    public  static void ellipsizeWithSuffix(
            final Context context, final TextView textView,
            final int  lineNumber, final String text,
            final String suffix,final int colorRes,
            final boolean showFull){
        // Null or empty text returns at once: no listener is added and the view keeps whatever
        // text it had.
        if(TextUtils.isEmpty(text)){
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (showFull) {
                    textView.setText(text);
                } else {
                    // The width budget below is the inner width times the line count, less one
                    // text size per suffix character as a rough suffix width. For example, width
                    // 500, padding 20 and 20, 2 lines, a 2-character suffix and text size 30 give
                    // 460 * 2 - 60 = 860 pixels.
                    int leftPadding = textView.getPaddingLeft();
                    int rightPadding = textView.getPaddingRight();
                    // 获得画笔对象
                    TextPaint paint = textView.getPaint();
                    // 可用总宽度减去后缀所占宽度
                    float line = (textView.getWidth() - leftPadding - rightPadding) * lineNumber - suffix.length() * textView.getTextSize();
                    CharSequence ellipsizeContent = TextUtils.ellipsize(text, paint, line, TextUtils.TruncateAt.END);// 超出部分用省略号
                    // A shorter result means ellipsize cut the text; only then is the suffix
                    // appended and colored over its own last characters.
                    if (ellipsizeContent.length() < text.length()) {
                        ellipsizeContent = ellipsizeContent + suffix;
                        SpannableStringBuilder builder = new SpannableStringBuilder(ellipsizeContent);
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), ellipsizeContent.length() - suffix.length(), ellipsizeContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    } else {
                        textView.setText(text);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
