// Stand-in for LRecyclerView (com.github.jdsjlzx): the default load-more footer, built in code.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;

/**
 * Footer row with a spinner and a text for each load state.
 */
public class LoadingFooter extends LinearLayout implements ILoadMoreFooter {

    /**
     * This stub has no network-error state, unlike the library's footer, whose states also include
     * NetWorkError for a load that failed.
     */
    public enum State {
        /** Idle: nothing shown, more rows may follow. */
        Normal,
        /** The load-more listener runs. */
        Loading,
        /** All rows are loaded. */
        NoMore
    }

    protected final ProgressBar progressBar;
    protected final TextView stateText;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(ArrowRefreshHeader.dp(context, 50));
        setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams pbParams = new LayoutParams(ArrowRefreshHeader.dp(context, 20),
                ArrowRefreshHeader.dp(context, 20));
        pbParams.rightMargin = ArrowRefreshHeader.dp(context, 8);
        addView(progressBar, pbParams);

        stateText = new TextView(context);
        stateText.setTextColor(Color.parseColor("#999999"));
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                progressBar.setVisibility(View.VISIBLE);
                stateText.setText("正在加载...");
                stateText.setVisibility(View.VISIBLE);
                break;
            case NoMore:
                progressBar.setVisibility(View.GONE);
                stateText.setText("没有更多了");
                stateText.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                stateText.setText("");
                stateText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public void onReset() {
        setState(State.Normal);
    }

    @Override
    public void onLoading() {
        setState(State.Loading);
    }

    @Override
    public void onComplete() {
        setState(State.Normal);
    }

    @Override
    public void onNoMore() {
        setState(State.NoMore);
    }
}
