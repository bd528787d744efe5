// Stand-in for LRecyclerView (com.github.jdsjlzx): the default pull-to-refresh header, built in code.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * Header with a spinner and a state text, anchored to its bottom edge so it is revealed from
 * below as LRecyclerView grows its height.
 */
public class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {

    protected final ProgressBar progressBar;
    protected final TextView stateText;
    private final int refreshHeight;
    private int state = STATE_NORMAL;

    /**
     * This stub builds only a spinner and a state text, unlike the library's header, which also
     * shows an arrow that turns once a pull passes the refresh point.
     */
    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        refreshHeight = dp(context, 60);
        int pad = dp(context, 15);
        setPadding(0, 0, 0, pad);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        LayoutParams pbParams = new LayoutParams(dp(context, 20), dp(context, 20));
        pbParams.rightMargin = dp(context, 8);
        addView(progressBar, pbParams);

        stateText = new TextView(context);
        stateText.setTextColor(Color.parseColor("#999999"));
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(STATE_NORMAL);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getRefreshHeight() {
        return refreshHeight;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onStateChanged(int state) {
        this.state = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                stateText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                progressBar.setVisibility(View.VISIBLE);
                stateText.setText("正在刷新...");
                break;
            case STATE_DONE:
                progressBar.setVisibility(View.GONE);
                stateText.setText("刷新完成");
                break;
            default:
                progressBar.setVisibility(View.GONE);
                stateText.setText("下拉刷新");
                break;
        }
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
