// Stand-in for youth banner 1.x (com.youth.banner): BannerConfig, the banner's indicator styles.
package com.youth.banner;

/**
 * Indicator styles for {@link Banner#setBannerStyle(int)}.
 */
public class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, the current page's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** "current/total" text at the bottom right. */
    public static final int NUM_INDICATOR = 2;
}
