// Stand-in for LRecyclerView (com.github.jdsjlzx): row click callback of LRecyclerViewAdapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Row click on a wrapped adapter; position is the row in the inner adapter (headers excluded).
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
