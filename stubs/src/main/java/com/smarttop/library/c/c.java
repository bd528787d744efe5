// Stand-in for the smarttop address selector (com.smarttop.library): its list helper, under the
// short names the app calls (c.c.b).
package com.smarttop.library.c;

import java.util.List;

/**
 * List checks.
 */
public class c {

    private c() {
    }

    /** Whether the list has at least one element (false for null). */
    public static boolean b(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
