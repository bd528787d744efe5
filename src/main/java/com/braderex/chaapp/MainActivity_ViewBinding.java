/*
 * Binds MainActivity's pager and tab views to its fields: a layout, an icon and a label for each
 * of five tabs, plus two more text views. A constructor finds every view by id under a root view
 * and casts it to the field's type. unbind releases the activity and nulls each field. The lookup
 * throws on a missing id or a wrong type, and unbind may run only once.
 */
package com.braderex.chaapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.common.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and null afterwards.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so the views must already be inflated through the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The pager is bound as NoScrollViewPager, so the view with id viewPager must be that class or
    // a subclass, or binding throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
    target.rl_my = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rl_my'", RelativeLayout.class);
    target.rl_find_service = Utils.findRequiredViewAsType(source, R.id.rl_find_service, "field 'rl_find_service'", RelativeLayout.class);
    target.rl_solution = Utils.findRequiredViewAsType(source, R.id.rl_solution, "field 'rl_solution'", RelativeLayout.class);
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
    target.img_my = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'img_my'", ImageView.class);
    target.img_find_service = Utils.findRequiredViewAsType(source, R.id.img_find_service, "field 'img_find_service'", ImageView.class);
    target.rl_news = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rl_news'", RelativeLayout.class);
    // The news tab names its icon iv_news instead of using the img_ prefix of the other tabs; the
    // field names follow the ids, so a search for img_ misses this one.
    target.iv_news = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'iv_news'", ImageView.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    target.img_solution = Utils.findRequiredViewAsType(source, R.id.img_solution, "field 'img_solution'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.tv_find_service = Utils.findRequiredViewAsType(source, R.id.tv_find_service, "field 'tv_find_service'", TextView.class);
    target.tv_solution = Utils.findRequiredViewAsType(source, R.id.tv_solution, "field 'tv_solution'", TextView.class);
    // The field name and the id are spelled differently (textViewMessagetip2 against
    // textView_messagetip2); rename both sides together.
    target.textViewMessagetip2 = Utils.findRequiredViewAsType(source, R.id.textView_messagetip2, "field 'textViewMessagetip2'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires, so these fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so they no longer hold views; code that runs later must not
    // assume they are set.
    target.mViewPager = null;
    target.rl_home = null;
    target.rl_my = null;
    target.rl_find_service = null;
    target.rl_solution = null;
    target.img_home = null;
    target.img_my = null;
    target.img_find_service = null;
    target.rl_news = null;
    target.iv_news = null;
    target.tv_news = null;
    target.img_solution = null;
    target.tv_home = null;
    target.tv_my = null;
    target.tv_find_service = null;
    target.tv_solution = null;
    target.textViewMessagetip2 = null;
    target.tv_count = null;
  }
}
