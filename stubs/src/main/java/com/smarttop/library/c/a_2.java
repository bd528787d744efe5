// Stand-in for the smarttop address selector (com.smarttop.library): its size helper, under the
// short names the app calls (c.a_2.a).
package com.smarttop.library.c;

import android.content.Context;

/**
 * Size conversion.
 */
public class a_2 {

    private a_2() {
    }

    /** dp to pixels, rounded. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
