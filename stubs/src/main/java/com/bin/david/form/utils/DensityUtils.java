// Stand-in for the table library's (com.bin.david.form) density helper, utils.DensityUtils (dp to
// pixels). The library is served by no registry.
package com.bin.david.form.utils;

import android.content.Context;

public class DensityUtils {

    private DensityUtils() {
    }

    /** Converts dp to pixels with the display's density. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
