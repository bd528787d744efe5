/*
 * Previews a document built from the applicant details passed in the intent, and lets the user
 * save the visible preview as a JPEG in the gallery. When the "weituoUrl" extra is non-empty, it
 * is loaded as an image into pdf_img. Otherwise, initData requests the file from
 * makeFileByConfirmInfo with a token from PreferenceUtils and the applicant fields, writes it as
 * trust.pdf in the download directory off the main thread, and shows it in the PDFView with a page
 * counter. Saving draws whichever view is showing into a bitmap, writes it to external storage,
 * registers it with MediaStore and reports the outcome as a toast through a main-thread Handler.
 */
package com.braderex.chaapp.ui.activity;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.presenter.CategoryPresenter;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.FileUtils;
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

public class CheckProxyActivity extends BaseActivity {

    @BindView(R.id.tv_save_download)
    public TextView tv_save_download;
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.tv_page_proxy)
    public TextView tv_page;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.pdf_img)
    public ImageView pdf_img;
    @BindView(R.id.report_progress_bar)
    public ProgressBar report_progress_bar;

    private Intent intent;
    private CategoryPresenter presenter;

    /**
     * These fields are filled from intent extras in initView and read by initData, so initView
     * must run first. An absent extra sets the field to null, replacing its "" default.
     */
    private String applicantName = "";
    private String nationality = "";
    private String brandName = "";
    private String linkAddress = "";
    private String entrustUrl ="";

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        final ActionBar abar = getSupportActionBar();
        if (abar != null)
            abar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intent = getIntent();
        if (intent != null){
            applicantName =intent.getStringExtra("applicatName");
            nationality =intent.getStringExtra("nationality");
            brandName =intent.getStringExtra("brandName");
            linkAddress =intent.getStringExtra("linkAddress");
            entrustUrl = intent.getStringExtra("weituoUrl");
        }

        tv_save_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures pdf_img when an image URL was given and the PDFView otherwise, which
                // matches the view made visible below.
                if(!TextFormatUtils.isEmptyOrEmptyJson(entrustUrl)) {
                    Bitmap bitmap = captureView(pdf_img);
                    saveBitmapToGallery(bitmap);
                }else {
                    Bitmap bitmap = captureView(pdfView);
                    saveBitmapToGallery(bitmap);
                }
            }
        });




        // Exactly one of the two preview views is visible, and initData repeats the same choice
        // for the image case.
        if(!TextFormatUtils.isEmptyOrEmptyJson(entrustUrl)) {
            pdf_img.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.INVISIBLE);
            ImageLoaderUtils.loadImage(this,entrustUrl,pdf_img);
        }else {
            pdf_img.setVisibility(View.INVISIBLE);
            pdfView.setVisibility(View.VISIBLE);
        }

    }
    private InputStream inputStream;

    private static final int MSG_SAVE_OK = 0;
    private static final int MSG_SAVE_FAIL = 1;
    private static final int MSG_RESERVED = 2;

    /**
     * Writes the bitmap as a JPEG at quality 100 into a huijucha folder at the external storage
     * root, named by the current time in milliseconds. It then adds the file to MediaStore and
     * broadcasts a media scan. If the file write throws, the error is only printed and execution
     * continues. If insertImage then cannot find the file, the fail message is posted and the
     * method returns before the scan.
     */
    private void saveBitmapToGallery(Bitmap bitmap){
        File sdRoot = Environment.getExternalStorageDirectory();
        String dir = "huijucha";
        File mediaDir = new File(sdRoot, dir);
        //如果文件夹本身不存在新建一个文件夹
        if(!mediaDir.exists()){
            // mkdir creates only this last folder level, and its parent here is the storage root
            // itself.
            mediaDir.mkdir();
        }
        String fileName = System.currentTimeMillis()+".jpg";
        File mediaFile = new File(mediaDir, fileName);

        try
        {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }

        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), mediaFile.getAbsolutePath(), fileName, null);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

            handler.obtainMessage(MSG_SAVE_FAIL).sendToTarget();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(mediaFile);
        intent.setData(uri);
        sendBroadcast(intent);
        handler.obtainMessage(MSG_SAVE_OK).sendToTarget();
    }

    /**
     * Draws the view into a new bitmap of the view's measured size, and returns null if the width
     * or height is 0, for example before the first layout pass. RGB_565 uses two bytes per pixel
     * with no alpha, so a 1080×1920 view takes 1080·1920·2 = 4,147,200 bytes.
     */
    public Bitmap captureView(View view){
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        Bitmap bitmap=null;
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            //在指定的画布上画出指定的view
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } return bitmap;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "weituoshuyulan");
        // The network request is made only when no image URL was passed.
        if(TextFormatUtils.isEmptyOrEmptyJson(entrustUrl)) {
            showLoading();
            ApiServiceHolder.getAppService().makeFileByConfirmInfo(PreferenceUtils.getTokenId(this), applicantName, nationality, brandName, linkAddress)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // The emitted object is cast to ResponseBody, so the service call must
                            // emit the raw response body.
                            ResponseBody body = (ResponseBody) o;
                            saveResponseBody(body);
                        }

                        public void saveResponseBody(ResponseBody body) {
                            inputStream = body.byteStream();
                            // deleteDir runs on the download directory before trust.pdf is written
                            // from the body's byte stream, and onComplete reads from the same
                            // directory.
                            FileUtils.deleteDir(HttpUtils.getDownloadDir().getPath(), false);
                            HttpUtils.writeFile(HttpUtils.getDownloadDir().getPath(), "trust.pdf", inputStream);
                        }

                        @Override
                        public void onError(final Throwable e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loading indicator shown before the request is hidden
                                    // here on error and in onComplete on success. On error the
                                    // message is only logged.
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

                                    String pf = HttpUtils.getDownloadDir() + "/trust.pdf";

                                    // The pdfView null check skips loading when the view field is
                                    // unset.
                                    if (!TextFormatUtils.isEmptyOrEmptyJson(pf) && pdfView != null) {

                                        pdfView.fromFile(new File(pf))
                                                .onPageChange(new OnPageChangeListener() {
                                                    @Override
                                                    public void onPageChanged(int page, int pageCount) {
                                                        // PDFView pages are zero-based, so the first of five
                                                        // pages shows "1/5".
                                                        String page_show = (page + 1) + "/" + pageCount;
                                                        tv_page.setText(page_show);
                                                    }
                                                })
                                                .load();
                                    }
                                }
                            });
                        }
                    });
        }else {
            pdf_img.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.INVISIBLE);
            ImageLoaderUtils.loadImage(this,entrustUrl,pdf_img);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_proxy;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
    /**
     * The Handler is created on the main thread while the activity is constructed, so its toasts
     * run there. MSG_SAVE_OK and MSG_SAVE_FAIL each show a toast, and any other what value is
     * ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case MSG_SAVE_OK:
                    ToastUtils.showHiddenIconToast(CheckProxyActivity.this, "图片保存成功"); break;
                case MSG_SAVE_FAIL:
                    ToastUtils.showHiddenIconToast(CheckProxyActivity.this, "图片保存失败"); break;
            }
        }
    };
}
