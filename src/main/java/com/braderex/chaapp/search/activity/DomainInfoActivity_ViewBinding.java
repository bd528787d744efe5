/*
 * Looks up the eighteen views of DomainInfoActivity's layout through ButterKnife and writes each
 * into the activity's public field of the same name, then nulls them all on unbind. The
 * constructor fills the fields that the activity's click listeners and text updates rely on, so
 * every one of those views must exist in the layout.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class DomainInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind(); null afterwards marks the bindings as cleared.
   */
  private DomainInfoActivity target;

  @UiThread
  public DomainInfoActivity_ViewBinding(DomainInfoActivity target) {
    // Searches the window's decor view, so the content view has to be set before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomainInfoActivity_ViewBinding(DomainInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws with the field name
    // in the message, so renaming or retyping a view in the layout breaks binding here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // The three arrows, three header rows and three section bodies are bound separately; the
    // activity pairs them up by number and section name.
    target.pullIcon1 = Utils.findRequiredViewAsType(source, R.id.do_info_pull1, "field 'pullIcon1'", ImageView.class);
    target.pullIcon2 = Utils.findRequiredViewAsType(source, R.id.do_info_pull2, "field 'pullIcon2'", ImageView.class);
    target.pullIcon3 = Utils.findRequiredViewAsType(source, R.id.do_info_pull3, "field 'pullIcon3'", ImageView.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.do_info_base_title, "field 'baseLayout'", LinearLayout.class);
    target.registerLayout = Utils.findRequiredViewAsType(source, R.id.do_info_register_title, "field 'registerLayout'", LinearLayout.class);
    target.decLayout = Utils.findRequiredViewAsType(source, R.id.do_info_dec_title, "field 'decLayout'", LinearLayout.class);
    target.baseListLy = Utils.findRequiredViewAsType(source, R.id.do_info_base_ly, "field 'baseListLy'", RelativeLayout.class);
    target.registerListLy = Utils.findRequiredViewAsType(source, R.id.do_info_register_ly, "field 'registerListLy'", RelativeLayout.class);
    target.decListLy = Utils.findRequiredViewAsType(source, R.id.do_info_dec_ly, "field 'decListLy'", RelativeLayout.class);
    // The eight value rows that both of the activity's data paths write into.
    target.do_info_name_txt = Utils.findRequiredViewAsType(source, R.id.do_info_name_txt, "field 'do_info_name_txt'", TextView.class);
    target.do_info_register_txt = Utils.findRequiredViewAsType(source, R.id.do_info_register_txt, "field 'do_info_register_txt'", TextView.class);
    target.do_info_type_txt = Utils.findRequiredViewAsType(source, R.id.do_info_type_txt, "field 'do_info_type_txt'", TextView.class);
    target.do_info_email_txt = Utils.findRequiredViewAsType(source, R.id.do_info_email_txt, "field 'do_info_email_txt'", TextView.class);
    target.do_info_time_txt = Utils.findRequiredViewAsType(source, R.id.do_info_time_txt, "field 'do_info_time_txt'", TextView.class);
    target.do_info_end_txt = Utils.findRequiredViewAsType(source, R.id.do_info_end_txt, "field 'do_info_end_txt'", TextView.class);
    target.do_info_code_txt = Utils.findRequiredViewAsType(source, R.id.do_info_code_txt, "field 'do_info_code_txt'", TextView.class);
    target.do_info_net_txt = Utils.findRequiredViewAsType(source, R.id.do_info_net_txt, "field 'do_info_net_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomainInfoActivity target = this.target;
    // Calling unbind() twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding stops holding the activity while the field
    // clearing follows.
    this.target = null;

    // Clearing every field leaves the activity without references to the old layout's views; any
    // listener that runs after this would find null fields.
    target.toolbar = null;
    target.pullIcon1 = null;
    target.pullIcon2 = null;
    target.pullIcon3 = null;
    target.baseLayout = null;
    target.registerLayout = null;
    target.decLayout = null;
    target.baseListLy = null;
    target.registerListLy = null;
    target.decListLy = null;
    target.do_info_name_txt = null;
    target.do_info_register_txt = null;
    target.do_info_type_txt = null;
    target.do_info_email_txt = null;
    target.do_info_time_txt = null;
    target.do_info_end_txt = null;
    target.do_info_code_txt = null;
    target.do_info_net_txt = null;
  }
}
