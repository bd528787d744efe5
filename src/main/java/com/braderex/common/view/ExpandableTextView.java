/*
 * Builds a vertical pair of child text views in code: a body limited to three lines and a toggle
 * label below it. setText and setTextStyle differ only in whether the body gets a link movement
 * method, which makes clickable spans respond. Both reset to the collapsed state through show. A
 * click on the toggle flips expanded, and applyState then sets the line limit and the label. The
 * toggle's visibility is decided only after layout, from the body's line count.
 */
package com.braderex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 3 行时先收起，点"展开"/"收起"切换。子 View 由本类创建，布局中不要放子 View。
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView textView;
    private final TextView toggleView;
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#0084ff"));
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setText("展开");
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyState();
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 普通文字，收起显示
     */
    public void setText(CharSequence text) {
        // Removes any link handling left over from an earlier setTextStyle call.
        textView.setMovementMethod(null);
        show(text);
    }

    /**
     * 带样式（可点击片段）的文字，收起显示
     */
    public void setTextStyle(CharSequence text) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        show(text);
    }

    /**
     * 给文字 View 设置 tag（如列表位置），供点击片段的处理中取用
     */
    public void setTextTag(Object tag) {
        textView.setTag(tag);
    }

    private void show(CharSequence text) {
        // New text always starts collapsed, whatever the previous text's state was.
        expanded = false;
        textView.setText(text);
        applyState();
        // Whether the toggle is needed is known only after the text is laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                boolean overflow = textView.getLineCount() > COLLAPSED_LINES;
                // expanded is checked too, so the toggle stays reachable if the user expanded the
                // text before this posted check ran.
                toggleView.setVisibility(overflow || expanded ? VISIBLE : GONE);
            }
        });
    }

    private void applyState() {
        // Integer.MAX_VALUE lifts the line limit when expanded.
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开");
    }
}
