/*
 * Fills the view fields of a PersonFragment from an inflated root view and later clears them
 * again. The constructor looks up each id under source, fails at once if a required view is
 * missing or has the wrong class, and assigns it to the matching fragment field. For four of these
 * views it also keeps a private reference and installs a debounced click listener that forwards to
 * target.onViewClick. unbind may run only once after construction: it nulls every bound fragment
 * field, then removes the four listeners through the kept references so those views no longer
 * point back at the fragment.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private PersonFragment target;

  /**
   * Kept beside target.trusteeship so unbind can still remove the click listener after it has
   * nulled the fragment's own field.
   */
  private View viewTrusteeship;

  /**
   * Same role as viewTrusteeship, for the view also bound to rl_renewal_list.
   */
  private View viewRenewalList;

  /**
   * Same role as viewTrusteeship, for the view also bound to relTopInfo.
   */
  private View viewTopInfo;

  /**
   * Same role as viewTrusteeship, for the view also bound to rl_radar.
   */
  private View viewRadar;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception text when the id is absent, naming the
    // field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.user_center_knowledge, "field 'trusteeship' and method 'onViewClick'");
    // castView checks the found view against LinearLayout and throws on a mismatch, so a layout
    // change to another widget type fails here instead of later.
    target.trusteeship = Utils.castView(view, R.id.user_center_knowledge, "field 'trusteeship'", LinearLayout.class);
    viewTrusteeship = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onViewClick with the clicked view, so that method has
        // to tell the sources apart, for example by id.
        target.onViewClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the class
    // check in one call and keeps no extra reference.
    target.tvMessagenumTip = Utils.findRequiredViewAsType(source, R.id.tv_messagenum_tip, "field 'tvMessagenumTip'", TextView.class);
    target.ivOpenVip = Utils.findRequiredViewAsType(source, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_renewal_list, "field 'rl_renewal_list' and method 'onViewClick'");
    target.rl_renewal_list = Utils.castView(view, R.id.rl_renewal_list, "field 'rl_renewal_list'", LinearLayout.class);
    viewRenewalList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_person_monitornum = Utils.findRequiredViewAsType(source, R.id.tv_person_monitornum, "field 'tv_person_monitornum'", TextView.class);
    target.tv_trustnum = Utils.findRequiredViewAsType(source, R.id.tv_trustnum, "field 'tv_trustnum'", TextView.class);
    target.rlMypatentRenewList = Utils.findRequiredViewAsType(source, R.id.rl_mypatent_renewlist, "field 'rlMypatentRenewList'", LinearLayout.class);
    target.user_centerIdcard = Utils.findRequiredViewAsType(source, R.id.user_center_idcard, "field 'user_centerIdcard'", TextView.class);
    target.user_centerMsg = Utils.findRequiredViewAsType(source, R.id.user_center_msg, "field 'user_centerMsg'", LinearLayout.class);
    target.user_vipLevel = Utils.findRequiredViewAsType(source, R.id.user_vip_level, "field 'user_vipLevel'", TextView.class);
    target.linearVipLevel = Utils.findRequiredViewAsType(source, R.id.linear_viplevel, "field 'linearVipLevel'", LinearLayout.class);
    target.tv_todo_paid = Utils.findRequiredViewAsType(source, R.id.tv_todo_paid, "field 'tv_todo_paid'", TextView.class);
    target.tv_paid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tv_paid'", TextView.class);
    target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
    target.ivViplevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_viplevel_icon, "field 'ivViplevelIcon'", ImageView.class);
    target.ivOpenVip2 = Utils.findRequiredViewAsType(source, R.id.iv_open_vip2, "field 'ivOpenVip2'", ImageView.class);
    target.userinfo_renew = Utils.findRequiredViewAsType(source, R.id.userinfo_renew, "field 'userinfo_renew'", TextView.class);
    target.textViewMessagecount = Utils.findRequiredViewAsType(source, R.id.textView_messagecount, "field 'textViewMessagecount'", TextView.class);
    target.user_centerPerson = Utils.findRequiredViewAsType(source, R.id.user_center_person, "field 'user_centerPerson'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_topinfo, "field 'relTopInfo' and method 'onViewClick'");
    target.relTopInfo = Utils.castView(view, R.id.rel_topinfo, "field 'relTopInfo'", RelativeLayout.class);
    viewTopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvVipLevelUnlogin = Utils.findRequiredViewAsType(source, R.id.tv_viplevel_unlogin, "field 'tvVipLevelUnlogin'", TextView.class);
    target.tv_renewal_list_num = Utils.findRequiredViewAsType(source, R.id.tv_renewal_list_num, "field 'tv_renewal_list_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_radar, "field 'rl_radar' and method 'onViewClick'");
    target.rl_radar = Utils.castView(view, R.id.rl_radar, "field 'rl_radar'", LinearLayout.class);
    viewRadar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rel_mine_layout = Utils.findRequiredViewAsType(source, R.id.rel_mine_layout, "field 'rel_mine_layout'", RelativeLayout.class);
    target.linear_my_wallet = Utils.findRequiredViewAsType(source, R.id.linear_my_wallet, "field 'linear_my_wallet'", LinearLayout.class);
    target.linear_mine_functionitem = Utils.findRequiredViewAsType(source, R.id.linear_mine_functionitem, "field 'linear_mine_functionitem'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.view_nologin_status = Utils.findRequiredView(source, R.id.view_nologin_status, "field 'view_nologin_status'");
    target.tv_alailable_money = Utils.findRequiredViewAsType(source, R.id.tv_alailable_money, "field 'tv_alailable_money'", TextView.class);
    target.tv_chongzhi_btn = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_btn, "field 'tv_chongzhi_btn'", TextView.class);
    target.sanImage = Utils.findRequiredViewAsType(source, R.id.iv_smart_scan, "field 'sanImage'", ImageView.class);
    target.recyclerViewUserCenter = Utils.findRequiredViewAsType(source, R.id.recyclerview_usercenter, "field 'recyclerViewUserCenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second call finds target already null and throws, so callers have to make sure unbind runs
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, a repeat call still
    // sees the bindings as gone.
    this.target = null;

    target.trusteeship = null;
    target.tvMessagenumTip = null;
    target.ivOpenVip = null;
    target.rl_renewal_list = null;
    target.tv_person_monitornum = null;
    target.tv_trustnum = null;
    target.rlMypatentRenewList = null;
    target.user_centerIdcard = null;
    target.user_centerMsg = null;
    target.user_vipLevel = null;
    target.linearVipLevel = null;
    target.tv_todo_paid = null;
    target.tv_paid = null;
    target.tv_completed = null;
    target.ivViplevelIcon = null;
    target.ivOpenVip2 = null;
    target.userinfo_renew = null;
    target.textViewMessagecount = null;
    target.user_centerPerson = null;
    target.relTopInfo = null;
    target.tvVipLevelUnlogin = null;
    target.tv_renewal_list_num = null;
    target.rl_radar = null;
    target.rel_mine_layout = null;
    target.linear_my_wallet = null;
    target.linear_mine_functionitem = null;
    target.view_nologin_status = null;
    target.tv_alailable_money = null;
    target.tv_chongzhi_btn = null;
    target.sanImage = null;
    target.recyclerViewUserCenter = null;

    // The listeners are removed through the private references because the fragment's copies were
    // set to null just above.
    viewTrusteeship.setOnClickListener(null);
    viewTrusteeship = null;
    viewRenewalList.setOnClickListener(null);
    viewRenewalList = null;
    viewTopInfo.setOnClickListener(null);
    viewTopInfo = null;
    viewRadar.setOnClickListener(null);
    viewRadar = null;
  }
}
