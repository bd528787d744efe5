/*
 * Shows a patent's valuation report as a PDF. initData reads the patent id and a bottom-margin
 * mode from the arguments, then builds a main-looper handler and two presenters. lazyLoad asks the
 * report presenter to download the PDF; its callback stores the path and posts message 0, or
 * message 1 on error or a null path. The handler then loads the file into the viewer with a page
 * counter, or shows the empty view. The download button opens an email dialog that validates the
 * address and asks the email presenter to send the report. lazyLoad and onDestroy use objects that
 * initData creates, so initData must run first.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.PatentEmailReportPresenter;
import com.braderex.chaapp.presenter.PatentPdfPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 专利详情 -》估值报告
 */

public class PatentValueReportScreen extends BaseFragment {
    @BindView(R.id.rl_root)
    public RelativeLayout rl_root;

    /**
     * Its bottom margin is set in initData from bottomType, and the handler loads the PDF into it
     * on message 0.
     */
    @BindView(R.id.pdfView)
    public PDFView pdfView;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    @BindView(R.id.text_1)
    public TextView text_1;

    @BindView(R.id.tv_page)
    public TextView tv_page;

    /**
     * Made visible once a PDF loads and invisible on failure; its click opens the email dialog set
     * up in initView.
     */
    @BindView(R.id.tv_download)
    public TextView tvDownload;

    private PatentPdfPresenter reportPresenter;
    private PatentEmailReportPresenter emailPresenter;


    /**
     * Local path of the downloaded PDF, written by the report callback before it posts message 0,
     * because the handler reads it from here.
     */
    private String pdfPath;
    //专利id
    private String patentId = null;
    /**
     * Created in initData; onDestroy removes its pending messages.
     */
    private ScreenHandler handler;
    /**
     * "0" removes the PDF view's bottom margin and "1" sets it to 48dp; any other value leaves the
     * layout's margin unchanged.
     */
    private String bottomType ="";

    /**
     * Stores the patent id and margin mode in the arguments under the same keys that initData
     * reads back.
     */
    public static PatentValueReportScreen newInstance(String patentId,String bottomType) {
        Bundle arguments = new Bundle();
        arguments.putString("patent_id", patentId);
        arguments.putString("bottomType", bottomType);
        PatentValueReportScreen fragment = new PatentValueReportScreen();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        // Absent or null values fall back to the empty string, so patentId is non-null from here
        // on.
        patentId = getArguments().getString("patent_id","");
        bottomType = getArguments().getString("bottomType","");
        /**
         * 根据bottomType设置底部margin
         */

        if(bottomType!=null){
            if(bottomType.equals("0")){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pdfView.getLayoutParams();
                lp.bottomMargin = 0;
                pdfView.setLayoutParams(lp);

            }
            else  if(bottomType.equals("1")){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pdfView.getLayoutParams();
                // Keeps 48dp free below the viewer, converted to pixels for the device density.
                lp.bottomMargin = DensityUtil.dpToPx(getContext(),48.0F);
                pdfView.setLayoutParams(lp);
            }
        }

        // Bound to the main looper, so view updates triggered by presenter callbacks run on the UI
        // thread. Message 0 means a PDF path is ready; any other value means there is no report.
        handler = new ScreenHandler(Looper.getMainLooper(), new WeakReference<>(this)) {
            @Override
            public void handleMessage(Message msg) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    LogUtil.e("PatentDetailsPdf", "Main Thread");
                } else {
                    LogUtil.e("PatentDetailsPdf", "Not Main Thread");
                }
                if (msg.what == 0) {
                    // Loads only when a path is set and the viewer is still bound. A message 0
                    // with an empty path changes nothing but still ends the loading.
                    if (!TextFormatUtils.isEmptyOrEmptyJson(screen.pdfPath) && screen.pdfView != null) {
                        screen.pdfView.fromFile(new File(screen.pdfPath)).defaultPage(0).onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                // page is zero-based, so the first page of a 5-page file shows as
                                // 1/5.
                                String pageString = (page + 1) + "/" + pageCount;
                                screen.tv_page.setText(pageString);

                            }
                        }).load();
                        screen.tv_page.setVisibility(View.VISIBLE);
                        // tvDownload here is the enclosing fragment's own field, not read through
                        // screen.
                        tvDownload.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reached on message 1, which comes from an error or a null path: the empty
                    // view shows and the download button is hidden.
                    screen.rl_empty.setVisibility(View.VISIBLE);
                    tvDownload.setVisibility(View.INVISIBLE);
                }
                // Runs for every message, ending the loading that lazyLoad started.
                hideLoading();
            }
        };
        reportPresenter = new PatentPdfPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The result is expected to be the PDF path as a String; any other type makes the
                // cast throw.
                handleResult((String) result);
            }

            @Override
            public void onError(int code, String msg) {
                handler.sendEmptyMessage(1);
            }

            public void handleResult(String path) {
                // A null path is handled the same way as a failed request.
                if (path != null) {
                    //有pdf文件
                    pdfPath = path;
                    // pdfPath is assigned before posting because the handler reads it when it
                    // processes message 0.
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

        });

        //邮件发送
        emailPresenter = new PatentEmailReportPresenter(new IDataCallBack(){

            // On success and on error alike, the presenter's text is shown as a toast and the
            // loading started by the dialog's submit is ended.
            @Override
            public void onSuccess(Object result) {
                ToastUtils.showHiddenIconToast(getContext(),result.toString());
                hideLoading();

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showHiddenIconToast(getContext(),msg.toString());
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        // Text of the empty view that is shown when no report is available.
        text_1.setText("暂无专利价值评价");
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDownloadDialog();
            }
        });

    }

    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_downloadreport, null);
        final EditText editText = view.findViewById(R.id.report_edittext);
        TextView report_submit = view.findViewById(R.id.report_submit);
        final Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        // The layout is set on the window after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets the
        // email field bring up the soft keyboard inside an AlertDialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        report_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed input must be non-empty and pass isValidEmail. Otherwise a toast is
                // shown and the dialog stays open; only a valid address closes it and starts the
                // send.
                String editText1 = editText.getText().toString().trim();
                if (editText1.equals("")) {
                    ToastUtils.showHiddenIconToast(getContext(), "请输入您的邮箱地址");
                } else if (!KeyboardUtils.isValidEmail(editText1)) {
                    ToastUtils.showHiddenIconToast(getContext(), "请输入正确的邮箱地址");
                } else {
                    //进行数据请求
                    dialog.dismiss();
                    showLoading();
                    emailPresenter.sendEmailReport(patentId, editText1,getContext());
                }
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Starts the download and shows the loading, which the handler hides when the result
        // arrives.
        if (patentId != null) {
            LogHelper.logError("PatentDetailsPdf", "patentId=" + patentId);
            reportPresenter.downloadPatentReport(patentId, getActivity());
            showLoading();
        }
    }


    @Override
    public void onDestroy() {
        // Queued messages are dropped so the handler does not update views after destruction; then
        // the report request is cancelled and the presenter released.
        handler.removeCallbacksAndMessages(null);
        reportPresenter.cancel();
        reportPresenter = null;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patentvalue;
    }

    /**
     * Keeps the fragment that the weak reference held at construction in a plain field, which the
     * handleMessage override reads as screen.
     */
    private static class ScreenHandler extends Handler {
        protected PatentValueReportScreen screen;

        private ScreenHandler(Looper looper, WeakReference<PatentValueReportScreen> reference) {
            super(looper);
            this.screen = reference.get();
        }
    }
}
