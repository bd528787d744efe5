// Stand-in for LRecyclerView (com.github.jdsjlzx): contract of a load-more footer view.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * A load-more footer. LRecyclerView shows getFootView() as the last row while load-more is
 * enabled and tells it the load state.
 */
public interface ILoadMoreFooter {
    View getFootView();

    /** Idle: more rows may follow. */
    void onReset();

    /** The load-more listener has been called. */
    void onLoading();

    /** The load finished (refreshComplete). */
    void onComplete();

    /** setNoMore(true): nothing more to load. */
    void onNoMore();
}
