/*
 * Binds fifteen views of a SettingActivity layout to the activity's fields by resource id, and
 * clears them again on unbind. The one-argument constructor searches the whole window through its
 * decor view. The two-argument form searches any root view it is given. Each lookup through
 * ButterKnife's Utils.findRequiredViewAsType throws if the id is absent or the view has another
 * class. After unbind the instance no longer holds its target, so a second unbind call throws.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.ActivityItem;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the activity's window, so every id in the set content view can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message. If any of these ids is renamed in the
    // layout or changes view class, binding fails here instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'aboutUs'", RelativeLayout.class);
    target.mesSetting = Utils.findRequiredViewAsType(source, R.id.msg_setting, "field 'mesSetting'", RelativeLayout.class);
    target.cacheItem = Utils.findRequiredViewAsType(source, R.id.cache_item, "field 'cacheItem'", RelativeLayout.class);
    target.rl_change_pwd = Utils.findRequiredViewAsType(source, R.id.rl_change_pwd, "field 'rl_change_pwd'", RelativeLayout.class);
    target.rl_Login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_Login'", RelativeLayout.class);
    target.textViewCacheSize = Utils.findRequiredViewAsType(source, R.id.textView_cacheSize, "field 'textViewCacheSize'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.activityitem = Utils.findRequiredViewAsType(source, R.id.activityitem, "field 'activityitem'", ActivityItem.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_my_consultant = Utils.findRequiredViewAsType(source, R.id.tv_my_consultant, "field 'tv_my_consultant'", TextView.class);
    target.radarBtn = Utils.findRequiredViewAsType(source, R.id.radar_btn, "field 'radarBtn'", RelativeLayout.class);
    target.rlZhucexiyi = Utils.findRequiredViewAsType(source, R.id.rl_zhucexiyi, "field 'rlZhucexiyi'", RelativeLayout.class);
    target.rlYisishengming = Utils.findRequiredViewAsType(source, R.id.rl_yisishengming, "field 'rlYisishengming'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any later unbind throws above rather than
    // running the field clearing again.
    this.target = null;

    // Each field is nulled so the activity keeps no references to its views once unbound.
    target.toolbar = null;
    target.aboutUs = null;
    target.mesSetting = null;
    target.cacheItem = null;
    target.rl_change_pwd = null;
    target.rl_Login = null;
    target.textViewCacheSize = null;
    target.tv_login = null;
    target.activityitem = null;
    target.btn_logout = null;
    target.rl_address = null;
    target.tv_my_consultant = null;
    target.radarBtn = null;
    target.rlZhucexiyi = null;
    target.rlYisishengming = null;
  }
}
