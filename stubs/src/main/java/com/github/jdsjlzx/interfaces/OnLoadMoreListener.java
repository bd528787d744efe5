// Stand-in for LRecyclerView (com.github.jdsjlzx): load-more callback.
package com.github.jdsjlzx.interfaces;

/**
 * Called by LRecyclerView when scrolling stops with the load-more footer in view.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
