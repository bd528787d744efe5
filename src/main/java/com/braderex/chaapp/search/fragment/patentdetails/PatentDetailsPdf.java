/*
 * Shows one patent's PDF document in a fragment. newInstance puts the patent id in the arguments,
 * and initData reads it back and builds a main-looper handler and a PatentPdfPresenter. lazyLoad
 * shows a loading dialog and asks the presenter for the PDF. The presenter's callback stores a
 * file path and posts message 0, or posts 1 on error or a null result. The handler then loads that
 * file into the PDFView with a page counter, or shows the empty view. lazyLoad uses the presenter
 * that initData creates, and onDestroy drops pending messages and detaches that presenter.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.PatentPdfPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class PatentDetailsPdf extends BaseFragment {
    @BindView(R.id.rl_root)
    public RelativeLayout rl_root;
    /**
     * Created in initView; showLoading and hideLoading check it for null, so calls made before
     * initView do nothing.
     */
    private Dialog  loadingDialog;
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Written by the presenter callback just before message 0 is posted, and read by the handler
     * on the main thread.
     */
    private String  pdfPath;
    /**
     * Null only until initData runs, because initData reads it with an empty-string default.
     */
    private String  patentId = null;

    private PdfHandler handler;

    private PatentPdfPresenter presenter;

    /**
     * Stores the id under "patent_id", the key initData reads it back from.
     */
    public static PatentDetailsPdf newInstance(String patentId){
        Bundle args = new Bundle();
        args.putString("patent_id",patentId);
        PatentDetailsPdf fragment = new PatentDetailsPdf();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        patentId = getArguments().getString("patent_id","");
        // Bound to the main looper, so the view updates in handleMessage run on the UI thread
        // whichever thread the presenter answers on.
        handler = new PdfHandler(Looper.getMainLooper(), new WeakReference<PatentDetailsPdf>(PatentDetailsPdf.this)) {
            @Override
            public void handleMessage(Message msg) {
                // Only logs which thread delivered the message; it does not change the flow.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    //当前线程是主线程
                    LogUtil.e("PatentDetailsPdf", "Main Thread") ;
                } else {
                    //当前线程是子线程
                    LogUtil.e("PatentDetailsPdf", "Not Main Thread") ;
                }
                // what 0 means a path was stored; any other value, such as the 1 sent on failure,
                // shows the empty layout.
                if(msg.what == 0){
                    // The file is loaded only when the path is non-empty and the PDF view is still
                    // bound.
                    if(!TextFormatUtils.isEmpty(pdf.pdfPath)){
                        if(pdf.pdfView != null){
                            pdf.pdfView.fromFile(new File(pdf.pdfPath))
                                    .defaultPage(0)
                                    .onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int pageNumber, int pageCount) {
                                            StringBuilder builder  = new StringBuilder();
                                            // pageNumber counts from zero, so the first page of a
                                            // 12-page file shows "1/12".
                                            builder.append(pageNumber+1).append("/").append(pageCount);
                                            pdf.tv_page.setText(builder.toString());

                                        }
                                    })
                                    .load();
                            pdf.tv_page.setVisibility(View.VISIBLE);
                            hideLoading();
                        }
                    }
                }else {
                    pdf.rl_empty.setVisibility(View.VISIBLE);
                    hideLoading();
                }

            }
        };
        // Success carries the PDF path as a String; both outcomes are routed through the handler
        // rather than touching views here.
        presenter = new PatentPdfPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Casts the result to String, so the presenter must deliver a String.
                handleResult((String) o);
            }

            @Override
            public void onError(int code, String msg) {
                handler.sendEmptyMessage(1);
            }

            private void handleResult(String msg){
                if(msg != null){
                    // pdfPath is assigned before the message is sent, so the handler always sees
                    // the new path.
                    pdfPath = msg;
                    handler.sendEmptyMessage(0);
                }else handler.sendEmptyMessage(1);

            }
        });
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it is not already showing, so repeated calls are harmless.
        if(loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initView() {
        text_1.setText("暂无PDF文档");
        loadingDialog = LoadingDialog.create(getContext());
    }

    @Override
    protected void lazyLoad() {
        // Skips the request only while initData has not yet run.
        if(patentId != null){
            showLoading();
            LogHelper.logError("PatentDetailsPdf","patentId="+patentId);
            presenter.requestPdf(patentId,getActivity());
        }
    }


    @Override
    public void onDestroy() {
        // Clears queued messages so that none is handled after destruction; the presenter is then
        // detached and dropped.
        handler.removeCallbacksAndMessages(null);
        presenter.detach();
        presenter = null;
        super.onDestroy();
    }

    /**
     * Runs on the main looper. The constructor reads the weak reference once and keeps the result
     * in pdf, which the anonymous subclass in initData uses for its views and path.
     */
    private static class PdfHandler extends Handler {
        protected com.braderex.chaapp.search.fragment.patentdetails.PatentDetailsPdf pdf;
        private PdfHandler(Looper mainLooper, WeakReference<com.braderex.chaapp.search.fragment.patentdetails.PatentDetailsPdf> pdfWeakReference) {
            super(mainLooper);
            pdf = pdfWeakReference.get();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_pdf;
    }
}
