/*
 * Connects MyFragment to its inflated layout. The constructor looks up each needed view in source,
 * assigns the typed ones to the fragment's fields, and attaches debounced click listeners that all
 * forward to MyFragment.onClick. Each clickable view is also kept in a private field so that
 * unbind can later null the fragment's fields and detach the listeners. The constructor must run
 * before the fragment touches its bound views, and unbind may run only once.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private MyFragment target;

  /**
   * Each of these private references exists only so unbind can remove the listener again. For
   * tv_company_body, tv_my_order and tv_settings they are the only references, since the fragment
   * has no field for them.
   */
  private View loginRootView;

  private View avatarView;

  private View myCompanyView;

  private View messageCenterView;

  private View monitorView;

  private View hostingView;

  private View renewOrderView;

  private View huixuanView;

  private View companyBodyView;

  private View myOrderView;

  private View settingsView;

  /**
   * Runs on the UI thread. Any id missing from source makes findRequiredView throw, so the layout
   * must contain every id looked up here, including the click-only ones.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rl_login_root, "field 'rl_login_root' and method 'onClick'");
    target.rl_login_root = Utils.castView(view, R.id.rl_login_root, "field 'rl_login_root'", RelativeLayout.class);
    loginRootView = view;
    // DebouncingOnClickListener ignores a second click arriving before the first has finished
    // dispatching, and this is shared across all such listeners. A fast double tap therefore
    // starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and keep no extra reference.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_go = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'iv_go'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_company, "field 'iv_my_company' and method 'onClick'");
    target.iv_my_company = Utils.castView(view, R.id.iv_my_company, "field 'iv_my_company'", ImageView.class);
    myCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_center, "field 'rl_message_center' and method 'onClick'");
    target.rl_message_center = Utils.castView(view, R.id.rl_message_center, "field 'rl_message_center'", RelativeLayout.class);
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    target.tv_dot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tv_dot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_monitor, "field 'rl_monitor' and method 'onClick'");
    target.rl_monitor = Utils.castView(view, R.id.rl_monitor, "field 'rl_monitor'", RelativeLayout.class);
    monitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_monitor_count = Utils.findRequiredViewAsType(source, R.id.tv_monitor_count, "field 'tv_monitor_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hosting, "field 'rl_hosting' and method 'onClick'");
    target.rl_hosting = Utils.castView(view, R.id.rl_hosting, "field 'rl_hosting'", RelativeLayout.class);
    hostingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hosting_count = Utils.findRequiredViewAsType(source, R.id.tv_hosting_count, "field 'tv_hosting_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_renew_order, "field 'rl_renew_order' and method 'onClick'");
    target.rl_renew_order = Utils.castView(view, R.id.rl_renew_order, "field 'rl_renew_order'", RelativeLayout.class);
    renewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_renew_count = Utils.findRequiredViewAsType(source, R.id.tv_renew_count, "field 'tv_renew_count'", TextView.class);
    target.tv_body_status = Utils.findRequiredViewAsType(source, R.id.tv_body_status, "field 'tv_body_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huixuan, "field 'tv_huixuan' and method 'onClick'");
    target.tv_huixuan = Utils.castView(view, R.id.tv_huixuan, "field 'tv_huixuan'", TextView.class);
    huixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View, since the fragment only toggles its visibility.
    target.hx_divider = Utils.findRequiredView(source, R.id.hx_divider, "field 'hx_divider'");
    // These views have click handlers but no fragment field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_company_body, "method 'onClick'");
    companyBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws rather than clearing a fragment that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a failure partway still leaves this
    // binder marked as unbound.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old layout. Any callback that
    // writes to them after this point would hit null.
    target.rl_login_root = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_company = null;
    target.iv_go = null;
    target.tv_login = null;
    target.iv_my_company = null;
    target.rl_message_center = null;
    target.tv_message_count = null;
    target.tv_dot = null;
    target.rl_monitor = null;
    target.tv_monitor_count = null;
    target.rl_hosting = null;
    target.tv_hosting_count = null;
    target.rl_renew_order = null;
    target.tv_renew_count = null;
    target.tv_body_status = null;
    target.tv_huixuan = null;
    target.hx_divider = null;

    // Each listener is removed before its reference is dropped, so the layout no longer calls back
    // into the fragment through this binder.
    loginRootView.setOnClickListener(null);
    loginRootView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    myCompanyView.setOnClickListener(null);
    myCompanyView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    monitorView.setOnClickListener(null);
    monitorView = null;
    hostingView.setOnClickListener(null);
    hostingView = null;
    renewOrderView.setOnClickListener(null);
    renewOrderView = null;
    huixuanView.setOnClickListener(null);
    huixuanView = null;
    companyBodyView.setOnClickListener(null);
    companyBodyView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
