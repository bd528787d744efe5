// Stand-in for ImmersionBar (com.gyf.barlibrary): sets the status bar colour, transparency and
// icon shade of an activity's window, and keeps a title bar or the content below the status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * {@code ImmersionBar.with(activity).statusBarColor(R.color.x).statusBarDarkFont(true).init();}
 * The settings take effect at init(). A transparent status bar lets the content draw under it;
 * titleBar(view, ..) then moves that view down by the status bar height.
 */
public class ImmersionBar {

    /** Title bars already moved down, so a second init() does not move them again. */
    private static final Map<View, Boolean> MOVED_TITLE_BARS = new WeakHashMap<>();

    private final Activity activity;
    private int statusBarColor = Color.BLACK;
    private boolean transparent;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** For a fragment: the bar of the activity it is in. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Status bar drawn transparent, content laid out under it. */
    public ImmersionBar transparentStatusBar() {
        transparent = true;
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Status bar colour from a colour resource; content stays below the bar. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        transparent = false;
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    /** Dark status bar icons and text (for light bars). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /**
     * The view at the top of the screen that should sit below a transparent status bar; it gets
     * the status bar height as extra top padding (and height). The flag is taken but changes
     * nothing here.
     */
    public ImmersionBar titleBar(View view, boolean statusBarColorTransformEnable) {
        titleBar = view;
        return this;
    }

    /** true: with a transparent bar, the content view is padded by the status bar height. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);

        int flags = window.getDecorView().getSystemUiVisibility();
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);

        int statusBarHeight = statusBarHeight();
        if (titleBar != null && !MOVED_TITLE_BARS.containsKey(titleBar)) {
            MOVED_TITLE_BARS.put(titleBar, Boolean.TRUE);
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        if (fitsSystemWindows && transparent) {
            // The content is under the transparent bar: move it below.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            if (root != null) {
                root.setPadding(root.getPaddingLeft(), statusBarHeight,
                        root.getPaddingRight(), root.getPaddingBottom());
            }
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
