// Stand-in for the smarttop address selector (com.smarttop.library): its list helper, utils.Lists.
package com.smarttop.library.utils;

import java.util.List;

/**
 * List checks.
 */
public class Lists {

    private Lists() {
    }

    /** Whether the list has at least one element (false for null). */
    public static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
