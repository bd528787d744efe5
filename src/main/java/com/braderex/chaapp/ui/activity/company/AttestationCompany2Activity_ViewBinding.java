/*
 * Binds fifteen view fields of AttestationCompany2Activity to the views with matching ids in its
 * layout, and releases them again. A binding is built once with a target and a root view; each
 * field is filled by looking up its id under that root. unbind then clears the target reference
 * and every field, and a binding can be unbound only once.
 */
package com.braderex.chaapp.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class AttestationCompany2Activity_ViewBinding implements Unbinder {
  private AttestationCompany2Activity target;

  @UiThread
  public AttestationCompany2Activity_ViewBinding(AttestationCompany2Activity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationCompany2Activity_ViewBinding(AttestationCompany2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted field name appears in that error. Binding stops at the first failure, so fields
    // assigned before it stay set.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.etQiye = Utils.findRequiredViewAsType(source, R.id.et_qiye, "field 'etQiye'", EditText.class);
    target.imageZhizhao = Utils.findRequiredViewAsType(source, R.id.image_zhizhao, "field 'imageZhizhao'", ImageView.class);
    target.imageShenfenzheng = Utils.findRequiredViewAsType(source, R.id.image_shenfenzheng, "field 'imageShenfenzheng'", ImageView.class);
    target.btnRenzheng = Utils.findRequiredViewAsType(source, R.id.btn_renzheng, "field 'btnRenzheng'", Button.class);
    target.recylerviewAssociation = Utils.findRequiredViewAsType(source, R.id.recylerview_association, "field 'recylerviewAssociation'", RecyclerView.class);
    target.searchHistoryRc = Utils.findRequiredViewAsType(source, R.id.search_history_rc, "field 'searchHistoryRc'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.lineHint = Utils.findRequiredViewAsType(source, R.id.line_hint, "field 'lineHint'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.lineError = Utils.findRequiredViewAsType(source, R.id.line_error, "field 'lineError'", LinearLayout.class);
    target.tvTdd = Utils.findRequiredViewAsType(source, R.id.tv_tdd, "field 'tvTdd'", TextView.class);
    target.linearClose = Utils.findRequiredViewAsType(source, R.id.linear_close, "field 'linearClose'", LinearLayout.class);
    target.tvZhizhao = Utils.findRequiredViewAsType(source, R.id.tv_zhizhao, "field 'tvZhizhao'", TextView.class);
    target.tvShenfenzheng = Utils.findRequiredViewAsType(source, R.id.tv_shenfenzheng, "field 'tvShenfenzheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestationCompany2Activity target = this.target;
    // The target is read and nulled before the fields are cleared, so a second call finds null and
    // throws instead of silently passing. Subclasses that override unbind must call this version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etQiye = null;
    target.imageZhizhao = null;
    target.imageShenfenzheng = null;
    target.btnRenzheng = null;
    target.recylerviewAssociation = null;
    target.searchHistoryRc = null;
    target.llHistory = null;
    target.lineHint = null;
    target.tvError = null;
    target.lineError = null;
    target.tvTdd = null;
    target.linearClose = null;
    target.tvZhizhao = null;
    target.tvShenfenzheng = null;
  }
}
