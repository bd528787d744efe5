/*
 * Attaches the views of CompleteInformationActivity's layout to the activity's fields and detaches
 * them again. The two-argument constructor looks up every id under a root view and assigns the
 * result, cast to the declared class, to the matching field; the one-argument constructor supplies
 * the window's decor view as that root. unbind() drops the activity reference and then nulls each
 * field, so afterwards the activity must not touch these views. Both steps run on the UI thread,
 * and the lookup list and the clearing list have to name the same fields for every reference to be
 * released.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CompleteInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind(); null marks a binding that has already
   * been unbound.
   */
  private CompleteInformationActivity target;

  @UiThread
  public CompleteInformationActivity_ViewBinding(CompleteInformationActivity target) {
    // The decor view contains the content view, so every id in the activity's layout is reachable
    // from it once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInformationActivity_ViewBinding(CompleteInformationActivity target, View source) {
    // Stored before the lookups; if a lookup throws, the activity is left with only some fields
    // filled and this instance never reaches a caller.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
    // message, when the id is absent or the view cannot be cast to the class given. A layout edit
    // that removes or retypes any of these ids therefore fails at bind time rather than later.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvQiyeXinxi = Utils.findRequiredViewAsType(source, R.id.tv_qiye_xinxi, "field 'tvQiyeXinxi'", TextView.class);
    target.tvGeren = Utils.findRequiredViewAsType(source, R.id.tv_geren, "field 'tvGeren'", TextView.class);
    target.tvXinyongCode = Utils.findRequiredViewAsType(source, R.id.tv_xinyong_code, "field 'tvXinyongCode'", TextView.class);
    // The class argument, not the field's prefix, decides the expected widget: tvLianxiren must be
    // an EditText in the layout, as must the other tv fields bound to EditText below.
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", EditText.class);
    target.tvLianxirenPhone = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren_phone, "field 'tvLianxirenPhone'", TextView.class);
    target.ivShenFenZhengPicA = Utils.findRequiredViewAsType(source, R.id.iv_shen_fen_zheng_pic_a, "field 'ivShenFenZhengPicA'", ImageView.class);
    target.ivShenFenZhengPicB = Utils.findRequiredViewAsType(source, R.id.iv_shen_fen_zheng_pic_b, "field 'ivShenFenZhengPicB'", ImageView.class);
    target.tvGonghao = Utils.findRequiredViewAsType(source, R.id.tv_gonghao, "field 'tvGonghao'", EditText.class);
    target.tvKnowRenewflow = Utils.findRequiredViewAsType(source, R.id.tv_know_renewflow, "field 'tvKnowRenewflow'", TextView.class);
    target.tvXinxiname = Utils.findRequiredViewAsType(source, R.id.tv_xinxiname, "field 'tvXinxiname'", TextView.class);
    target.lineQiye = Utils.findRequiredViewAsType(source, R.id.line_qiye, "field 'lineQiye'", LinearLayout.class);
    target.lineXingyong = Utils.findRequiredViewAsType(source, R.id.line_xingyong, "field 'lineXingyong'", LinearLayout.class);
    target.tvShuoquan = Utils.findRequiredViewAsType(source, R.id.tv_shuoquan, "field 'tvShuoquan'", TextView.class);
    target.linearLianxiName = Utils.findRequiredViewAsType(source, R.id.linear_lianxi_name, "field 'linearLianxiName'", LinearLayout.class);
    target.linearLianxiPhone = Utils.findRequiredViewAsType(source, R.id.linear_lianxi_phone, "field 'linearLianxiPhone'", LinearLayout.class);
    target.tvCailiao = Utils.findRequiredViewAsType(source, R.id.tv_cailiao, "field 'tvCailiao'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.linearTishi = Utils.findRequiredViewAsType(source, R.id.linear_tishi, "field 'linearTishi'", LinearLayout.class);
    target.tvXingming = Utils.findRequiredViewAsType(source, R.id.tv_xingming, "field 'tvXingming'", EditText.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.tvShenfenzhenghao = Utils.findRequiredViewAsType(source, R.id.tv_shenfenzhenghao, "field 'tvShenfenzhenghao'", EditText.class);
    target.linearShenfenzhenghao = Utils.findRequiredViewAsType(source, R.id.linear_shenfenzhenghao, "field 'linearShenfenzhenghao'", LinearLayout.class);
    target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tvMyPhone'", EditText.class);
    target.linearMyphone = Utils.findRequiredViewAsType(source, R.id.linear_myphone, "field 'linearMyphone'", LinearLayout.class);
    // findRequiredView only checks that the id is present, so view1 to view4 and viewYx accept any
    // View subclass.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // A RecyclerView shows no items until it gets a layout manager and an adapter; the binding
    // only finds searchHistoryRc here and sets neither.
    target.searchHistoryRc = Utils.findRequiredViewAsType(source, R.id.search_history_rc, "field 'searchHistoryRc'", RecyclerView.class);
    // The field name and the id differ: mSearchView comes from R.id.yun_search_view, so renaming
    // either side means checking this line too.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.yun_search_view, "field 'mSearchView'", EditText.class);
    target.recylerviewAssociation = Utils.findRequiredViewAsType(source, R.id.recylerview_association, "field 'recylerviewAssociation'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvLianxirenYouxiang = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren_youxiang, "field 'tvLianxirenYouxiang'", EditText.class);
    target.linearLianxiYouxiang = Utils.findRequiredViewAsType(source, R.id.linear_lianxi_youxiang, "field 'linearLianxiYouxiang'", LinearLayout.class);
    // switchBtn and switchBtn1 are distinct Switch widgets with separate ids; code that reads one
    // does not see the other's state.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", Switch.class);
    target.tvQiyehint = Utils.findRequiredViewAsType(source, R.id.tv_qiyehint, "field 'tvQiyehint'", TextView.class);
    target.lineShangwu = Utils.findRequiredViewAsType(source, R.id.line_shangwu, "field 'lineShangwu'", LinearLayout.class);
    target.tvZhucedizhi = Utils.findRequiredViewAsType(source, R.id.tv_zhucedizhi, "field 'tvZhucedizhi'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tvGenggai = Utils.findRequiredViewAsType(source, R.id.tv_genggai, "field 'tvGenggai'", TextView.class);
    target.tvGonghaoGeren = Utils.findRequiredViewAsType(source, R.id.tv_gonghao_geren, "field 'tvGonghaoGeren'", EditText.class);
    target.gongsiDizhi = Utils.findRequiredViewAsType(source, R.id.gongsi_dizhi, "field 'gongsiDizhi'", RelativeLayout.class);
    target.linearDizhiGongsi = Utils.findRequiredViewAsType(source, R.id.linear_dizhi_gongsi, "field 'linearDizhiGongsi'", LinearLayout.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.relatGeren = Utils.findRequiredViewAsType(source, R.id.relat_geren, "field 'relatGeren'", RelativeLayout.class);
    target.etAddressDetail1 = Utils.findRequiredViewAsType(source, R.id.et_address_detail1, "field 'etAddressDetail1'", EditText.class);
    target.linearDizhiGeren = Utils.findRequiredViewAsType(source, R.id.linear_dizhi_geren, "field 'linearDizhiGeren'", LinearLayout.class);
    target.tvLianxirenYouxiangGeren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren_youxiang_geren, "field 'tvLianxirenYouxiangGeren'", EditText.class);
    target.lineGongsiShangwu = Utils.findRequiredViewAsType(source, R.id.line_gongsi_shangwu, "field 'lineGongsiShangwu'", LinearLayout.class);
    target.switchBtn1 = Utils.findRequiredViewAsType(source, R.id.switch_btn1, "field 'switchBtn1'", Switch.class);
    target.lineGerenShangwu = Utils.findRequiredViewAsType(source, R.id.line_geren_shangwu, "field 'lineGerenShangwu'", LinearLayout.class);
    target.tvXuanze = Utils.findRequiredViewAsType(source, R.id.tv_xuanze, "field 'tvXuanze'", TextView.class);
    // imageSou is bound as a TextView, so the layout element with id image_sou must be a TextView
    // or a subclass of it.
    target.imageSou = Utils.findRequiredViewAsType(source, R.id.image_sou, "field 'imageSou'", TextView.class);
    target.viewYx = Utils.findRequiredView(source, R.id.view_yx, "field 'viewYx'");
    // Last lookup; each field assigned here has a matching null assignment in unbind(), and a new
    // field needs both.
    target.tvXinzeng = Utils.findRequiredViewAsType(source, R.id.tv_xinzeng, "field 'tvXinzeng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared next and the local is then used to reach
    // the fields.
    CompleteInformationActivity target = this.target;
    // A second call ends here with an exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity, even if the
    // binding object itself stays referenced.
    this.target = null;

    // Nulling each field releases the activity's hold on the view tree, so any later use of these
    // fields in the activity throws NullPointerException.
    target.toolBar = null;
    target.tvQiyeXinxi = null;
    target.tvGeren = null;
    target.tvXinyongCode = null;
    target.tvLianxiren = null;
    target.tvLianxirenPhone = null;
    target.ivShenFenZhengPicA = null;
    target.ivShenFenZhengPicB = null;
    target.tvGonghao = null;
    target.tvKnowRenewflow = null;
    target.tvXinxiname = null;
    target.lineQiye = null;
    target.lineXingyong = null;
    target.tvShuoquan = null;
    target.linearLianxiName = null;
    target.linearLianxiPhone = null;
    target.tvCailiao = null;
    target.tvHint = null;
    target.linearTishi = null;
    target.tvXingming = null;
    target.linearName = null;
    target.tvShenfenzhenghao = null;
    target.linearShenfenzhenghao = null;
    target.tvMyPhone = null;
    target.linearMyphone = null;
    target.view3 = null;
    target.view4 = null;
    target.view1 = null;
    target.view2 = null;
    target.searchHistoryRc = null;
    target.mSearchView = null;
    target.recylerviewAssociation = null;
    target.llHistory = null;
    target.tvLianxirenYouxiang = null;
    target.linearLianxiYouxiang = null;
    target.switchBtn = null;
    target.tvQiyehint = null;
    target.lineShangwu = null;
    target.tvZhucedizhi = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.tvGenggai = null;
    target.tvGonghaoGeren = null;
    target.gongsiDizhi = null;
    target.linearDizhiGongsi = null;
    target.tvAddress1 = null;
    target.relatGeren = null;
    target.etAddressDetail1 = null;
    target.linearDizhiGeren = null;
    target.tvLianxirenYouxiangGeren = null;
    target.lineGongsiShangwu = null;
    target.switchBtn1 = null;
    target.lineGerenShangwu = null;
    target.tvXuanze = null;
    target.imageSou = null;
    target.viewYx = null;
    target.tvXinzeng = null;
  }
}
