/*
 * Shows one policy project's details, which arrive through the fragment arguments; a related
 * consulting product, fetched by project id; and an apply button that opens a contact dialog and
 * submits an application. newInstance stores the bean under "detailData". initData reads it back,
 * fills the text rows, takes projectId from it and asks CartPresenter for the product, whose
 * callback fills the product card. Each of two header rows toggles a block by animating that
 * block's top padding between zero and minus its measured height, with one flag per block
 * recording the next direction. The apply button checks the deadline before opening
 * TecApplyDialog, whose confirm path validates the contact details and passes them to
 * ApplyPresenter.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyDetailListBean;
import com.braderex.chaapp.bean.ZiXunBean;
import com.braderex.chaapp.presenter.ApplyPresenter;
import com.braderex.chaapp.presenter.TaskPresenter;
import com.braderex.chaapp.presenter.CartPresenter;
import com.braderex.chaapp.ui.dialog.TecApplyDialog;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.OvalImageView4;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.LogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TecProDetailFragment extends BaseFragment {

    @BindView(R.id.tec_pro_name_text)
    public TextView mTecProName;
    @BindView(R.id.tec_pro_reg_text)
    public TextView mTecProLevel;
    @BindView(R.id.tec_pro_area_text)
    public TextView mTecProArea;
    @BindView(R.id.tec_pro_price_text)
    public TextView mTecProPrice;
    @BindView(R.id.tec_pro_range_text)
    public TextView mTecProRange;
    @BindView(R.id.tec_pro_main_text)
    public TextView mTecProMain;
    @BindView(R.id.tec_pro_time_text)
    public TextView mTecProTime;
    @BindView(R.id.apply_pro_bt1)
    TextView applyProBt1;

    @BindView(R.id.linear_firstarea)
    public LinearLayout linearFirstarea;
    @BindView(R.id.linear_tec_title)
    public LinearLayout linearTecTitle;
    @BindView(R.id.linear_tec_apply)
    public LinearLayout linear_tec_apply;
    @BindView(R.id.linear_secondarea)
    public LinearLayout linearSecondarea;
    @BindView(R.id.tec_pro_name)
    RelativeLayout tecProName;
    @BindView(R.id.tec_pro_reg)
    RelativeLayout tecProReg;
    @BindView(R.id.tec_pro_area)
    RelativeLayout tecProArea;
    @BindView(R.id.tec_pro_price)
    RelativeLayout tecProPrice;
    @BindView(R.id.tec_pro_range)
    RelativeLayout tecProRange;
    @BindView(R.id.tec_pro_main)
    RelativeLayout tecProMain;
    @BindView(R.id.tec_pro_line)
    View tecProLine;
    /**
     * 点击申报
     */
    @BindView(R.id.apply_pro_bt)
    Button applyProBt;
    @BindView(R.id.tec_pro_time_title1)
    TextView tecProTimeTitle1;
    @BindView(R.id.tec_pro_item_title)
    TextView tecProItemTitle;
    @BindView(R.id.tec_pro_area_title1)
    TextView tecProAreaTitle1;
    @BindView(R.id.tec_pro_main_title1)
    TextView tecProMainTitle1;
    @BindView(R.id.tec_pro_reg_title1)
    TextView tecProRegTitle1;
    @BindView(R.id.tec_sec_image1)
    public ImageView tecSecImage1;
    @BindView(R.id.tec_sec_image2)
    public ImageView tecSecImage2;
    @BindView(R.id.rl_shenbao)
    RelativeLayout rlShenbao;
    @BindView(R.id.tec_pro_type)
    public TextView tec_pro_type;
    /**
     * Bean read from the arguments in initData; when it is null, the detail rows keep their layout
     * text and projectId stays null.
     */
    private PolicyDetailListBean policyDetail;
    /**
     * Set from policyDetail.id in initData and sent with both the product query and every
     * application submit.
     */
    private String projectId;

    @BindView(R.id.im_brand_bj)
    OvalImageView4 imBrandBj;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yj_price)
    TextView tvYjPrice;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.line7)
    View line7;
    @BindView(R.id.tv_huiyuan_biaoqian)
    TextView tvHuiyuanBiaoqian;

    private TaskPresenter taskPresenter;
    private ApplyPresenter applyPresenter;
    private String extraValue;
    /**
     * 弹窗dialog
     */
    private TecApplyDialog applyDialog;
    Unbinder unbinder;
    /**
     * Last measured height of linearFirstarea, refreshed on every layout pass; it stays 0 until
     * the first pass, so a toggle before then animates from 0 to 0 and nothing moves.
     */
    private int firstAreaHeight = 0;
    private int secondAreaHeight = 0;
    /**
     * Both blocks start fully shown with zero padding, yet the flags start opposite:
     * firstAreaExpanded true and secondAreaExpanded false each make the next toggle of their block
     * collapse it.
     */
    private boolean firstAreaExpanded = true;
    private boolean secondAreaExpanded = false;
    /**
     * Sent unchanged with every submission; no shown code assigns it another value.
     */
    private String applyType = "0";
    CartPresenter detailPresenter;
    ZiXunBean zixunBean;
    /**
     * Filled from the activity intent in initData; getStringExtra can return null, which is why
     * the check further down tests for null first.
     */
    String applyState = "";

    @Override
    public int getLayoutId() {
        return R.layout.pro_detail_layout;
    }


    @Override
    public void initData() {
        detailPresenter = new CartPresenter();
        // Assumes arguments were set as newInstance does; a fragment created without them makes
        // getArguments() return null and this line throws.
        policyDetail = (PolicyDetailListBean) getArguments().getSerializable("detailData");
        if (policyDetail != null) {
            bindDetail(policyDetail);
        }
        // The state is read from the hosting activity's intent, not from the fragment arguments,
        // so it depends on how that activity was started.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            applyState = intent.getStringExtra("stateStr");
        }
        linearSecondarea.setVisibility(View.VISIBLE);
        LogHelper.logError("TecProDetailFragment", "task-----" + projectId);
        // The layout listeners are added here, before the first layout pass, so the heights are
        // captured before the user can tap a header.
        initFirstAreaListeners();
        initSecondAreaListeners();
        if (policyDetail != null)
            projectId = policyDetail.id;
        // Passes projectId, which is null when no bean was supplied; the callback that handles the
        // answer is registered on the next line.
        detailPresenter.queryZiXun(getContext(), projectId, "1");
        detailPresenter.setZiXunCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast: the presenter is expected to deliver a ResponseData<ZiXunBean>,
                // and any other object throws ClassCastException here.
                bindZiXun((ResponseData<ZiXunBean>) object);
            }

            // Errors are ignored, so the product card keeps whatever the layout shows by default.
            @Override
            public void onError(int code, String message) {

            }

            public void bindZiXun(ResponseData<ZiXunBean> response) {
                // Null data leaves the product card untouched.
                zixunBean = response.getData();
                if (zixunBean != null) {
                    ImageLoaderUtils.loadImageWithPlaceholderAndError(getContext(), zixunBean.getAppImag(), imBrandBj,
                            R.mipmap.commodity_default, R.mipmap.commodity_default);
                    tvName.setText(zixunBean.getCdName());
                    // Member and regular prices use the same format, so a member price of 99 is
                    // shown as "¥ 99起".
                    tvPrice.setText("¥ " + zixunBean.getMemberPrice() + "起");
                    tvYjPrice.setText("¥ " + zixunBean.getCommemPrice() + "起");
                }
            }
        });
        // Only an exact match of this state text disables the button; any other value, including
        // null, leaves applying possible.
        if (applyState != null && applyState.equals("已结束申报")) {
            applyProBt.setClickable(false);
            // The grey-bordered background is the only visual sign that the button no longer
            // responds.
            applyProBt.setBackgroundResource(R.drawable.bg_border_white_6666666_4dp);
        }
    }

    private void initSecondAreaListeners() {
        linearSecondarea.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (linearSecondarea != null) {
                            // The listener is never removed, so the stored height follows every
                            // later re-layout of the block.
                            secondAreaHeight = linearSecondarea.getMeasuredHeight();
                        }
                    }
                });

        linear_tec_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSecondArea();
            }
        });
    }

    /**
     * Collapses or restores linearSecondarea by sliding its top padding. For example, with a
     * measured height of 300 and the flag false, the padding goes from 0 to -300 over 500 ms and
     * the content moves up out of view; the next call runs from -300 back to 0.
     */
    private void toggleSecondArea() {
        ValueAnimator valueAnimator = new ValueAnimator();
        if (secondAreaExpanded) {
            valueAnimator.setIntValues(-secondAreaHeight, 0);
        } else {
            valueAnimator.setIntValues(0, -secondAreaHeight);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                linearSecondarea.setPadding(0, value, 0, 0);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Header clicks are blocked while the slide runs, so a second toggle cannot start
                // halfway through from an endpoint that no longer matches the padding.
                linear_tec_apply.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                linear_tec_apply.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();

        // The flag flips right after start, not on end, so it already describes the state the
        // block is animating toward.
        secondAreaExpanded = !secondAreaExpanded;

        // rotationBy is relative, so the arrow turns another 180 degrees on each toggle and
        // alternates between its two orientations.
        ViewCompat.animate(tecSecImage2)
                .rotationBy(180f)
                .setDuration(500)
                .start();
    }

    @Override
    public void initView() {
        // The deadline is read from policyDetail at click time, so each tap checks it again
        // against the current clock.
        applyProBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deadlineDate = policyDetail.deadlineDate;
                // With no deadline at all, the dialog opens without any date check.
                if(deadlineDate == null || deadlineDate.equals("")){
                    showApplyDialog("");
                }else {
                    try {
                        // Expects year-month-day text; anything else throws ParseException, which
                        // is only printed, so neither a toast nor the dialog appears.
                        Date tDate = new SimpleDateFormat("yyyy-MM-dd").parse(deadlineDate);
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(tDate);
                        // Moves the cutoff six calendar days before the deadline, starting from
                        // midnight of the deadline day.
                        instance.add(instance.DATE,-6);
                        tDate = instance.getTime();

                        // When this test is true for a non-empty deadline, no toast and no dialog
                        // appear.
                        if(!TextFormatUtils.isEmptyOrEmptyJson(deadlineDate)){
                            // Compares the current time with the cutoff; only a result of 1 shows
                            // the refusal toast, and any other result opens the dialog.
                            int b1 = DateUtil.compareDate(new Date(Long.valueOf(System.currentTimeMillis())), tDate);
                            if(b1 == 1){
                                ToastUtils.showHiddenIconToast(getContext(), "由于距离申报截止时间不足6个工作日，很遗憾无法进行申报");
                            }else {
                                showApplyDialog("");
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        applyProBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    String deadlineDate;

    /**
     * The "detailData" key must match the key initData reads back, or the detail rows and
     * projectId stay empty.
     */
    public static Fragment newInstance(@NonNull PolicyDetailListBean policyDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailData", policyDetailBean);
        TecProDetailFragment fragment = new TecProDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 申报弹窗
     */
    public void showApplyDialog(final String content) {
        // content is passed through to the dialog; every shown caller passes an empty string.
        applyDialog = new TecApplyDialog(getContext(), R.style.dialog, content, new TecApplyDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a cancel closes the dialog on this path; a confirm through this
                // two-argument callback does nothing here.
                if (!confirm) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClick(final Dialog dialog, boolean confirm, String linkman, String telPhone, String tag) {

                if (TextFormatUtils.isEmptyOrEmptyJson(linkman)) {
                    ToastUtils.showHiddenIconToast(getContext(), "联系人姓名不能为空");
                    return;
                }

                if (TextFormatUtils.isEmptyOrEmptyJson(telPhone)) {
                    ToastUtils.showHiddenIconToast(getContext(), "联系人手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(telPhone)){
                    ToastUtils.showHiddenIconToast(getContext(),"请输入正确的手机号");
                    return ;
                }

                // Each valid confirm builds a new presenter and replaces the field, so onDestroy
                // releases only the most recent one.
                applyPresenter = new ApplyPresenter(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtils.showHiddenIconToast(getContext(), "提交成功，稍后工作人员会与您联系，请保持电话畅通~");
                        // The dialog closes on success and on error alike; on error the server
                        // message is shown as the toast.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showHiddenIconToast(getContext(), message);
                        dialog.dismiss();
                    }
                });
                applyPresenter.submitApply(projectId, linkman, telPhone, applyType, getContext());

            }
        });
        applyDialog.show();

    }

    @Override
    public void onDestroy() {
        // Each presenter is null-checked because none of them is guaranteed to exist; for example,
        // applyPresenter appears only after a valid submit.
        super.onDestroy();
        if (taskPresenter != null) {
            taskPresenter.release();
        }
        if (detailPresenter != null) {
            detailPresenter.release();
        }
        if (applyPresenter != null) {
            applyPresenter.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The consult answer fills the views super clears; initData asks again with the next view.
        if (detailPresenter != null) {
            detailPresenter.release();
        }
    }

    /**
     * Writes the bean into the detail rows. City and district fall back to empty text; if the
     * district ends up empty the area reads province·city, otherwise province·city·district.
     */
    private void bindDetail(PolicyDetailListBean bean) {
        mTecProName.setText(TextFormatUtils.trimOrDash(bean.projectName));
        mTecProLevel.setText(TextFormatUtils.trimOrDash(bean.level));
        String district = "";
        String strCity = "";
        try {
            if (bean.city == null) {
                strCity = "";
            } else {
                strCity = bean.city;
            }
            district = bean.district;
            if (!TextUtils.isEmpty(district)) {
                // Values longer than two characters lose their first and last character, so a
                // five-character value keeps its middle three; values of two characters or fewer
                // are kept as they are.
                if (district.length() > 2) {
                    district = district.substring(1, district.length() - 1);
                }
            } else {
                district = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(district)) {
            mTecProArea.setText(TextFormatUtils.trimOrDash(bean.province) + "·"
                    + strCity + "·" + district);
        } else {
            mTecProArea.setText(TextFormatUtils.trimOrDash(bean.province) + "·"
                    + strCity);
        }
        // The support amount is always followed by the unit 万元, even when no amount is present.
        mTecProPrice.setText(TextFormatUtils.trimOrDash(bean.supportAmount) + "万元");
        String cityExchange = bean.city;
        if(bean.city == null){
            cityExchange = "";
        }
        // The range row joins province and city with a space; a null city leaves a trailing space
        // after the province.
        mTecProRange.setText(TextFormatUtils.trimOrDash(bean.province) + " " + cityExchange);

        // applyUnit is set without the trim-or-dash step, so a null value simply shows an empty
        // row.
        mTecProMain.setText(bean.applyUnit);
        mTecProTime.setText(TextFormatUtils.trimOrDash(bean.declareDate) + "-" + TextFormatUtils.trimOrDash(bean.deadlineDate));
        // The condition text is rendered as HTML markup; null becomes empty text.
        tec_pro_type.setText(Html.fromHtml(bean.declarationConditionTxt == null ? "" : bean.declarationConditionTxt));
    }

    private void initFirstAreaListeners() {
        linearFirstarea.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (linearFirstarea != null) {
                            firstAreaHeight = linearFirstarea.getMeasuredHeight();
                        }
                    }
                });

        linearTecTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleFirstArea();
            }
        });
    }

    /**
     * Mirror of toggleSecondArea for linearFirstarea, but here a true flag collapses: padding runs
     * from 0 to -firstAreaHeight, and on the next call back to 0.
     */
    private void toggleFirstArea() {
        ValueAnimator valueAnimator = new ValueAnimator();
        if (firstAreaExpanded) {
            valueAnimator.setIntValues(0, -firstAreaHeight);
        } else {
            valueAnimator.setIntValues(-firstAreaHeight, 0);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                linearFirstarea.setPadding(0, value, 0, 0);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                linearTecTitle.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                linearTecTitle.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();

        firstAreaExpanded = !firstAreaExpanded;

        ViewCompat.animate(tecSecImage1)
                .rotationBy(180f)
                .setDuration(500)
                .start();
    }
}
