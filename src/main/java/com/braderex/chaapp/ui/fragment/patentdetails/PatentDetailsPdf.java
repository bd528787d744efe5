/*
 * Shows a patent's PDF document, which PatentPdfPresenter downloads. newInstance puts the patent
 * id into the arguments. initData reads it and builds two things: a handler on the main looper,
 * and the presenter, whose callback stores the file path and posts message 0 on success or 1 on
 * failure. lazyLoad shows the loading dialog and starts the download. handleMessage then runs on
 * the main thread and either loads the file into the PDF view with a page counter or reveals the
 * empty view, hiding the dialog in every branch. initView creates the dialog, so showLoading and
 * hideLoading do nothing before it runs.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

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
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Null until initData runs. Bundle.getString with a default of "" returns "" for a missing or
     * null entry, so from then on this is never null and the lazyLoad guard only blocks calls made
     * before initData.
     */
    private String patentId = null;
    private PatentPdfPresenter presenter;

    private PdfHandler handler;
    /**
     * Written by the presenter callback and read by the handler on the main thread; it carries the
     * downloaded file's location between the two.
     */
    private String pdfPath;
    private Dialog loadingDialog;

    public static PatentDetailsPdf newInstance(String pantentId) {
        Bundle args = new Bundle();
        // "patent_id" is the same key initData reads back.
        args.putString("patent_id", pantentId);
        PatentDetailsPdf fragment = new PatentDetailsPdf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_pdf;
    }

    @Override
    public void initData() {
        patentId = getArguments().getString("patent_id", "");
        // Binding the handler to the main looper makes handleMessage run on the UI thread even if
        // the presenter reports from another thread; the two log lines record which thread
        // actually delivered it.
        handler = new PdfHandler(Looper.getMainLooper(), new WeakReference<>(this)) {
            @Override
            public void handleMessage(Message msg) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    LogUtil.e("PatentDetailsPdf", "Main Thread");
                } else {
                    LogUtil.e("PatentDetailsPdf", "Not Main Thread");
                }
                // Message 0 means a non-null path was stored; any other code comes from onError or
                // from a null path.
                if (msg.what == 0) {
                    // When the path is empty or pdfView is already unbound, loading is hidden and
                    // the empty view is shown instead.
                    if (!TextFormatUtils.isEmptyOrEmptyJson(fragment.pdfPath) && fragment.pdfView != null) {
                        // Opens the file at the first page. The listener reports zero-based pages,
                        // so it adds one: page 0 of a 12-page file shows "1/12".
                        fragment.pdfView.fromFile(new File(fragment.pdfPath))
                                .defaultPage(0)
                                .onPageChange(new OnPageChangeListener() {
                                    @Override
                                    public void onPageChanged(int page, int pageCount) {
                                        String cont = (page + 1) + "/" + pageCount;
                                        fragment.tv_page.setText(cont);
                                    }
                                }).load();
                        // The counter is made visible as soon as loading starts; its text appears
                        // when the listener first reports a page.
                        fragment.tv_page.setVisibility(View.VISIBLE);
                        hideLoading();
                    } else {
                        if (fragment.rl_empty != null) fragment.rl_empty.setVisibility(View.VISIBLE);
                        hideLoading();
                    }
                } else {
                    // This branch handles message 1. Unlike the branch above, it reads rl_empty
                    // without a null check.
                    fragment.rl_empty.setVisibility(View.VISIBLE);
                    hideLoading();
                }
            }
        };
        // The callback instance lives as long as the presenter. onSuccess casts the result to
        // String, so the presenter must deliver a String or this throws ClassCastException.
        presenter = new PatentPdfPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                onPdfPathLoaded((String) obj);
            }

            @Override
            public void onError(int code, String exception) {
                handler.sendEmptyMessage(1);
            }

            public void onPdfPathLoaded(String pdfPath) {
                // A null path posts failure, while an empty string is stored and posts 0; the
                // handler's emptiness check then sends the empty string to the empty view as well.
                if (pdfPath != null) {
                    PatentDetailsPdf.this.pdfPath = pdfPath;
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initView has created the dialog, and the
        // isShowing check avoids showing it twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void initView() {
        text_1.setText("暂无PDF文档");
        loadingDialog = LoadingDialog.create(getContext());
    }

    @Override
    protected void lazyLoad() {
        if (patentId == null) return;
        showLoading();
        LogHelper.logError("PatentDetailsPdf", "patentId=" + patentId);
        presenter.downloadPatentPdf(patentId, getActivity());
    }

    @Override
    public void onDestroy() {
        // Dropping pending messages keeps handleMessage from touching views after the fragment is
        // destroyed. It runs before the presenter is released so that no queued result is
        // processed in between.
        handler.removeCallbacksAndMessages(null);
        hideLoading();
        presenter.release();
        presenter = null;
        super.onDestroy();
    }

    /**
     * The fragment is read from the weak reference once, at construction, and the anonymous
     * subclass in initData uses that field for every message.
     */
    private static class PdfHandler extends Handler {
        protected PatentDetailsPdf fragment;
        PdfHandler(Looper loop, WeakReference<PatentDetailsPdf> fragmentWeakReference) {
            super(loop);
            fragment = fragmentWeakReference.get();
        }
    }
}
