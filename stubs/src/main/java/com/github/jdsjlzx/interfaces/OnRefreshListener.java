// Stand-in for LRecyclerView (com.github.jdsjlzx): pull-to-refresh callback.
package com.github.jdsjlzx.interfaces;

/**
 * Called by LRecyclerView when a pull is released past the refresh height, or when a refresh is
 * started from code.
 */
public interface OnRefreshListener {
    void onRefresh();
}
