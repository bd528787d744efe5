/*
 * Downloads one stored file by its numeric record id and writes it into the download directory
 * under the name titleName.fileType. It then shows the file by type: images in an ImageView, PDFs
 * in the embedded PDF viewer with a page counter, and Word or Excel files through an external
 * activity. initView must run before initData, because it reads the id, title and type from the
 * launching intent, and both the request and the file path depend on them. The download runs on an
 * IO thread, and its callbacks switch to the UI thread to hide the loading state and choose a
 * viewer.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.view.SuperFileView;
import com.braderex.common.util.FileOpenUtils;
import com.braderex.common.util.FileUtils;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import com.braderex.common.network.api.ApiClient;

public class QualityManageSystemActivity extends BaseActivity {


    private Intent intent;

    /**
     * Parsed in initView from the string "id" extra and sent as the record argument of the
     * download request.
     */
    private int recordId;

    /**
     * Message codes for messageHandler: only success and failure show a toast, and MSG_RESERVED
     * falls through to the default case.
     */
    private static final int MSG_SAVE_SUCCESS = 0;

    private static final int MSG_SAVE_FAILURE = 1;

    private static final int MSG_RESERVED = 2;

    private String titleName;
    private String fileType;

    /**
     * Body stream of the download response; saveDownloadedFile hands it to
     * HttpUtils.saveStreamToFile on the IO thread.
     */
    private InputStream fileStream;
    @BindView(R.id.tv_page_proxy)
    public TextView tv_page;
    @BindView(R.id.pdfView_certificate)
    public PDFView pdfView;//pdf
    @BindView(R.id.pdf_imgs)
    public ImageView pdf_img;

    @BindView(R.id.linear_system_more)
    public LinearLayout linear_system_more;


    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.report_progress_bar)
    public ProgressBar report_progress_bar;

    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;

    /**
     * The view binder does not set this field: initView finds it with findViewById and onDestroy
     * releases it.
     */
    public SuperFileView superFileView;


    public String baseUrl = ApiClient.baseUrl;

    /**
     * The handler is created while the activity is constructed on the main thread and gets no
     * explicit looper, so messages sent from any thread show their toasts on the main thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_SUCCESS:
                    ToastUtils.showHiddenIconToast(QualityManageSystemActivity.this, "图片保存成功");
                    break;
                case MSG_SAVE_FAILURE:
                    ToastUtils.showHiddenIconToast(QualityManageSystemActivity.this, "图片保存失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_manage_system;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "zhengshuchakanactivity");
        setStatusBarTransparent1(toolbar);

        // The loading state stays up until the download's onComplete or onError hides the dialog.
        showLoading();
        intent = getIntent();
        if (intent != null) {
            // SafeRenewPatentDocActivity puts the id as a String, so it is parsed here; a missing
            // or non-numeric value makes parseInt throw NumberFormatException.
            recordId = Integer.parseInt(intent.getStringExtra("id"));
            titleName = intent.getStringExtra("titleName");
            fileType = intent.getStringExtra("fileType");
            tv_toolbar_title.setText(titleName);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // Turns off the action bar's own title so that only tv_toolbar_title shows the file
            // name.
            bar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityManageSystemActivity.this.finish();
            }
        });
        pdfView.setVisibility(View.VISIBLE);
        superFileView = (SuperFileView) findViewById(R.id.msuper_fileview);

    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current time in milliseconds into a
     * savedimages folder on external storage, then registers it with MediaStore and a media-scan
     * broadcast. A write error is only printed, while a MediaStore FileNotFoundException sends the
     * failure message and returns before the broadcast.
     */
    private void saveBitmapToGallery(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "savedimages");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            messageHandler.obtainMessage(MSG_SAVE_FAILURE).sendToTarget();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        messageHandler.obtainMessage(MSG_SAVE_SUCCESS).sendToTarget();
    }

    /**
     * Compares canonical paths. For example, with a directory /d, the name "a.pdf" resolves to
     * /d/a.pdf, which starts with "/d/", so the result is true; "../a.pdf" resolves to /a.pdf, so
     * the result is false. Adding the separator stops a sibling such as /dx from matching, and an
     * IOException counts as outside.
     */
    private boolean isInDownloadDirectory(String fileName) {
        try {
            File dir = HttpUtils.getDownloadDirectory().getCanonicalFile();
            File target = new File(dir, fileName).getCanonicalFile();
            return target.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null while the view is unmeasured (width or height is 0); otherwise it draws the
     * view into an RGB_565 bitmap, which has no alpha channel.
     */
    public Bitmap captureView(View view) {
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        Bitmap bitmap = null;
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }
        return bitmap;
    }


    @Override
    public void initData() {
        // No observeOn is set, so onNext and onComplete run on the IO thread; that is why any UI
        // work below is wrapped in runOnUiThread.
        ApiServiceHolder.getAppService().downloadSafeboxFile(PreferenceUtils.getTokenId(this), recordId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        saveDownloadedFile((ResponseBody) value);
                    }

                    // Empties the download directory and then writes the stream as
                    // titleName.fileType, but only if that name resolves inside the directory. If
                    // it does not, nothing is written, and onComplete skips display because it
                    // fails the same check.
                    public void saveDownloadedFile(final ResponseBody body) {
                        fileStream = body.byteStream();
                        FileUtils.clearDirectory(HttpUtils.getDownloadDirectory().getPath(), false);
                        if (!isInDownloadDirectory(titleName + "." + fileType)) {
                            return;
                        }
                        HttpUtils.saveStreamToFile(HttpUtils.getDownloadDirectory().getPath(), titleName + "." + fileType, fileStream);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is hidden here: the progress bar stays visible and no
                        // viewer is loaded.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                hideLoadingDialog();
                            }
                        });
                        LogUtils2.logError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                hideLoadingDialog();
                                report_progress_bar.setVisibility(View.INVISIBLE);
                                // Built from the same titleName.fileType name that
                                // saveDownloadedFile wrote, so the two must stay in step.
                                String filePath = HttpUtils.getDownloadDirectory() + "/" + titleName + "." + fileType;
                                if (TextFormatUtils.isEmptyOrEmptyJson(filePath) || fileType == null
                                        || !isInDownloadDirectory(titleName + "." + fileType)) {

                                } else {
                                    // Type matching is exact and case-sensitive: "PNG" or "gif"
                                    // matches no branch, so no viewer is loaded.
                                    if (fileType.equals("png") || fileType.equals("jpg")
                                            || fileType.equals("jpeg")) {
                                        pdf_img.setVisibility(View.VISIBLE);
                                        ImageLoaderUtils.loadImageWithPlaceholder(QualityManageSystemActivity.this,
                                                filePath, pdf_img, R.mipmap.img_error);

                                    } else if ("pdf".equals(fileType)) {
                                        pdf_img.setVisibility(View.GONE);
                                        if (pdfView != null) {
                                            pdfView.fromFile(new File(filePath))
                                                    .onPageChange(new OnPageChangeListener() {
                                                        @Override
                                                        public void onPageChanged(int page, int pageCount) {
                                                            // page is zero-based, so the first of 12 pages shows
                                                            // "1/12".
                                                            String paheProgress = (page + 1) + "/" + pageCount;
                                                            tv_page.setText(paheProgress);
                                                        }
                                                    }).load();
                                        }
                                    } else if ("doc".equals(fileType) || "docx".equals(fileType)) {
                                        pdf_img.setVisibility(View.GONE);
                                        try {
                                            // The file is opened by an external activity; any
                                            // exception, such as having no app to handle the
                                            // intent, is printed and ignored.
                                            Intent intent = FileOpenUtils.openWordFile(new File(filePath));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if ("xls".equals(fileType) || "xlsx".equals(fileType)) {
                                        pdf_img.setVisibility(View.GONE);
                                        try {
                                            Intent intent = FileOpenUtils.openExcelFile(new File(filePath));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        });
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // superFileView is only assigned in initView, so this release depends on initView having
        // run.
        superFileView.release();
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
