/*
 * Shows a patent's value report as a PDF and lets the user have it emailed. On lazy load it asks
 * PatentPdfPresenter for a PDF path for the patent id. The callback posts message 0 when a path is
 * known, or 1 on error or a null path, to a handler bound to the main looper. The handler then
 * either loads the file into the PDFView with a page counter and reveals the page and download
 * controls, or shows the empty layout and hides download, and it hides the loading indicator in
 * both cases. The download button opens a dialog that checks an email address and hands it to
 * PatentEmailReportPresenter, which toasts the result.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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
import com.braderex.chaapp.search.presenter.PatentEmailReportPresenter;
import com.braderex.chaapp.presenter.PatentPdfPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class PatentValueReportScreen extends BaseFragment {
    @BindView(R.id.rl_root)
    public RelativeLayout rl_root;

    @BindView(R.id.pdfView)
    public PDFView pdfView;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.text_1)
    public TextView text_1;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.tv_download)
    public TextView tvDownload;

    /**
     * Created in initData and used by lazyLoad; released and set to null in onDestroy.
     */
    private PatentPdfPresenter  reportPresenter ;
    private PatentEmailReportPresenter emailPresenter;

    /**
     * Written by the fetch callback just before message 0 is sent, so the handler reads the path
     * that matches that message.
     */
    private String pdfPath;
    /**
     * Created on the main looper, so view updates triggered from presenter callbacks run on the UI
     * thread whichever thread the callback arrives on.
     */
    private ReportHandler handler;
    private String patentId = null;
    private String bottomType = "";

    /**
     * The argument keys "patent_id" and "bottomType" must match the ones read back in initData.
     */
    public static PatentValueReportScreen newInstance(String patentId,String bottomType){
        Bundle bundle = new Bundle();
        bundle.putString("patent_id",patentId);
        bundle.putString("bottomType",bottomType);
        PatentValueReportScreen fragment = new PatentValueReportScreen();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {
        // getString with a default gives "" when the argument is missing, so patentId is non-null
        // after this and lazyLoad's null check passes even then.
        patentId = getArguments().getString("patent_id","");
        bottomType = getArguments().getString("bottomType","");
        // "0" removes the PDF view's bottom margin, "1" reserves 48dp (converted to pixels) at the
        // bottom, and any other value keeps the layout's own margin.
        if(bottomType != null){
            if(bottomType.equals("0")){
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)pdfView.getLayoutParams();
                layoutParams.bottomMargin = 0;
                pdfView.setLayoutParams(layoutParams);

            }else if(bottomType.equals("1")){
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)pdfView.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dip2px(getContext(),48.0f);
                pdfView.setLayoutParams(layoutParams);
            }
        }
        // The anonymous subclass reaches the fragment's views through the screen field that
        // ReportHandler captured when it was constructed.
        handler = new ReportHandler(Looper.getMainLooper(),new WeakReference<PatentValueReportScreen>(this)){
            @Override
            public void handleMessage(Message msg) {
                if(Looper.getMainLooper().getThread() == Thread.currentThread()){
                    LogUtil.e("PatentDetailsPdf", "Main Thread");
                }else{
                    LogUtil.e("PatentDetailsPdf", "Not Main Thread");
                }
                // 0 means a PDF path is ready; any other value is the failure path.
                if(msg.what == 0){
                    // When the path is blank by TextFormatUtils' test, neither the PDF nor the
                    // empty layout is shown, but loading is still hidden below.
                    if(!TextFormatUtils.isEmptyOrEmptyJson(screen.pdfPath)){
                        if(screen.pdfView != null){
                            screen.pdfView.fromFile(new File(screen.pdfPath)).defaultPage(0).onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int page, int pageCount) {
                                    // page is zero-based, so the first of 5 pages displays "1/5".
                                    String text=(page+1)+"/"+pageCount;
                                    screen.tv_page.setText(text);
                                }
                            }).load();
                            screen.tv_page.setVisibility(View.VISIBLE);
                            tvDownload.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    screen.rl_empty.setVisibility(View.VISIBLE);
                    tvDownload.setVisibility(View.INVISIBLE);
                }
                // Pairs with showLoading in lazyLoad and runs for success and failure alike.
                hideLoading();
            }
        };

        reportPresenter = new PatentPdfPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success payload is cast to String, so the presenter must deliver a path
                // string or null.
                handlePdfPath((String)data);
            }

            @Override
            public void onError(int error, String msg) {
                handler.sendEmptyMessage(1);
            }
            // A null path is handled like an error and sends message 1.
            public void handlePdfPath(String pdfPath){
                if(pdfPath != null){
                    PatentValueReportScreen.this.pdfPath = pdfPath;
                    handler.sendEmptyMessage(0);
                }else{
                    handler.sendEmptyMessage(1);
                }
            }
        });
        // The result text from either callback is toasted, and the loading started on submit is
        // hidden.
        emailPresenter = new PatentEmailReportPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showHiddenIconToast(getContext(),data.toString());
                hideLoading();
            }

            @Override
            public void onError(int error, String msg) {
                ToastUtils.showHiddenIconToast(getContext(),msg.toString());
                hideLoading();
            }
        });

    }

    @Override
    public void initView() {
        text_1.setText("暂无专利价值评价");
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadDialog();
            }
        });
    }

    /**
     * Builds a custom dialog for entering the email address that the report is sent to.
     */
    private void showDownloadDialog(){
        //获取Builder对象
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        //获取view对象
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_downloadreport,null);
        final EditText editText=(EditText)view.findViewById(R.id.report_edittext);
        TextView report_submit=(TextView)view.findViewById(R.id.report_submit);
        final AlertDialog dialog=builder.create();
        dialog.show();
        // The custom view is set on the window after show(), replacing the builder's default
        // content.
        dialog.getWindow().setContentView(view);
        //允许输入框弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        report_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is trimmed first. Empty input and input rejected by
                // KeyboardUtils.isEmail each get their own toast and keep the dialog open. Only a
                // valid address dismisses the dialog and starts the request.
                String email = editText.getText().toString().trim();
                if(email.equals("")){
                    ToastUtils.showHiddenIconToast(getContext(),"请输入您的邮箱地址");
                }else if(!KeyboardUtils.isEmail(email)){
                    ToastUtils.showHiddenIconToast(getContext(),"请输入正确的邮箱地址");
                }else{
                    dialog.dismiss();
                    showLoading();
                    emailPresenter.sendEmailReport(patentId,email,getContext());
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if(patentId != null){
            LogHelper.logError("PatentDetailsPdf", "patentId=" + patentId);
            // The fetch is started before the indicator is shown; the handler hides the indicator
            // again when the result arrives.
            reportPresenter.fetchPdf(patentId ,getActivity());
            showLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Dropping queued messages stops the handler from touching views after destruction; the
        // presenter is released and nulled.
        handler.removeCallbacksAndMessages(null);
        reportPresenter.release();
        reportPresenter = null;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patentvalue;
    }

    /**
     * Holds the object returned by ref.get() at construction in the screen field, which
     * handleMessage uses to reach the views.
     */
    private static class ReportHandler extends Handler{
        protected PatentValueReportScreen screen;
        private ReportHandler(Looper looper,WeakReference<PatentValueReportScreen> ref) {
            super(looper);
            this.screen = ref.get();
        }
    }

}
