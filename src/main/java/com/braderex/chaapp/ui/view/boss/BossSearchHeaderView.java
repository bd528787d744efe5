/*
 * Search header with a wrap-around row of tappable tags and a history section with a clear button.
 * The constructor inflates the layout into this view, finds its parts, and fills the tag row from
 * a fixed list. Each tag is built with its own padding, margins and click handler. Clicks on a tag
 * or on the clear button go to a single optional OnViewClickListener, which is read at click time,
 * so it can be set after construction. Callers toggle the history section through
 * setSearchHistoryVisible.
 */
package com.braderex.chaapp.ui.view.boss;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.braderex.chaapp.R;
import com.braderex.common.util.DensityUtil;

public class BossSearchHeaderView extends LinearLayout {
    /**
     * These three fields are public, so callers can reach the inflated child views directly.
     */
    public FlexboxLayout tagLayout;
    public LinearLayout historyLayout;
    public ImageView clearAllButton;

    private OnViewClickListener viewClickListener;

    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public BossSearchHeaderView(Context context) {
        this(context, null);
    }

    public BossSearchHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossSearchHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true returns this view, so the lookups below search this
        // view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_boss_search_head, this, true);
        tagLayout = (FlexboxLayout) view.findViewById(R.id.flex_layout);
        historyLayout = (LinearLayout) view.findViewById(R.id.search_history_layout);
        clearAllButton = (ImageView) view.findViewById(R.id.clear_all);

        clearAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes before any listener has been set is ignored.
                if (viewClickListener != null) {
                    viewClickListener.onClearAllClick();
                }
            }
        });

        // Must come after the lookups above, because it adds children to tagLayout.
        addHistoryTags();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    private void addHistoryTags() {
        // Ten fixed strings, added once in this order, so the tags are the same on every
        // construction.
        String[] tags = new String[]{"马云", "刘强东", "马化腾", "王思聪", "雷军", "董明珠", "王兴", "任正非", "林斌", "王欣"};

        for (final String tag : tags) {
            tagLayout.addView(createTagView(tag));
        }
    }

    /**
     * tag is final so that the click handler can capture it and report the text of this particular
     * tag.
     */
    private TextView createTagView(final String tag) {
        TextView tagView = new TextView(getContext());
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(tag);
        tagView.setTextSize(12);
        tagView.setTextColor(getResources().getColor(R.color.dialog_color));
        tagView.setBackgroundResource(R.drawable.bg_border_white_f6f6f6_4dp);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onTagClick(tag);
                }
            }
        });

        // 5dp padding above and below and 15dp at start and end, converted to pixels. Relative
        // padding follows the layout direction.
        int topBottom = DensityUtil.dpToPx(getContext(), 5);
        int leftRight = DensityUtil.dpToPx(getContext(), 15);
        ViewCompat.setPaddingRelative(tagView, leftRight, topBottom, leftRight, topBottom);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // 10dp margins on the left, top and right and none below, so wrapped rows of tags are
        // spaced only by their top margins.
        int margin = DensityUtil.dpToPx(getContext(), 10);
        params.setMargins(margin, margin, margin, 0);
        tagView.setLayoutParams(params);

        return tagView;
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE and applies it to historyLayout.
     */
    public void setSearchHistoryVisible(int visibility) {
        historyLayout.setVisibility(visibility);
    }

    public interface OnViewClickListener {
        void onClearAllClick();

        void onTagClick(String tag);
    }
}
