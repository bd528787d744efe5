/*
 * Vertical layout with a text view clipped to a set number of lines and a label that toggles
 * between all lines and the clipped form. setText waits for the next pre-draw pass, when the line
 * count is known. It then shows the label only if the text needs more than collapsedLines lines,
 * and keeps the current expanded state. Tapping the label switches the line limit, the label text
 * and the expanded flag, then tells the optional listener the new state.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * 可展开的TextView
 */
public class ExpandTextView extends LinearLayout {

    private TextView contentText;

    private TextView stateText;

    /**
     * Kept across setText calls, so new text opens in the current state.
     */
    private boolean expanded;

    /**
     * Number of lines shown while collapsed. It is COLLAPSED_LINES when the view is created
     * without attributes.
     */
    private int collapsedLines;

    private ExpandStatusListener statusListener;

    public static final int COLLAPSED_LINES = 2;

    public ExpandTextView(Context context) {
        super(context);
        collapsedLines = COLLAPSED_LINES;
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initView, which uses collapsedLines for the first line
        // limit.
        readAttributes(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    /**
     * 读取XML里面的业务逻辑配置
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray styles = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.ExpandTextView, 0, 0);
        try {
            // Defaults to 2 lines.
            collapsedLines = styles.getInt(R.styleable.ExpandTextView_collapsedLines, COLLAPSED_LINES);
        } finally {
            styles.recycle();
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_text, this);
        contentText = (TextView) findViewById(R.id.contentText);
        // A value of zero or below from the attributes leaves the text unlimited at first.
        if (collapsedLines > 0) {
            contentText.setMaxLines(collapsedLines);
        }
        stateText = (TextView) findViewById(R.id.textState);
        stateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read back from the label's text, so the label strings here and in
                // setText must match exactly; any text other than the expand label counts as
                // expanded and collapses.
                String status = stateText.getText().toString().trim();
                if ("展开更多".equals(status)) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    stateText.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(collapsedLines);
                    stateText.setText("展开更多");
                    setExpand(false);
                }
                if (statusListener != null) {
                    statusListener.statusChange(isExpanded());
                }
            }
        });
    }

    /**
     * 设置要显示的文字内容
     */
    public void setText(CharSequence text) {
        ViewTreeObserver observer = contentText.getViewTreeObserver();
        // The line count is only valid after layout, so the check waits for the pre-draw pass; the
        // listener removes itself first so that it runs once per setText.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // With collapsedLines 2, a text laid out in five lines shows the label, while a
                // two-line text hides it.
                if (contentText.getLineCount() > collapsedLines) {
                    if (expanded) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        stateText.setText("收起");
                    } else {
                        contentText.setMaxLines(collapsedLines);
                        stateText.setText("展开更多");
                    }
                    stateText.setVisibility(VISIBLE);
                } else {
                    stateText.setVisibility(GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

        contentText.setText(text);
    }

    /**
     * Only records the flag; the line limit and label follow on the next setText or tap.
     */
    public void setExpand(boolean isExpand) {
        this.expanded = isExpand;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    public void setExpandStatusListener(ExpandStatusListener statusListener) {
        this.statusListener = statusListener;
    }

}
