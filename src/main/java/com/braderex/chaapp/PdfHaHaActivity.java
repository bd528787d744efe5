/*
 * Screen that downloads a PDF from the URL in the "filePath" intent extra and shows it in a
 * PDFView, with a page counter and a title taken from the HE_TONG_NAME extra. initView sets up the
 * toolbar, shows the progress bar, and reads the company id and the stored login name. initData
 * sets the title and starts the download. On success, the view work is posted to the UI thread,
 * which hides the indicators and loads the file. On failure, only the indicators are hidden. A
 * bottom menu can pick an export format and then open a DownLoadPDFDialog fragment under a fixed
 * tag.
 */
package com.braderex.chaapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.braderex.chaapp.ui.dialog.BottomMenuDialog;
import com.braderex.chaapp.ui.view.DownLoadPDFDialog;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;

import java.io.File;

public class PdfHaHaActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.report_progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.pdfView)
    public PDFView pdfView;

    /**
     * Passed to DownLoadPDFDialog in its arguments under the key "EMAIL".
     */
    private String email; //邮箱
    private String userId;
    private String companyId;
    private String extraValue;
    private boolean isShowProgress = false;
    private boolean isDownloaded = false;

    /**
     * Download URL read in initData; a download starts only when it is non-empty.
     */
    String filePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_ha_ha;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no action bar is set, so the null check is needed.
        // The default title is hidden and the name goes into tv_he_tong_name instead.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes the screen.
                finish();
            }
        });
        setStatusBarTransparent1(toolbar);
        // Shown from the start and hidden only by the download callbacks, on success or failure.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        // Read here, but showDownloadDialog takes its id as a parameter rather than from this
        // field.
        companyId = getIntent().getStringExtra("company_id");
        userId = PreferenceUtils.getLoginName(this);
    }


    @Override
    public void initData() {

        filePath = getIntent().getStringExtra("filePath");
        String name = getIntent().getStringExtra(HE_TONG_NAME);

        // A missing or empty extra falls back to the fixed label.
        if (TextUtils.isEmpty(name)) {
            tv_he_tong_name.setText("我的合同");
        } else {
            tv_he_tong_name.setText(name);
        }

        // When there is no URL, nothing is downloaded and the progress bar stays visible.
        if (!TextUtils.isEmpty(filePath)) {
            // The target file name is the download directory path with the current time in
            // milliseconds and ".pdf" appended, so each download gets a new name.
            String filename = HttpUtils.getDownloadDir().getPath() + System.currentTimeMillis() + ".pdf";
            HttpUtils.download(filePath, filename, new HttpUtils.OnDownloadListener() {

                @Override
                public void onDownloadSuccess(final String path) {

                    // The view updates run inside runOnUiThread, so this callback can be invoked
                    // from any thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            hideLoadingDialog();
                            // Views may be null once unbound; in that case the file is not loaded.
                            if (pdfView != null) {
                                pdfView.fromFile(new File(path))
                                        .onPageChange(new OnPageChangeListener() {
                                            @Override
                                            public void onPageChanged(int page, int pageCount) {
                                                // PDFView page numbers start at 0, so page 0 of 12
                                                // shows "1/12".
                                                String currPage = (page + 1) + "/" + pageCount;
                                                tv_page.setText(currPage);

                                            }
                                        })
                                        .load();
                            }
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed(String errorMessage) {
                    // On failure, only the indicators are hidden: pdfView stays empty and no
                    // message is shown.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    hideLoadingDialog();
                }
            });
        }

    }

    /**
     * Set by the chosen menu item, "0" for PDF and "1" for Word, then sent to the download dialog
     * as TYPEID.
     */
    private String formatType; //导出格式 0 pdf 1word
    /**
     * Kept in a field so the item listeners, created before build returns, can dismiss it.
     */
    BottomMenuDialog dialog;

    /**
     * 选择导出格式
     */
    private void showFormatDialog(final String id) {
        // Each item dismisses the menu, records its format and opens the download dialog for the
        // given id.
        dialog = new BottomMenuDialog.BottomMenuBuilder(this)
                .setTitle("")
                .addMenuItem("PDF格式", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        formatType = "0";
                        showDownloadDialog(id, formatType);
                    }
                })
                .addMenuItem("Word格式", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        formatType = "1";
                        showDownloadDialog(id, formatType);
                    }
                })
                .build();
        dialog.show();
    }

    private void showTipDialog(String mess) {
        // Both buttons only dismiss the dialog.
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(mess);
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

    /**
     * 显示下载PDF/Word对话框
     */
    private void showDownloadDialog(String companyId, String typeId) {
        // The dialog receives the company id, the format type and the email as arguments under the
        // keys company_id, TYPEID and EMAIL.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DownLoadPDFDialog dialog = new DownLoadPDFDialog();
        Bundle bundle = new Bundle();
        bundle.putString("company_id", companyId);
        bundle.putString("TYPEID", typeId);
        bundle.putString("EMAIL", email);
        dialog.setArguments(bundle);
        // An existing fragment under the same tag is passed to ft.remove before the new dialog is added
        // under that tag.
        DownLoadPDFDialog pdfdialog = (DownLoadPDFDialog) fm.findFragmentByTag("report_pdf_dialog");
        if (pdfdialog != null) {
            ft.remove(pdfdialog);
        }
        ft.add(dialog, "report_pdf_dialog");
        // Commits synchronously, so a later findFragmentByTag sees this dialog. If the activity's
        // state is already saved, the commit goes ahead without throwing and that state may be
        // lost.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Intent extra key for the title shown in tv_he_tong_name.
     */
    public static final String HE_TONG_NAME = "he_tong_name";
    /**
     * Assigned by PdfHaHaActivity_ViewBinding together with the other bound views.
     */
    @BindView(R.id.tv_he_tong_name)
    TextView tv_he_tong_name;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
