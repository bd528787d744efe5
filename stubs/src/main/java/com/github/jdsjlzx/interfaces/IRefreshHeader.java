// Stand-in for LRecyclerView (com.github.jdsjlzx): contract of a pull-to-refresh header view.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * A refresh header. LRecyclerView shows getHeaderView() as the first row and sets its height
 * while the list is pulled; the header only draws the state it is told.
 */
public interface IRefreshHeader {
    /** Idle or pulled less than the refresh height. */
    int STATE_NORMAL = 0;
    /** Pulled past the refresh height: a release starts the refresh. */
    int STATE_RELEASE_TO_REFRESH = 1;
    /** The refresh listener has been called and the list waits for refreshComplete. */
    int STATE_REFRESHING = 2;
    /** refreshComplete was called. */
    int STATE_DONE = 3;

    View getHeaderView();

    /** Height in pixels that a pull must pass, and that the header keeps while refreshing. */
    int getRefreshHeight();

    void onStateChanged(int state);
}
