/*
 * Finds the drawer, search field, filter controls, bottom tabs and pager of SearchActivity by
 * resource id and stores each in the activity's field; unbind sets all nine fields back to null.
 * The activity must declare each field with a type that matches the type named here, or the
 * assignment will not compile.
 */
package com.braderex.chaapp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SearchActivity_ViewBinding implements Unbinder
{
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target)
    {
        // Uses the window's decor view as the root, so the content view has to be set before this
        // is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the found view cannot be cast
        // to the requested class, so a layout change that drops or retypes one of these views
        // fails as soon as the binding is made.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.yun_search_view, "field 'mSearchView'", EditText.class);
        target.right_filter_text = Utils.findRequiredViewAsType(source, R.id.right_filter_text, "field 'right_filter_text'", TextView.class);
        target.mDrawListView = Utils.findRequiredViewAsType(source, R.id.drawer_list_view, "field 'mDrawListView'", RecyclerView.class);
        target.resetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'resetBtn'", TextView.class);
        target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", TextView.class);
        target.imgSearchtextDelete = Utils.findRequiredViewAsType(source, R.id.img_searchtext_delete, "field 'imgSearchtextDelete'", ImageView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.tab_bottom_layout, "field 'mBottomLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        SearchActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind throw, and the nulled fields then free
        // the views once the activity is gone.
        this.target = null;

        target.mDrawerLayout = null;
        target.mSearchView = null;
        target.right_filter_text = null;
        target.mDrawListView = null;
        target.resetBtn = null;
        target.finishBtn = null;
        target.imgSearchtextDelete = null;
        target.mBottomLayout = null;
        target.mViewPager = null;
    }
}
