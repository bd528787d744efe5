/*
 * Connects HuiXinRiskActivity's view fields to the views with the matching ids under a root view,
 * and sends clicks on the three tab rows and on the monitor row to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind undoes both steps: it clears the
 * activity's view fields, removes the four click listeners, and throws if called a second time.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.RoundImageView;

public class HuiXinRiskActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private HuiXinRiskActivity target;

    /**
     * The clickable views are kept here so unbind can still reach them after it has cleared the
     * activity's fields.
     */
    private View rlZiShenView;
    private View rlShangBiaoView;
    private View rlZhuanLiView;
    private View llMonitorView;


    @UiThread
    public HuiXinRiskActivity_ViewBinding(HuiXinRiskActivity target) {
        // Looks up views in the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuiXinRiskActivity_ViewBinding(final HuiXinRiskActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so a layout change is caught as soon as the screen opens.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvZiShen = Utils.findRequiredViewAsType(source, R.id.tv_zi_shen, "field 'tvZiShen'", TextView.class);
        target.viewZiShen = Utils.findRequiredView(source, R.id.view_zi_shen, "field 'viewZiShen'");
        // One lookup serves both the field and the click listener, which is why the message names
        // both.
        view = Utils.findRequiredView(source, R.id.rl_zi_shen, "field 'rlZiShen' and method 'onViewClicked'");
        target.rlZiShen = Utils.castView(view, R.id.rl_zi_shen, "field 'rlZiShen'", RelativeLayout.class);
        rlZiShenView = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvShangBiao = Utils.findRequiredViewAsType(source, R.id.tv_shang_biao, "field 'tvShangBiao'", TextView.class);
        target.viewShangBiao = Utils.findRequiredView(source, R.id.view_shang_biao, "field 'viewShangBiao'");
        view = Utils.findRequiredView(source, R.id.rl_shang_biao, "field 'rlShangBiao' and method 'onViewClicked'");
        target.rlShangBiao = Utils.castView(view, R.id.rl_shang_biao, "field 'rlShangBiao'", RelativeLayout.class);
        rlShangBiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvZhuanLi = Utils.findRequiredViewAsType(source, R.id.tv_zhuan_li, "field 'tvZhuanLi'", TextView.class);
        target.viewZhuanLi = Utils.findRequiredView(source, R.id.view_zhuan_li, "field 'viewZhuanLi'");
        view = Utils.findRequiredView(source, R.id.rl_zhuan_li, "field 'rlZhuanLi' and method 'onViewClicked'");
        target.rlZhuanLi = Utils.castView(view, R.id.rl_zhuan_li, "field 'rlZhuanLi'", RelativeLayout.class);
        rlZhuanLiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Logo and name views are read by the image-load callback in the activity.
        target.iv_cominfo_logo = Utils.findRequiredViewAsType(source, R.id.iv_cominfo_logo, "field 'iv_cominfo_logo'", RoundImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        // The monitor row is the fourth view whose clicks go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_monitor, "field 'llMonitor' and method 'onViewClicked'");
        target.llMonitor = Utils.castView(view, R.id.ll_monitor, "field 'llMonitor'", LinearLayout.class);
        llMonitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        HuiXinRiskActivity target = this.target;
        // A second unbind fails at once instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above applies from now on.
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
        target.tvZiShen = null;
        target.viewZiShen = null;
        target.rlZiShen = null;
        target.tvShangBiao = null;
        target.viewShangBiao = null;
        target.rlShangBiao = null;
        target.tvZhuanLi = null;
        target.viewZhuanLi = null;
        target.rlZhuanLi = null;
        target.iv_cominfo_logo = null;
        target.tv_name = null;
        target.tvCompanyName = null;
        target.llMonitor = null;

        // The listeners are removed because each one holds a reference to the activity.
        rlZiShenView.setOnClickListener(null);
        rlZiShenView = null;
        rlShangBiaoView.setOnClickListener(null);
        rlShangBiaoView = null;
        rlZhuanLiView.setOnClickListener(null);
        rlZhuanLiView = null;
        llMonitorView.setOnClickListener(null);
        llMonitorView = null;


    }
}
