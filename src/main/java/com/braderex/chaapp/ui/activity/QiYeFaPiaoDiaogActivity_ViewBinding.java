/*
 * Binds each view field of QiYeFaPiaoDiaogActivity to its widget in the layout and later releases
 * those references. One constructor searches under the activity window's decor view. The other
 * searches under any given root and assigns every field in one pass. unbind() sets the same fields
 * back to null and can run only once for each binding object.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.NestedScrollViewForPull2Refresh;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Keeps one activity as its target from construction until unbind(). That target reference is the
 * only state, and it records whether the bindings are still live.
 */
public class QiYeFaPiaoDiaogActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the fields are bound; null means unbind() has already run.
     */
    private QiYeFaPiaoDiaogActivity target;

    @UiThread
    public QiYeFaPiaoDiaogActivity_ViewBinding(QiYeFaPiaoDiaogActivity target) {
        // Uses the window's decor view as the search root, so every id is looked for across the
        // whole window. The activity's content must already be set, or the required lookups below
        // find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QiYeFaPiaoDiaogActivity_ViewBinding(QiYeFaPiaoDiaogActivity target, View source) {
        // The target is stored before any lookup so that unbind() can reach it later.
        this.target = target;

        // Each Butterknife lookup finds the view by id under source, fails if it is absent, and
        // casts it to the given class. The quoted text names the field in that failure message.
        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
        target.cominfoCheck = Utils.findRequiredViewAsType(source, R.id.cominfo_check, "field 'cominfoCheck'", TextView.class);
        // The layout must hold a TagFlowLayout from the flowlayout library at this id, or the cast
        // fails.
        target.idFlowlayoutMoney = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_money, "field 'idFlowlayoutMoney'", TagFlowLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.tvGeren = Utils.findRequiredViewAsType(source, R.id.tv_geren, "field 'tvGeren'", TextView.class);
        // tvFapiaoTitle is bound as an EditText despite its prefix. The class passed here must
        // match both the field's declared type and the widget in the layout.
        target.tvFapiaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_title, "field 'tvFapiaoTitle'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.linePhone = Utils.findRequiredViewAsType(source, R.id.line_phone, "field 'linePhone'", LinearLayout.class);
        // etPhone2 is bound as a plain TextView, not an EditText. etAddress and etSpName below are
        // bound the same way.
        target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'etPhone2'", TextView.class);
        target.linePhone2 = Utils.findRequiredViewAsType(source, R.id.line_phone2, "field 'linePhone2'", LinearLayout.class);
        target.lineEmail = Utils.findRequiredViewAsType(source, R.id.line_email, "field 'lineEmail'", LinearLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        target.lineDizhi = Utils.findRequiredViewAsType(source, R.id.line_dizhi, "field 'lineDizhi'", LinearLayout.class);
        target.imgSolution = Utils.findRequiredViewAsType(source, R.id.img_solution, "field 'imgSolution'", ImageView.class);
        target.tvSolution = Utils.findRequiredViewAsType(source, R.id.tv_solution, "field 'tvSolution'", TextView.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
        // Field and id names are offset by one here. view1 takes the view with id view, and view2
        // takes the one with id view1.
        target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view1, "field 'view2'");
        target.tvFapiaoHao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_hao, "field 'tvFapiaoHao'", EditText.class);
        target.linearHao = Utils.findRequiredViewAsType(source, R.id.linear_hao, "field 'linearHao'", LinearLayout.class);
        target.tvZhuanpaio = Utils.findRequiredViewAsType(source, R.id.tv_zhuanpaio, "field 'tvZhuanpaio'", TextView.class);
        target.etKpDz = Utils.findRequiredViewAsType(source, R.id.et_kp_dz, "field 'etKpDz'", EditText.class);
        target.lineKaipiaoDz = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_dz, "field 'lineKaipiaoDz'", LinearLayout.class);
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.etKpZcDz = Utils.findRequiredViewAsType(source, R.id.et_kp_zc_dz, "field 'etKpZcDz'", EditText.class);
        target.lineKaipiaoZcDz = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_zc_dz, "field 'lineKaipiaoZcDz'", LinearLayout.class);
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.etKpZhang = Utils.findRequiredViewAsType(source, R.id.et_kp_zhang, "field 'etKpZhang'", EditText.class);
        target.lineKaipiaoZhang = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_zhang, "field 'lineKaipiaoZhang'", LinearLayout.class);
        target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
        target.etKpZhanghao = Utils.findRequiredViewAsType(source, R.id.et_kp_zhanghao, "field 'etKpZhanghao'", EditText.class);
        target.lineKaipiaoZhanghao = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_zhanghao, "field 'lineKaipiaoZhanghao'", LinearLayout.class);
        target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
        target.lineKaipiaoWenjian = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_wenjian, "field 'lineKaipiaoWenjian'", LinearLayout.class);
        target.imageA = Utils.findRequiredViewAsType(source, R.id.image_a, "field 'imageA'", ImageView.class);
        target.linearWenjian = Utils.findRequiredViewAsType(source, R.id.linear_wenjian, "field 'linearWenjian'", LinearLayout.class);
        target.lineKaipiaoZhiliao = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_zhiliao, "field 'lineKaipiaoZhiliao'", LinearLayout.class);
        target.imageB = Utils.findRequiredViewAsType(source, R.id.image_b, "field 'imageB'", ImageView.class);
        target.linearWenjian2 = Utils.findRequiredViewAsType(source, R.id.linear_wenjian2, "field 'linearWenjian2'", LinearLayout.class);
        target.lineKaipiaoYingye = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_yingye, "field 'lineKaipiaoYingye'", LinearLayout.class);
        target.imageC = Utils.findRequiredViewAsType(source, R.id.image_c, "field 'imageC'", ImageView.class);
        target.linearWenjian3 = Utils.findRequiredViewAsType(source, R.id.linear_wenjian3, "field 'linearWenjian3'", LinearLayout.class);
        target.etSpName = Utils.findRequiredViewAsType(source, R.id.et_sp_name, "field 'etSpName'", TextView.class);
        target.lineSpMingcheng = Utils.findRequiredViewAsType(source, R.id.line_sp_mingcheng, "field 'lineSpMingcheng'", LinearLayout.class);
        target.view0 = Utils.findRequiredView(source, R.id.view0, "field 'view0'");
        // The widget at this id must be the app's own NestedScrollViewForPull2Refresh class, not a
        // stock scroll view.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollViewForPull2Refresh.class);
        target.etKpBgPhone = Utils.findRequiredViewAsType(source, R.id.et_kp_bg_phone, "field 'etKpBgPhone'", EditText.class);
        target.lineKaipiaoBangongPhone = Utils.findRequiredViewAsType(source, R.id.line_kaipiao_bangong_phone, "field 'lineKaipiaoBangongPhone'", LinearLayout.class);
        target.view22 = Utils.findRequiredView(source, R.id.view22, "field 'view22'");
        target.tvMingxi = Utils.findRequiredViewAsType(source, R.id.tv_mingxi, "field 'tvMingxi'", TextView.class);
        // These last four fields use snake_case names, unlike the others. They are bound exactly
        // the same way.
        target.linear_pupiao_dianzi = Utils.findRequiredViewAsType(source, R.id.linear_pupiao_dianzi, "field 'linear_pupiao_dianzi'", LinearLayout.class);
        target.linear_pupiao_zhizhi = Utils.findRequiredViewAsType(source, R.id.linear_pupiao_zhizhi, "field 'linear_pupiao_zhizhi'", LinearLayout.class);
        target.image_dianzi = Utils.findRequiredViewAsType(source, R.id.image_dianzi, "field 'image_dianzi'", ImageView.class);
        target.image_zhizhi = Utils.findRequiredViewAsType(source, R.id.image_zhizhi, "field 'image_zhizhi'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QiYeFaPiaoDiaogActivity target = this.target;
        // A second call finds target already null and throws, so each binding object can be
        // unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before the fields are released, so a repeat call fails
        // even partway through.
        this.target = null;

        // Every field the constructor set is cleared here in the same order. After this, the
        // activity's view fields read null and must not be used.
        target.imBack = null;
        target.cominfoCheck = null;
        target.idFlowlayoutMoney = null;
        target.close = null;
        target.tvGeren = null;
        target.tvFapiaoTitle = null;
        target.etPhone = null;
        target.etEmail = null;
        target.linePhone = null;
        target.etPhone2 = null;
        target.linePhone2 = null;
        target.lineEmail = null;
        target.etAddress = null;
        target.lineDizhi = null;
        target.imgSolution = null;
        target.tvSolution = null;
        target.rlAddress = null;
        target.view1 = null;
        target.view2 = null;
        target.tvFapiaoHao = null;
        target.linearHao = null;
        target.tvZhuanpaio = null;
        target.etKpDz = null;
        target.lineKaipiaoDz = null;
        target.view3 = null;
        target.etKpZcDz = null;
        target.lineKaipiaoZcDz = null;
        target.view4 = null;
        target.etKpZhang = null;
        target.lineKaipiaoZhang = null;
        target.view5 = null;
        target.etKpZhanghao = null;
        target.lineKaipiaoZhanghao = null;
        target.view6 = null;
        target.lineKaipiaoWenjian = null;
        target.imageA = null;
        target.linearWenjian = null;
        target.lineKaipiaoZhiliao = null;
        target.imageB = null;
        target.linearWenjian2 = null;
        target.lineKaipiaoYingye = null;
        target.imageC = null;
        target.linearWenjian3 = null;
        target.etSpName = null;
        target.lineSpMingcheng = null;
        target.view0 = null;
        target.scrollView = null;
        target.etKpBgPhone = null;
        target.lineKaipiaoBangongPhone = null;
        target.view22 = null;
        target.tvMingxi = null;
        target.linear_pupiao_dianzi = null;
        target.linear_pupiao_zhizhi = null;
        target.image_dianzi = null;
        target.image_zhizhi = null;
    }
}
