/*
 * Fills the four view fields that AdministrativePenaltyActivity annotates with @BindView, looking
 * each up by id under the source view, after the parent binding has filled the inherited ones.
 * unbind reverses this: it clears these fields and then the parent's, and can run only once.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class AdministrativePenaltyActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private AdministrativePenaltyActivity target;

  @UiThread
  public AdministrativePenaltyActivity_ViewBinding(AdministrativePenaltyActivity target) {
    // With no source given, the lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministrativePenaltyActivity_ViewBinding(AdministrativePenaltyActivity target,
      View source) {
    // The parent binding runs first, so inherited fields are set before these four.
    super(target, source);

    this.target = target;

    target.administrativeTitleNum = Utils.findRequiredViewAsType(source, R.id.administrative_titlenum, "field 'administrativeTitleNum'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AdministrativePenaltyActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.administrativeTitleNum = null;
    target.linearEmpty = null;
    target.text_1 = null;
    target.toolbar = null;

    // Clears the parent's fields only after this class's own fields are cleared.
    super.unbind();
  }
}
