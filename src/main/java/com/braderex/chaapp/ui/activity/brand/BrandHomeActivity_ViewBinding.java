/*
 * Binds the views of BrandHomeActivity's layout to the activity's fields and routes clicks on five
 * of them to its onViewClicked method; unbind reverses this. Each constructor looks up every
 * required id under a source view, casts it to the field's type and assigns it directly into the
 * target, so the target's fields must be reachable from this package. The five clickable views are
 * also kept in private fields here so that unbind can detach their listeners after it clears the
 * target. unbind works only once; a second call throws.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.RoundImageView;

public class BrandHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * released, and unbind uses that to reject a second call.
   */
  private BrandHomeActivity target;

  /**
   * Holds the share image view only so unbind can remove its click listener; the other four view
   * fields below serve the same purpose for their views.
   */
  private View viewShareImage;

  private View viewThreeAll;

  private View viewFourAll;

  private View viewOneDetails;

  private View viewFiveAll;

  /**
   * Uses the activity window's decor view as the search root, so every id must already be in the
   * window's view tree when this runs.
   */
  @UiThread
  public BrandHomeActivity_ViewBinding(BrandHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or its view has another type, and names the field in
   * the message, so a layout change that drops or retypes a view fails at bind time rather than
   * later.
   */
  @UiThread
  public BrandHomeActivity_ViewBinding(final BrandHomeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the raw lookup so the same
    // instance is cast into the target field, cached for unbind and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    // The description names both the field and the click method because this single lookup serves
    // both bindings.
    view = Utils.findRequiredView(source, R.id.iv_share_image, "field 'ivShareImage' and method 'onViewClicked'");
    target.ivShareImage = Utils.castView(view, R.id.iv_share_image, "field 'ivShareImage'", ImageView.class);
    viewShareImage = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click bindings call the same method with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llOneEmpty = Utils.findRequiredViewAsType(source, R.id.ll_one_empty, "field 'llOneEmpty'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llOneEmptyUser = Utils.findRequiredViewAsType(source, R.id.ll_one_empty_user, "field 'llOneEmptyUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one_details, "field 'tvOneDetails' and method 'onViewClicked'");
    target.tvOneDetails = Utils.castView(view, R.id.tv_one_details, "field 'tvOneDetails'", TextView.class);
    viewOneDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sections three, four and five each bind the same set: an empty container, an "all" text with
    // a click handler, a RecyclerView, a content container and a user empty container; section one
    // binds its containers and a details text but no RecyclerView.
    target.llThreeEmpty = Utils.findRequiredViewAsType(source, R.id.ll_three_empty, "field 'llThreeEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_three_all, "field 'tvThreeAll' and method 'onViewClicked'");
    target.tvThreeAll = Utils.castView(view, R.id.tv_three_all, "field 'tvThreeAll'", TextView.class);
    viewThreeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRecycleViewThree = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_three, "field 'rlRecycleViewThree'", RecyclerView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.llThreeEmptyUser = Utils.findRequiredViewAsType(source, R.id.ll_three_empty_user, "field 'llThreeEmptyUser'", LinearLayout.class);
    target.llFourEmpty = Utils.findRequiredViewAsType(source, R.id.ll_four_empty, "field 'llFourEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_four_all, "field 'tvFourAll' and method 'onViewClicked'");
    target.tvFourAll = Utils.castView(view, R.id.tv_four_all, "field 'tvFourAll'", TextView.class);
    viewFourAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRecycleViewFour = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_four, "field 'rlRecycleViewFour'", RecyclerView.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.llFourEmptyUser = Utils.findRequiredViewAsType(source, R.id.ll_four_empty_user, "field 'llFourEmptyUser'", LinearLayout.class);
    target.llFiveEmpty = Utils.findRequiredViewAsType(source, R.id.ll_five_empty, "field 'llFiveEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_five_all, "field 'tvFiveAll' and method 'onViewClicked'");
    target.tvFiveAll = Utils.castView(view, R.id.tv_five_all, "field 'tvFiveAll'", TextView.class);
    viewFiveAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRecycleViewFive = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_five, "field 'rlRecycleViewFive'", RecyclerView.class);
    target.llFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    target.llFiveEmptyUser = Utils.findRequiredViewAsType(source, R.id.ll_five_empty_user, "field 'llFiveEmptyUser'", LinearLayout.class);
    // The remaining fields get no click handler and are only assigned.
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    // Cast to the common RoundImageView type, so the element with this id in the layout must be
    // that class or a subclass.
    target.iv_cominfo_logo = Utils.findRequiredViewAsType(source, R.id.iv_cominfo_logo, "field 'iv_cominfo_logo'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvGoCertification = Utils.findRequiredViewAsType(source, R.id.tv_go_certification, "field 'tvGoCertification'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.tvCompanyEmail = Utils.findRequiredViewAsType(source, R.id.tv_company_email, "field 'tvCompanyEmail'", TextView.class);
    target.tvCompanyUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_url, "field 'tvCompanyUrl'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvJieshaoContent = Utils.findRequiredViewAsType(source, R.id.tv_jieshao_content, "field 'tvJieshaoContent'", TextView.class);
    // The field is named lltCompanyInfo but binds R.id.ll_company_info; the name in the message is
    // the field's name, not the id's.
    target.lltCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'lltCompanyInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling this.target lets the rest of the method clear the
    // activity's fields after the binding has let go of it.
    BrandHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the activity from holding the released view tree; each
    // assignment is independent, so their order does not matter.
    target.toolbar = null;
    target.llHome = null;
    target.ivShareImage = null;
    target.llOneEmpty = null;
    target.llOne = null;
    target.llOneEmptyUser = null;
    target.tvOneDetails = null;
    target.llThreeEmpty = null;
    target.tvThreeAll = null;
    target.rlRecycleViewThree = null;
    target.llThree = null;
    target.llThreeEmptyUser = null;
    target.llFourEmpty = null;
    target.tvFourAll = null;
    target.rlRecycleViewFour = null;
    target.llFour = null;
    target.llFourEmptyUser = null;
    target.llFiveEmpty = null;
    target.tvFiveAll = null;
    target.rlRecycleViewFive = null;
    target.llFive = null;
    target.llFiveEmptyUser = null;
    target.tvDisclaimer = null;
    target.iv_cominfo_logo = null;
    target.tv_name = null;
    target.tvReadNum = null;
    target.tvCompanyName = null;
    target.tvGoCertification = null;
    target.tvCompanyPhone = null;
    target.tvCompanyEmail = null;
    target.tvCompanyUrl = null;
    target.tvCompanyAddress = null;
    target.tvJieshaoContent = null;
    target.lltCompanyInfo = null;

    // Listeners are removed before the cached references are dropped, since afterwards the views
    // can no longer be reached; this also breaks the link from each view back to the activity
    // through the anonymous listener.
    viewShareImage.setOnClickListener(null);
    viewShareImage = null;
    viewOneDetails.setOnClickListener(null);
    viewOneDetails = null;
    viewThreeAll.setOnClickListener(null);
    viewThreeAll = null;
    viewFourAll.setOnClickListener(null);
    viewFourAll = null;
    viewFiveAll.setOnClickListener(null);
    viewFiveAll = null;
  }
}
