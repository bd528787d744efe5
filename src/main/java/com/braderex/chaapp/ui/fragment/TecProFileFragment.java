/*
 * Shows a policy's technology-project file list and a product header, and lets the user send an
 * application request through a dialog. newInstance packs a PolicyDetailListBean into the
 * arguments. initView reads it back, fills the file RecyclerView or shows the empty state, and
 * wires the apply button, which checks the deadline before opening TecApplyDialog. initData asks
 * CartPresenter for project details to fill the header, while the dialog's confirm path validates
 * the contact fields and sends them through ApplyPresenter. Butter Knife fills the @BindView
 * fields in onCreateView and clears them in onDestroyView, and onDestroy detaches whichever
 * presenters exist.
 */
package com.braderex.chaapp.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.braderex.chaapp.presenter.FilePresenter;
import com.braderex.chaapp.presenter.CartPresenter;
import com.braderex.chaapp.recyclerview.CommonAdapter;
import com.braderex.chaapp.recyclerview.base.ViewHolder;
import com.braderex.chaapp.ui.activity.newpolicy.PolicyFileActivity;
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

public class TecProFileFragment extends BaseFragment {

    /**
     * Sent unchanged as the apply type with every submission from showApplyDialog; nothing in this
     * class alters it.
     */
    private String applyType = "0";


    @BindView(R.id.tecfiles_recy)
    public RecyclerView tecFilesRecy;

    /**
     * Kept from onCreateView so that onDestroyView can clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tec_pro_cm)
    public Button mTecProCm;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.text_1)
    public TextView text_1;
    @BindView(R.id.apply_pro_bt1)
    TextView applyProBt1;
    @BindView(R.id.tv_huiyuan_biaoqian)
    TextView tvHuiyuanBiaoqian;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yj_price)
    TextView tvYjPrice;
    @BindView(R.id.rl_shenbao)
    RelativeLayout rlShenbao;
    private FilePresenter filePresenter;
    /**
     * Filled only from the arguments in initView. It may be null when no bean was passed, and in
     * that case the empty-file state is shown.
     */
    private PolicyDetailListBean policyDetail;
    ZiXunBean projectDetail;
    /**
     * Set from policyDetail.id in initData and used both for the detail query and for each
     * application submission.
     */
    private String projectId;
    private String extraId;
    private String extraInfo;
    CartPresenter detailPresenter;
    private TecApplyDialog applyDialog;
    private ApplyPresenter applyPresenter;
    String deadlineDate;
    @BindView(R.id.linear_tec_file)
    LinearLayout linearTecFile;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.im_brand_bj)
    OvalImageView4 imBrandBj;


    @Override
    public int getLayoutId() {
        return R.layout.tec_pro_files_layout;
    }

    /**
     * Expects the arguments Bundle built by newInstance; the key "policydata" must match the one
     * written there.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        policyDetail = (PolicyDetailListBean) bundle.getSerializable("policydata");

        applyProBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTecProCm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deadline is read at click time rather than at view setup, so it reflects the
                // bean held at that moment.
                deadlineDate = policyDetail.deadlineDate;
                // With no deadline, either null or empty, the dialog opens straight away with no
                // date check.
                if (deadlineDate != null && !deadlineDate.equals("")) {
                    try {
                        // Parses the deadline as yyyy-MM-dd and moves it back 6 calendar days with
                        // Calendar.DATE; a deadline on the 20th of a month gives a cutoff on the
                        // 14th. The current time is then compared with this cutoff. Only a result
                        // of 1 from DateUtil.compareDate blocks the request with a toast, and any
                        // other result opens the dialog.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date datebm = sdf.parse(deadlineDate);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(datebm);
                        calendar.add(Calendar.DATE, -6);
                        Date dateab = calendar.getTime();
                        // This second emptiness test uses TextFormatUtils. If it reports the
                        // deadline as empty, the click ends with neither a toast nor a dialog.
                        if (!TextFormatUtils.isEmptyOrEmptyJson(deadlineDate)) {
                            int n = DateUtil.compareDate(new Date(Long.valueOf(System.currentTimeMillis())), dateab);
                            if (n == 1) {
                                ToastUtils.showHiddenIconToast(getContext(), "由于距离申报截止时间不足6个工作日，很遗憾无法进行申报");
                            } else {
                                showApplyDialog("");
                            }
                        }

                    } catch (ParseException e) {
                        // A deadline not in yyyy-MM-dd form lands here: the trace is printed and
                        // no dialog opens.
                        e.printStackTrace();
                    }
                } else {
                    showApplyDialog("");
                }
            }
        });
        if (policyDetail != null) {
            fillFileList(policyDetail);
        } else {
            text_1.setText("暂无相关文件");
            rl_empty.setVisibility(View.VISIBLE);
        }
        tecFilesRecy.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Builds a new TecApplyDialog on every call, replacing the previous one in applyDialog. The
     * three-argument callback only closes the dialog on cancel, while the five-argument one
     * carries the entered contact data.
     */
    public void showApplyDialog(String extra) {
        applyDialog = new TecApplyDialog(getContext(), R.style.dialog, extra, new TecApplyDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {

                    dialog.dismiss();
                }
            }

            @Override
            public void onClick(final Dialog dialog, boolean confirm, String name, String phone, String remark) {
                // Checks run in order: name present, phone present, then phone format. The first
                // failure shows its toast and returns, leaving the dialog open so the user can
                // correct the input.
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
                // A fresh ApplyPresenter is created for each accepted submission and stored in the
                // field, so onDestroy detaches only the latest one. Success and error both dismiss
                // the dialog, and on error the toast shows errorMsg.
                applyPresenter = new ApplyPresenter(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showHiddenIconToast(getContext(), "提交成功，稍后工作人员会与您联系，请保持电话畅通~");
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtils.showHiddenIconToast(getContext(), errorMsg);

                        dialog.dismiss();
                    }
                });
                // Sends projectId, the validated name and phone, and the fixed applyType.
                applyPresenter.submitApply(projectId, name, phone, applyType, getContext());

            }
        });
        applyDialog.show();
    }


    @Override
    public void initData() {
        // The presenter exists from here on, which is why onDestroy can detach it whenever
        // initData has run.
        detailPresenter = new CartPresenter();
        if (policyDetail != null) {
            projectId = policyDetail.id;
        }

        detailPresenter.queryZiXun(getContext(), projectId, "1");

        // The callback casts the result to ResponseData<ZiXunBean>. Errors are ignored, leaving
        // the header with whatever the layout shows by default.
        detailPresenter.setZiXunCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                showProjectInfo((ResponseData<ZiXunBean>) data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            public void showProjectInfo(ResponseData<ZiXunBean> responseData) {
                projectDetail = responseData.getData();
                // A null payload leaves the header untouched. Each price gets a currency prefix
                // and a suffix, so a member price of 99 renders as "¥ 99起". The image uses
                // commodity_default both as placeholder and on load error.
                if (projectDetail != null) {
                    ImageLoaderUtils.loadImageWithPlaceholderAndError(getContext(), projectDetail.getAppImag(), imBrandBj, R.mipmap.commodity_default, R.mipmap.commodity_default);
                    tvName.setText(projectDetail.getCdName());
                    tvPrice.setText("¥ " + projectDetail.getMemberPrice() + "起");
                    tvYjPrice.setText("¥ " + projectDetail.getCommemPrice() + "起");

                }
            }
        });

    }

    /**
     * Creates the fragment with its arguments: data is stored as Serializable under "policydata",
     * which initView reads back.
     */
    public static Fragment newInstance(@NonNull PolicyDetailListBean data) {
        Bundle ardguments = new Bundle();
        ardguments.putSerializable("policydata", data);

        TecProFileFragment recourseFragment = new TecProFileFragment();
        recourseFragment.setArguments(ardguments);
        return recourseFragment;
    }

    /**
     * Detaches the presenters so their callbacks stop reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached only if it exists. applyPresenter is created only after a
        // validated submission, and detailPresenter only in initData.
        if (filePresenter != null) {
            filePresenter.detach();
        }
        if (applyPresenter != null) {
            applyPresenter.detach();
        }
        if (detailPresenter != null) {
            detailPresenter.detach();
        }

    }

    /**
     * For a null or empty list, shows the empty state with its placeholder text. Otherwise it
     * installs an adapter over the list plus a vertical divider drawn with expand_diver. It is
     * called once, from initView.
     */
    private void fillFileList(PolicyDetailListBean data) {
        if (null == data)
            return;
        List<PolicyDetailListBean.ProjectFileManagList> list = data.technologyProjectFileManag;
        if (list == null) {
            text_1.setText("暂无相关文件");
            rl_empty.setVisibility(View.VISIBLE);
        } else {
            if (list != null && list.size() == 0) {
                text_1.setText("暂无相关文件");
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                tecFilesRecy.setAdapter(new CommonAdapter<PolicyDetailListBean.ProjectFileManagList>(getContext(), R.layout.tec_profile_list, list) {
                    @Override
                    public void convert(ViewHolder holder, final PolicyDetailListBean.ProjectFileManagList data, int position) {
                        // The title and upload date both pass through TextFormatUtils.trimOrDash
                        // before display.
                        TextView tv_fileTitle = (TextView) holder.getView(R.id.tec_pro_itemfiles_title);
                        tv_fileTitle.setText(TextFormatUtils.trimOrDash(data.fileTitle));
                        TextView tvHandle = (TextView) holder.getView(R.id.tec_itemfile_time);
                        tvHandle.setText(TextFormatUtils.trimOrDash(data.uploadDate));
                        ImageView imageView = (ImageView) holder.getView(R.id.ivfiles_icon);
                        ImageLoaderUtils.loadImage(getContext(), "", imageView);
                        // Tapping a row opens PolicyFileActivity with the file's fileSite as "url"
                        // and its fileTitle as "title". The item is captured as a final parameter,
                        // so the listener uses the item bound in that convert call.
                        holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), PolicyFileActivity.class);
                                intent.putExtra("url", data.fileSite);
                                intent.putExtra("title", data.fileTitle);
                                startActivity(intent);
                            }
                        });

                    }
                });
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.expand_diver);
                dividerItemDecoration.setDrawable(drawable);
                tecFilesRecy.addItemDecoration(dividerItemDecoration);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the bound fields and throws IllegalStateException if run twice, so this
        // relies on onDestroyView running once for each onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }
}
