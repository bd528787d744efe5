/*
 * Shows a company report as a PDF and lets the user request a download of it. initData sends the
 * report request for the company id from the launching intent. It empties the download directory,
 * writes the response body there as report.pdf and, once the stream completes, loads that file
 * into the PDF view with a page counter. initView wires the toolbar's back arrow to finish, shows
 * the progress bar until the request ends, and asks for storage permission. The download button
 * opens DownLoadPDFDialog with the report id, type and e-mail that initData stored, so it does
 * nothing until initData has set reportCompanyId.
 */
package com.braderex.chaapp.search.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.view.DownLoadPDFDialog;
import com.braderex.chaapp.ui.dialog.BottomMenuDialog;
import com.braderex.common.util.FileUtils;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ZSZReportActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.report_progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.downLoad_btn)
    public TextView downLoadBtn;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.pdfView)
    public PDFView pdfView;

    /**
     * Company id read from the intent in initData; while it is null the download button does
     * nothing.
     */
    private String reportCompanyId;
    /**
     * User e-mail read from preferences in initData and forwarded to the download dialog under
     * EMAIL.
     */
    private String email;
    /**
     * Last chosen format code, "0" for the PDF choice and "1" for the Word choice; passed to the
     * dialog under TYPEID.
     */
    private String reportType;
    private boolean isDownloading = false;
    private boolean isRequesting = false;
    /**
     * Same intent extra as reportCompanyId, but read in initView instead.
     */
    private String companyId;
    /**
     * Login name read from preferences during setup.
     */
    private String userId;
    /**
     * Kept in a field because the menu item listeners are created before build() returns the
     * dialog, and they need it to dismiss the sheet.
     */
    BottomMenuDialog bottomMenuDialog;

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bar stays visible until onError or onComplete of the report request hides it.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        companyId = getIntent().getStringExtra("company_id");
        userId = PreferenceUtils.getLoginName(ZSZReportActivity.this);
        downLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps before initData has read the company id; this button always
                // asks for type "0".
                if (reportCompanyId != null) {
                    reportType = "0";
                    showDownloadDialog(reportCompanyId, reportType);
                }
            }

            // Builds a bottom sheet with a PDF entry and a Word entry; each entry dismisses the
            // sheet, records its type code in reportType and opens the download dialog for
            // reportId.
            private void showFormatMenu(final String reportId) {
                bottomMenuDialog = new BottomMenuDialog.BottomMenuBuilder(ZSZReportActivity.this)
                        .setTitle("")
                        .addMenuItem("PDF格式", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomMenuDialog.dismiss();
                                reportType = "0";
                                showDownloadDialog(reportId, reportType);
                            }
                        })
                        .addMenuItem("Word格式", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomMenuDialog.dismiss();
                                reportType = "1";
                                showDownloadDialog(reportId, reportType);
                            }
                        })
                        .build();
                bottomMenuDialog.show();
            }
        });
        // Asked for at setup because the report is written to and read back from the download
        // directory.
        requestStoragePermission(this);
    }

    /**
     * Both storage permissions are requested together, though only the write one is checked before
     * asking.
     */
    private static String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 请求读写外部存储权限
     */
    public void requestStoragePermission(Activity activity) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED, so the request runs only when write access
            // is not yet granted; request code 1 identifies the result in the permission callback.
            if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                //申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
            }
        } catch (Exception e) {
            // Any failure is only printed, so setup carries on without the permission.
            e.printStackTrace();
        }
    }

    /**
     * Shows msg in a NormalDialog built on the dialog_custom_normal layout; both buttons only
     * dismiss it.
     */
    private void showUpgradeDialog(final String msg) {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(ZSZReportActivity.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

    @Override
    public void initData() {
        reportCompanyId = getIntent().getStringExtra("company_id");
        email = PreferenceUtils.getUserEmail(this);
        // Sends the token, the company id and the fixed argument "0"; the body is kept as a raw
        // stream and written to disk rather than parsed.
        ApiServiceHolder.getAppService().getCheckReportData1(PreferenceUtils.getTokenId(this), reportCompanyId, "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        saveReport(value);
                    }

                    // Empties the download directory first so that report.pdf is the file left
                    // there, then copies the body stream into it; this runs on whichever thread
                    // delivers onNext.
                    public void saveReport(ResponseBody responseBody) {
                        InputStream inputStream = responseBody.byteStream();
                        //保存到本地
                        FileUtils.clearDirectory(HttpUtils.getDownloadDir().getPath(), false);//删除现有的文档
                        HttpUtils.saveFile(HttpUtils.getDownloadDir().getPath(), "report.pdf", inputStream);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No observeOn is applied, so callbacks can arrive on a background thread;
                        // the view changes are therefore posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) progressBar.setVisibility(View.GONE);
                                hideLoadingDialog();
                            }
                        });
                        // The error is only logged, and the PDF view stays empty.
                        LogUtils2.logError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) progressBar.setVisibility(View.GONE);
                                hideLoadingDialog();
                                // Must match the directory and file name that saveReport wrote;
                                // concatenating the File uses its path string.
                                String filePath = HttpUtils.getDownloadDir() + "/report.pdf";
                                if (!TextFormatUtils.isEmptyOrEmptyJson(filePath) && pdfView != null) {
                                    pdfView.fromFile(new File(filePath)).onPageChange(new OnPageChangeListener() {
                                                @Override
                                                public void onPageChanged(int page, int pageCount) {
                                                    // page is zero-based, so page 0 of 12 shows "1/12".
                                                    String no = (page + 1) + "/" + pageCount;
                                                    tv_page.setText(no);
                                                }
                                            })
                                            .load();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 显示下载弹窗
     */
    private void showDownloadDialog(String reportId, String reportType) {
        // Each call builds a fresh dialog whose arguments carry the report id under company_id,
        // the format code under TYPEID and the stored e-mail under EMAIL.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DownLoadPDFDialog downLoadPDFDialog = new DownLoadPDFDialog();

        Bundle createArgs = new Bundle();
        createArgs.putString("company_id", reportId);//申请当前文档报告的id
        createArgs.putString("TYPEID", reportType);
        createArgs.putString("EMAIL", email);
        downLoadPDFDialog.setArguments(createArgs);
        // Any dialog still attached under the same tag is removed in the same transaction, so at
        // most one download dialog exists at a time.
        DownLoadPDFDialog old = (DownLoadPDFDialog) fm.findFragmentByTag("report_pdf_dialog");
        if (old != null) {
            ft.remove(old);
        }
        // commitNowAllowingStateLoss applies the transaction at once and does not throw if the
        // activity state was already saved; the change may then be lost on restore.
        ft.add(downLoadPDFDialog, "report_pdf_dialog").commitNowAllowingStateLoss();
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zszreport;
    }
}
