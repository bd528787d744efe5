/*
 * Binds ten fields of ProductDetailsActivity to views in its layout. It sends clicks on the back
 * icon, the home entry and the homepage entry to the activity's single onViewClicked, which
 * dispatches on view id. Each required lookup fails through Utils, naming the field, when an id is
 * missing or the view has the wrong type. The three clickable views are kept in their own fields
 * so unbind can detach their listeners after nulling every bound field. unbind works once.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.MaterialTabLayout;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ProductDetailsActivity target;

    /**
     * Kept only for unbind; these are the views that carry click listeners.
     */
    private View viewBaseLeft;
    private View viewHome;
    private View viewGoHomepage;

    @UiThread
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType performs the lookup and the cast in one step, which is enough for
        // views that get no listener.
        target.tabBottomLayout = Utils.findRequiredViewAsType(source, R.id.tab_bottom_layout, "field 'tabBottomLayout'", MaterialTabLayout.class);
        target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarlayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Clickable views use a plain lookup followed by castView, so one View both fills the
        // field and receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_base_left, "field 'ivBaseLeft' and method 'onViewClicked'");
        target.ivBaseLeft = Utils.castView(view, R.id.iv_base_left, "field 'ivBaseLeft'", ImageView.class);
        viewBaseLeft = view;
        // Drops clicks that arrive in quick succession, then forwards to onViewClicked, which
        // dispatches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
        target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
        viewHome = view;
        // Same forwarding as the back icon; onViewClicked tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_go_homepage, "field 'rlGoHomepage' and method 'onViewClicked'");
        target.rlGoHomepage = Utils.castView(view, R.id.rl_go_homepage, "field 'rlGoHomepage'", RelativeLayout.class);
        viewGoHomepage = view;
        // A debounced tap here keeps a burst of taps from starting several merchant loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBrandProduct = Utils.findRequiredViewAsType(source, R.id.iv_brand_product, "field 'ivBrandProduct'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views, so later use after unbind
        // shows up as a NullPointerException.
        target.tabBottomLayout = null;
        target.appBarlayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.ivBaseLeft = null;
        target.tvTitle = null;
        target.tvIntroduction = null;
        target.rlHome = null;
        target.rlGoHomepage = null;
        target.ivBrandProduct = null;

        // Removing each listener drops the anonymous class's hold on the activity before the saved
        // view references are cleared.
        viewBaseLeft.setOnClickListener(null);
        viewBaseLeft = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewGoHomepage.setOnClickListener(null);
        viewGoHomepage = null;
    }
}
