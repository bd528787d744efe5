/*
 * List header with a title and a history link, both clickable. The constructor inflates the layout
 * into this view, wires each text to one optional OnViewClickListener, and sets full-width,
 * wrap-height params. setTitle changes only the title text.
 */
package com.braderex.chaapp.ui.view.boss;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class ListHeaderView extends LinearLayout {
    private TextView titleView;
    private TextView historyView;

    /**
     * Read at click time, so it may be set after construction. While it is null, taps on either
     * view do nothing.
     */
    private OnViewClickListener viewClickListener;

    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public ListHeaderView(Context context) {
        this(context, null);
    }

    public ListHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attached to this view, so the returned view is this view itself and the lookups search
        // its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_boss_list_head, this, true);

        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onTitleClick();
                }
            }
        });

        historyView = (TextView) view.findViewById(R.id.associate_history);
        historyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onHistoryClick();
                }
            }
        });

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    /**
     * Replaces the text only. The click handler set in initView stays in place.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Neither callback carries data. The method that runs tells the caller which of the two views
     * was tapped.
     */
    public interface OnViewClickListener {
        void onTitleClick();

        void onHistoryClick();
    }
}
