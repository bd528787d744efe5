// Stand-in for MZBanner (com.zhouwei.mzbanner): MZViewHolder, the page view holder of a banner.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of a banner page and fills it with that page's data.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
