// Stand-in for the smarttop address selector (com.smarttop.library): its size helper, utils.Dev.
package com.smarttop.library.utils;

import android.content.Context;

/**
 * Size conversion.
 */
public class Dev {

    private Dev() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
