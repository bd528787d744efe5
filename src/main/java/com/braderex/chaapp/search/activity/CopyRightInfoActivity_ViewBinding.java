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

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object calls unbind to drop the view
 * references.
 */
public class CopyRightInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is non-null from construction until unbind, which uses it to detect a
     * second call.
     */
    private CopyRightInfoActivity target;

    /**
     * Searches the window's decor view, so lookups cover the whole activity window, toolbar
     * included. It must run after the content view is set, or the required lookups fail.
     */
    @UiThread
    public CopyRightInfoActivity_ViewBinding(CopyRightInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CopyRightInfoActivity_ViewBinding(CopyRightInfoActivity target, View source) {
        // Stored before any lookup so that unbind can later reach the activity.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting this field description, if
        // the id is missing or the view is not of the given class. Fields are assigned in order,
        // so a failure here stops before any later field is set.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.pullIcon1 = Utils.findRequiredViewAsType(source, R.id.cr_info_pull1, "field 'pullIcon1'", ImageView.class);
        target.pullIcon2 = Utils.findRequiredViewAsType(source, R.id.cr_info_pull2, "field 'pullIcon2'", ImageView.class);
        target.pullIcon3 = Utils.findRequiredViewAsType(source, R.id.cr_info_pull3, "field 'pullIcon3'", ImageView.class);
        target.pullIcon4 = Utils.findRequiredViewAsType(source, R.id.cr_info_pull4, "field 'pullIcon4'", ImageView.class);
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.cr_info_base_title, "field 'baseLayout'", LinearLayout.class);
        target.guardLayout = Utils.findRequiredViewAsType(source, R.id.cr_info_guard_title, "field 'guardLayout'", LinearLayout.class);
        target.decLayout = Utils.findRequiredViewAsType(source, R.id.cr_info_dec_title, "field 'decLayout'", LinearLayout.class);
        target.rangeLayout = Utils.findRequiredViewAsType(source, R.id.cr_info_range_title, "field 'rangeLayout'", LinearLayout.class);
        target.baseListLy = Utils.findRequiredViewAsType(source, R.id.cr_info_base_ly, "field 'baseListLy'", RelativeLayout.class);
        target.guardListLy = Utils.findRequiredViewAsType(source, R.id.cr_info_guard_ly, "field 'guardListLy'", RelativeLayout.class);
        target.decListLy = Utils.findRequiredViewAsType(source, R.id.cr_info_dec_ly, "field 'decListLy'", RelativeLayout.class);
        target.rangeListLy = Utils.findRequiredViewAsType(source, R.id.cr_info_range_ly, "field 'rangeListLy'", RelativeLayout.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_name_txt, "field 'nameTxt'", TextView.class);
        target.typeTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_type_txt, "field 'typeTxt'", TextView.class);
        target.buildTimeTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_finish_time_txt, "field 'buildTimeTxt'", TextView.class);
        target.placeTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_start_place_txt, "field 'placeTxt'", TextView.class);
        target.firstTimeTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_start_time_txt, "field 'firstTimeTxt'", TextView.class);
        target.authorTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_author_txt, "field 'authorTxt'", TextView.class);
        target.regCodeTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_code_txt, "field 'regCodeTxt'", TextView.class);
        target.companyTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_company_txt, "field 'companyTxt'", TextView.class);
        target.crInfoName = Utils.findRequiredViewAsType(source, R.id.cr_info_name, "field 'crInfoName'", TextView.class);
        // Divider fields are plain View, so findRequiredView suffices and no class check is made.
        target.crInfoNameLine = Utils.findRequiredView(source, R.id.cr_info_name_line, "field 'crInfoNameLine'");
        target.crInfoType = Utils.findRequiredViewAsType(source, R.id.cr_info_type, "field 'crInfoType'", TextView.class);
        target.crInfoTypeLine = Utils.findRequiredView(source, R.id.cr_info_type_line, "field 'crInfoTypeLine'");
        target.crInfoFinishTime = Utils.findRequiredViewAsType(source, R.id.cr_info_finish_time, "field 'crInfoFinishTime'", TextView.class);
        target.crInfoFinishTimeLine = Utils.findRequiredView(source, R.id.cr_info_finish_time_line, "field 'crInfoFinishTimeLine'");
        target.crInfoLoginCode = Utils.findRequiredViewAsType(source, R.id.cr_info_login_code, "field 'crInfoLoginCode'", TextView.class);
        target.crInfoLoginCodeTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_login_code_txt, "field 'crInfoLoginCodeTxt'", TextView.class);
        target.crInfoLoginCodeLine = Utils.findRequiredView(source, R.id.cr_info_login_code_line, "field 'crInfoLoginCodeLine'");
        target.crInfoStartPlace = Utils.findRequiredViewAsType(source, R.id.cr_info_start_place, "field 'crInfoStartPlace'", TextView.class);
        target.crInfoStartPlaceLine = Utils.findRequiredView(source, R.id.cr_info_start_place_line, "field 'crInfoStartPlaceLine'");
        target.crInfoCompany = Utils.findRequiredViewAsType(source, R.id.cr_info_company, "field 'crInfoCompany'", TextView.class);
        target.crInfoAuthorLine = Utils.findRequiredView(source, R.id.cr_info_author_line1, "field 'crInfoAuthorLine'");
        target.crInfoStartTime = Utils.findRequiredViewAsType(source, R.id.cr_info_start_time, "field 'crInfoStartTime'", TextView.class);
        target.crInfoStartTimeLine = Utils.findRequiredView(source, R.id.cr_info_start_time_line, "field 'crInfoStartTimeLine'");
        target.crInfoAuthor = Utils.findRequiredViewAsType(source, R.id.cr_info_author, "field 'crInfoAuthor'", TextView.class);
        // The image, description and range views are never written by the activity, yet binding
        // still requires them to be present in the layout.
        target.crInfoImage = Utils.findRequiredViewAsType(source, R.id.cr_info_image, "field 'crInfoImage'", ImageView.class);
        target.crInfoImageTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_image_txt, "field 'crInfoImageTxt'", TextView.class);
        target.crInfoImageLine = Utils.findRequiredView(source, R.id.cr_info_image_line, "field 'crInfoImageLine'");
        target.crInfoCode = Utils.findRequiredViewAsType(source, R.id.cr_info_code, "field 'crInfoCode'", TextView.class);
        target.crInfoDecTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_dec_txt, "field 'crInfoDecTxt'", TextView.class);
        target.crInfoRangeTxt = Utils.findRequiredViewAsType(source, R.id.cr_info_range_txt, "field 'crInfoRangeTxt'", TextView.class);
        // The bottom buttons and their container are bound the same way; neither class attaches a
        // listener to them.
        target.attentionBtn = Utils.findRequiredViewAsType(source, R.id.attention_btn, "field 'attentionBtn'", TextView.class);
        target.hostingBtn = Utils.findRequiredViewAsType(source, R.id.hosting_btn, "field 'hostingBtn'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.crBottomBtnLy = Utils.findRequiredViewAsType(source, R.id.cr_bottom_btn_ly, "field 'crBottomBtnLy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be cleared before the activity's fields are
        // nulled.
        CopyRightInfoActivity target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is reset here in the same order, so a field added
        // there needs a matching null assignment here.
        target.toolbar = null;
        target.pullIcon1 = null;
        target.pullIcon2 = null;
        target.pullIcon3 = null;
        target.pullIcon4 = null;
        target.baseLayout = null;
        target.guardLayout = null;
        target.decLayout = null;
        target.rangeLayout = null;
        target.baseListLy = null;
        target.guardListLy = null;
        target.decListLy = null;
        target.rangeListLy = null;
        target.nameTxt = null;
        target.typeTxt = null;
        target.buildTimeTxt = null;
        target.placeTxt = null;
        target.firstTimeTxt = null;
        target.authorTxt = null;
        target.regCodeTxt = null;
        target.companyTxt = null;
        target.crInfoName = null;
        target.crInfoNameLine = null;
        target.crInfoType = null;
        target.crInfoTypeLine = null;
        target.crInfoFinishTime = null;
        target.crInfoFinishTimeLine = null;
        target.crInfoLoginCode = null;
        target.crInfoLoginCodeTxt = null;
        target.crInfoLoginCodeLine = null;
        target.crInfoStartPlace = null;
        target.crInfoStartPlaceLine = null;
        target.crInfoCompany = null;
        target.crInfoAuthorLine = null;
        target.crInfoStartTime = null;
        target.crInfoStartTimeLine = null;
        target.crInfoAuthor = null;
        target.crInfoImage = null;
        target.crInfoImageTxt = null;
        target.crInfoImageLine = null;
        target.crInfoCode = null;
        target.crInfoDecTxt = null;
        target.crInfoRangeTxt = null;
        target.attentionBtn = null;
        target.hostingBtn = null;
        target.tvTitle = null;
        target.crBottomBtnLy = null;
    }
}
