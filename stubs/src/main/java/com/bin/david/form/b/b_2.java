// Stand-in for the table library's (com.bin.david.form) density helper, under the short names the
// app calls (b_2.a(Context, int): dp to pixels). The library is served by no registry.
package com.bin.david.form.b;

import android.content.Context;

public class b_2 {

    private b_2() {
    }

    /** Converts dp to pixels with the display's density. */
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
