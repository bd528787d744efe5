/*
 * Connects PersonalSignatureActivity's toolbar, edit box, counter and save button to the layout
 * and wires save taps to onViewClicked. unbind clears them all again.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PersonalSignatureActivity_ViewBinding implements Unbinder {
  private PersonalSignatureActivity target;

  private View saveView;

  @UiThread
  public PersonalSignatureActivity_ViewBinding(PersonalSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSignatureActivity_ViewBinding(final PersonalSignatureActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    // Stored so unbind can remove the listener set below.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups throw if the layout lacks the id or the view type differs.
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSignatureActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.btSave = null;
    target.etSignature = null;
    target.tvTextNum = null;

    // Removing the listener drops its reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
