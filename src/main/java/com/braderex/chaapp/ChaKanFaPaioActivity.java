/*
 * Shows one or more invoice PDFs, one at a time, with previous and next buttons and a page
 * counter. The list of sources comes from the launching intent. It is either the URLs of a
 * FaPiaoDetilsBean under "faPiaoDetilsBean" or local paths under "path", and the paths win when
 * both are non-empty. For the source at pageIndex, the code downloads it through HttpUtils into a
 * fresh file in the download directory. It then hides the progress indicators on the UI thread and
 * loads that file into the PDFView. The buttons move pageIndex by one and repeat the same download
 * and load; a click on the toolbar closes the screen.
 */
package com.braderex.chaapp;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.braderex.chaapp.bean.FaPiaoDetilsBean;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChaKanFaPaioActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Filled from the intent in initView; null when the extra is absent.
     */
    FaPiaoDetilsBean invoice;
    @BindView(R.id.tv_shang)
    TextView tvShang;
    @BindView(R.id.tv_xia)
    TextView tvXia;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.report_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_page)
    TextView tv_page;
    /**
     * The source currently shown; it is set from urls at pageIndex before each download.
     */
    String currentUrl;
    /**
     * Starts empty so the size checks work when the intent supplies no list; initView replaces it
     * with whichever source list is used.
     */
    List<String> urls = new ArrayList<>();
    /**
     * Zero-based index into urls; only the buttons change it, each time by one.
     */
    int pageIndex = 0;
    /**
     * Replaced by the intent's "path" list, which is null when that extra is missing.
     */
    ArrayList<String> localPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fapaio;
    }

    @Override
    public void initView() {
        toolBar.setOnClickListener(this);
        setStatusBarTransparent1(toolBar);
        if (getIntent() != null) {
            invoice = (FaPiaoDetilsBean) getIntent().getSerializableExtra("faPiaoDetilsBean");
            localPaths = getIntent().getStringArrayListExtra("path");
        }
        // With neither extra present nothing is loaded, and both buttons keep their layout
        // visibility.
        if (invoice != null || localPaths != null) {
            if (invoice != null) {
                if (invoice.getInvoiceUrls() != null && invoice.getInvoiceUrls().size() > 0) {
                    currentUrl = invoice.getInvoiceUrls().get(pageIndex);
                    urls = invoice.getInvoiceUrls();
                }
            }
            // Checked after the invoice so local paths override its URLs; for example, an invoice
            // with two URLs plus one local path leaves urls holding just that path.
            if (localPaths != null) {
                if (localPaths != null && localPaths.size() > 0) {
                    currentUrl = localPaths.get(pageIndex);
                    urls = localPaths;
                }

            }

            // The buttons show only when there is more than one document; for zero or one they are
            // made invisible but keep their space.
            if (urls.size() == 1) {
                tvXia.setVisibility(View.INVISIBLE);
                tvShang.setVisibility(View.INVISIBLE);
            } else if (urls.size() > 1) {
                tvXia.setVisibility(View.VISIBLE);
                tvShang.setVisibility(View.VISIBLE);
            } else {
                tvXia.setVisibility(View.INVISIBLE);
                tvShang.setVisibility(View.INVISIBLE);
            }
            // A null or empty entry skips the download and leaves the progress bar as it is.
            if (!TextUtils.isEmpty(currentUrl)) {
                // The current time in milliseconds gives each download a new file name.
                String saveFile = HttpUtils.getDownloadDir().getPath() + System.currentTimeMillis() + ".pdf";
                HttpUtils.download(currentUrl, saveFile, new HttpUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(final String path) {
                        // The view work is posted to the main thread, whatever thread the download
                        // listener is called on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // These null checks cover the case where unbind released the views
                                // before the download finished.
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                hideLoadingDialog();
                                if (pdfView != null) {
                                    pdfView.fromFile(new File(path)).onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int page, int pageCount) {
                                            // PDFView reports a zero-based page, so the first of 3
                                            // pages shows "1/3".
                                            String text = (page + 1) + "/" + pageCount;
                                            tv_page.setText(text);
                                        }
                                    }).load();
                                }

                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    // Hides the progress indicators without any message to the user, and the
                    // PDFView keeps whatever document it showed before.
                    @Override
                    public void onDownloadFailed(String msg) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        hideLoadingDialog();
                    }
                });
            }
        }
        // Set outside the checks above, so the buttons respond even when nothing was loaded.
        tvShang.setOnClickListener(this);
        tvXia.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_shang:
                // Already at the first document, so only a toast is shown and the index stays at
                // 0.
                if (pageIndex == 0) {

                    ToastUtils.showHiddenIconToast(getApplicationContext(), "第一页");
                    return;
                }
                pageIndex--;
                // The index is decremented before the lookup, e.g. from 2 to 1, and the same
                // download-and-load steps as in initView follow.
                currentUrl = urls.get(pageIndex);
                if (!TextUtils.isEmpty(currentUrl)) {
                    String saveFile = HttpUtils.getDownloadDir().getPath() + System.currentTimeMillis() + ".pdf";
                    HttpUtils.download(currentUrl, saveFile, new HttpUtils.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(final String path) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    hideLoadingDialog();
                                    if (pdfView != null) {
                                        pdfView.fromFile(new File(path)).onPageChange(new OnPageChangeListener() {
                                            @Override
                                            public void onPageChanged(int page, int pageCount) {
                                                String text = (page + 1) + "/" + pageCount;
                                                tv_page.setText(text);
                                            }
                                        }).load();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed(String msg) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            hideLoadingDialog();
                        }
                    });
                }
                break;
            case R.id.tv_xia:
                // At the last document the index stays put; with an empty list size() - 1 is -1,
                // which never equals pageIndex, so the index still advances to 1.
                if (urls.size() - 1 == pageIndex) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "最后一页");
                    return;
                }
                pageIndex++;
                // That empty-list case stops here: 1 is not below size 0, so nothing is fetched.
                if (urls.size() > pageIndex) {
                    currentUrl = urls.get(pageIndex);
                    if (!TextUtils.isEmpty(currentUrl)) {
                        String saveFile = HttpUtils.getDownloadDir().getPath() + System.currentTimeMillis() + ".pdf";
                        HttpUtils.download(currentUrl, saveFile, new HttpUtils.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(final String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        hideLoadingDialog();
                                        if (pdfView != null) {
                                            pdfView.fromFile(new File(path)).onPageChange(new OnPageChangeListener() {
                                                @Override
                                                public void onPageChanged(int page, int pageCount) {
                                                    String text = (page + 1) + "/" + pageCount;
                                                    tv_page.setText(text);
                                                }
                                            }).load();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed(String msg) {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                hideLoadingDialog();
                            }
                        });
                    }
                }
                break;
            // A click anywhere on the toolbar closes the screen.
            case R.id.tool_bar:

                finish();
                break;

        }
    }
}
