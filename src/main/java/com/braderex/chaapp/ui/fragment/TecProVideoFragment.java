/*
 * Shows a technology project's videos in a two-column grid, a consult product card and an apply
 * entry point. newInstance stores the policy bean under "policyData", and initData reads it back.
 * initData shows the empty layout when there are no videos, asks the cart presenter for consult
 * data by project id and fills the card from the reply. It also opens the video player activity
 * when a grid item is tapped. initView guards the apply button with a deadline check before
 * opening a dialog that validates name and phone and submits them through a new ApplyPresenter.
 * View bindings live from onCreateView to onDestroyView, where the consult presenter is also
 * detached; the apply presenter is detached in onDestroy.
 */
package com.braderex.chaapp.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyDetailListBean;
import com.braderex.chaapp.bean.ZiXunBean;
import com.braderex.chaapp.presenter.ApplyPresenter;
import com.braderex.chaapp.presenter.CartPresenter;
import com.braderex.chaapp.ui.activity.newpolicy.TecVideoPlayActivity;
import com.braderex.chaapp.ui.adapter.newpolicy.TecProVideoAdapter;
import com.braderex.chaapp.ui.dialog.TecApplyDialog;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.OvalImageView4;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.ImageLoaderUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TecProVideoFragment extends BaseFragment {

    @BindView(R.id.tec_pro_cm)
    public Button mTecProCm;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    @BindView(R.id.recycler_tec_video)
    public RecyclerView recycler_tec_video;

    @BindView(R.id.text_1)
    public TextView text_1;

    @BindView(R.id.im_brand_bj)
    OvalImageView4 imBrandBj;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_huiyuan_biaoqian)
    TextView tvHuiyuanBiaoqian;

    @BindView(R.id.tv_yj_price)
    TextView tvYjPrice;

    @BindView(R.id.apply_pro_bt1)
    TextView applyProBt1;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.rl_shenbao)
    RelativeLayout rlShenbao;

    private PolicyDetailListBean policyDetail;
    /**
     * Latest consult payload; it stays null until a query succeeds, and also when the reply
     * carries no data.
     */
    ZiXunBean consultBean;
    private TecProVideoAdapter videoAdapter;
    private TecApplyDialog applyDialog;
    /**
     * Read again from policyDetail on every apply click, so it reflects the bean at the moment of
     * that click.
     */
    String deadlineDate;
    private String projectId;
    /**
     * Created anew on each initData call and detached in onDestroyView.
     */
    CartPresenter projectPresenter;
    private ApplyPresenter applyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.tec_pro_video_layout;
    }

    /**
     * Sent unchanged with every submission; nothing in this class reassigns it.
     */
    private String applyType = "0";

    @BindView(R.id.linear_tec_file)
    LinearLayout linearTecFile;

    @BindView(R.id.image)
    ImageView image;

    private String projectName;
    private String projectCode;


    @Override
    public void initData() {
        projectPresenter = new CartPresenter();
        // Expects the arguments set by newInstance. When the fragment is built any other way,
        // getArguments() returns null and this line throws.
        policyDetail = (PolicyDetailListBean) getArguments().getSerializable("policyData");

        // 无相关视频时显示空布局
        if (policyDetail == null) {
            text_1.setText("暂无相关视频");
            rl_empty.setVisibility(View.VISIBLE);
        } else if (policyDetail != null && policyDetail.technologyProjectVideoFileManag == null) {
            text_1.setText("暂无相关视频");
            rl_empty.setVisibility(View.VISIBLE);
        } else if (policyDetail != null && policyDetail.technologyProjectVideoFileManag != null && policyDetail.technologyProjectVideoFileManag.size() == 0) {
            text_1.setText("暂无相关视频");
            rl_empty.setVisibility(View.VISIBLE);
        }
        // Without a bean, projectId stays null, and the consult query below is still sent with
        // that null id.
        if (policyDetail != null) {
            projectId = policyDetail.id;
        }

        projectPresenter.queryZiXun(getContext(), projectId, "1");
        // The reply is cast to ResponseData here; handleZiXun then reads its payload as a
        // ZiXunBean.
        projectPresenter.setZiXunCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleZiXun((ResponseData) data);
            }

            @Override
            public void onError(int code, String msg) {
            }

            // Fills the product card only when the payload is non-null, using the default
            // commodity image as both placeholder and error image. For example, a member price of
            // 199 shows as "¥ 199起".
            public void handleZiXun(ResponseData<ZiXunBean> data) {
                consultBean = data.getData();
                if (consultBean != null) {
                    ImageLoaderUtils.loadImageWithPlaceholderAndError(getContext(), consultBean.getAppImag(),
                            imBrandBj, R.mipmap.commodity_default, R.mipmap.commodity_default);
                    tvName.setText(consultBean.getCdName());
                    tvPrice.setText("¥ " + consultBean.getMemberPrice() + "起");
                    tvYjPrice.setText("¥ " + consultBean.getCommemPrice() + "起");
                }
            }
        });

        // Two columns per row.
        recycler_tec_video.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With no bean, the adapter is built over a null list but is never attached, so the grid
        // keeps no adapter and no click listener.
        if (policyDetail == null) {
            videoAdapter = new TecProVideoAdapter(getContext(),null);
        }else {
            videoAdapter = new TecProVideoAdapter(getContext(), policyDetail.technologyProjectVideoFileManag);
            recycler_tec_video.setAdapter(videoAdapter);
            videoAdapter.setItemClickListener(new TecProVideoAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<PolicyDetailListBean.ProjectVideoFileManagList> pjData) {
                    // The tapped entry's title, file address and thumbnail are passed to the
                    // player under the keys "videoTitle", "videoUrl" and "videoImg".
                    Intent intent = new Intent(getContext(), TecVideoPlayActivity.class);
                    intent.putExtra("videoTitle", pjData.get(position).fileTitle);
                    intent.putExtra("videoUrl",pjData.get(position).fileSite);
                    intent.putExtra("videoImg",pjData.get(position).thumb);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initView() {
        mTecProCm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty deadline skips the date check and opens the apply dialog
                // directly.
                deadlineDate = policyDetail.deadlineDate;
                if (deadlineDate == null || deadlineDate.equals("")) {
                    showApplyDialog("");
                } else {
                    try {
                        // The deadline is parsed as yyyy-MM-dd at local midnight, and six calendar
                        // days are subtracted to get the cutoff. For example, a deadline on day 20
                        // of a month gives a cutoff of day 14 at 00:00.
                        SimpleDateFormat sdfzz = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = sdfzz.parse(deadlineDate);
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(d);
                        ca.add(Calendar.DATE, -6);
                        Date endDate = ca.getTime();

                        if (!TextFormatUtils.isEmptyOrEmptyJson(deadlineDate)) {
                            //  判断有没有提前6天申报
                            Date date = new Date(Long.valueOf(System.currentTimeMillis()));
                            // Current time is compared with the cutoff. A result of 1 shows the
                            // refusal toast; any other result opens the apply dialog.
                            if (DateUtil.compareDate(date, endDate) == 1) {
                                ToastUtils.showHiddenIconToast(getContext(), "由于距离申报截止时间不足6个工作日，很遗憾无法进行申报");
                            } else {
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
            public void onClick(View v) {

            }
        });
    }

    /**
     * cdName is passed through to TecApplyDialog as given. Every caller in this class passes an
     * empty string.
     */
    public void showApplyDialog(String cdName) {

        applyDialog = new TecApplyDialog(getContext(), R.style.dialog,cdName, new TecApplyDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // A cancel closes the dialog; a confirm without form data leaves it open.
                if (!confirm) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClick(final Dialog dialog, boolean confirm, String name, String phone, String proCode) {
                // Checks run in this order: empty name, then empty phone, then phone format. Each
                // failure shows a toast and returns with the dialog still open so the user can
                // correct it.
                if (TextFormatUtils.isEmptyOrEmptyJson(name)) {
                    ToastUtils.showHiddenIconToast(getContext(), "联系人姓名不能为空");
                    return;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(phone)) {
                    ToastUtils.showHiddenIconToast(getContext(), "联系人手机号码不能为空");
                    return;
                }

                if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils.showHiddenIconToast(getContext(), "请输入正确的手机号");
                    return;
                }

                // Each submission creates a new presenter held in applyPresenter, so onDestroy can
                // detach the latest one.
                applyPresenter = new ApplyPresenter(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // Success and error both close the dialog. On error, the server's message
                        // is shown instead of the fixed success text.
                        ToastUtils.showHiddenIconToast(getContext(), "提交成功，稍后工作人员会与您联系，请保持电话畅通~");
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showHiddenIconToast(getContext(), msg);
                        dialog.dismiss();
                    }
                });
                // proCode from the dialog is not sent; the request uses the project id taken from
                // the bean in initData.
                applyPresenter.submitApply(projectId, name, phone, applyType, getContext());
            }
        });
        applyDialog.show();
    }

    /**
     * The only path that sets the "policyData" argument that initData reads.
     */
    public static Fragment newInstance(@NonNull PolicyDetailListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("policyData", bean);
        TecProVideoFragment fragment = new TecProVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (applyPresenter != null)
            applyPresenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields against the view supplied by BaseFragment. The unbinder is
        // kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field, so nothing may touch those fields after this
        // point.
        super.onDestroyView();
        unbinder.unbind();
        // The consult answer fills these views; initData asks again with the next view.
        if (projectPresenter != null)
            projectPresenter.detach();
    }
}
