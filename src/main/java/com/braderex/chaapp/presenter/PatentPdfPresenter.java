/*
 * Downloads either a patent's full-text PDF or its report PDF, saves it in the app's download
 * directory and reports the saved path through the IDataCallBack given at construction. Both
 * download methods follow the same steps. They encrypt a JSON body holding patentId and call the
 * DownloadClient's API with the stored token. They then stream the response body to a file named
 * after the current time in milliseconds. The request and the handling both run on
 * Schedulers.io(), so the callback is invoked on an IO thread. A failed write and a network error
 * both arrive as onSuccess(null), never as onError. requestPdf and fetchPdf forward to the two
 * download methods.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.util.DownloadClient;
import com.braderex.chaapp.util.RequestEncryptor;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.download.DownloadProgressListener;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.FileUtils;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

import java.io.InputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 专利PDF及报告下载
 */
public class PatentPdfPresenter extends DisposableManager {

    private IDataCallBack<String> callback;

    public PatentPdfPresenter(IDataCallBack<String> callback) {
        this.callback = callback;
    }

    public void downloadPatentPdf(String patentId, final Context context) {
        // Each call builds its own DownloadClient. The listener's update does nothing, so the
        // caller sees only the final result and no progress.
        DownloadClient client = new DownloadClient(new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {

            }
        });
        // If building the JSON or encrypting throws, the stack trace is printed and the download
        // request is still sent, with encryptVal left at its initial value.
        String encryptVal = "";
        try {
            JSONObject obj_text = new JSONObject();
            obj_text.put("patentId", patentId);
            encryptVal = new RequestEncryptor().encrypt(obj_text.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Observing on io rather than the main thread keeps the blocking file write in onData off
        // the UI thread. Callers must switch to the main thread themselves before touching views.
        client.getApi().getPatentPDFByPatentId(PreferenceUtils.getTokenId(context), encryptVal)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseObserver<ResponseBody>(context) {
                    @Override
                    public void onData(ResponseBody body) {
                        // A null body ends the download without any callback, so in this case the
                        // caller hears nothing.
                        if (body == null)
                            return;
                        InputStream is = body.byteStream();
                        // The time stamp is taken once and turned into the file name. The same
                        // name then feeds both writeToFile and the returned path, so the two refer
                        // to the same file.
                        Long stamp = System.currentTimeMillis();
                        //创建目录
                        FileUtils.prepareDirectory(HttpUtils.getDownloadDir().getPath(), true);
                        String fileName = stamp.toString() + ".pdf";
                        // The path joins the download directory and the file name with "/". This
                        // string is what onSuccess reports, while writeToFile receives the
                        // directory and the name separately.
                        String path = HttpUtils.getDownloadDir() + "/" + fileName;

                        // The boolean from writeToFile decides the outcome. True reports the path;
                        // false reports null through onSuccess. Callers must therefore treat a
                        // null path as a failure.
                        if (HttpUtils.writeToFile(HttpUtils.getDownloadDir().getPath(), fileName, is)) {
                            if (callback != null)
                                callback.onSuccess(path);
                        } else {
                            if (callback != null)
                                callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Network errors are also reported as onSuccess(null), and the error
                        // message is logged under "--fail--".
                        if (callback != null)
                            callback.onSuccess(null);
                        LogHelper.logError("--fail--", e.message + "");
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                });
    }

    /**
     * Same flow as downloadPatentPdf, but it calls getPatentReport. The report is also saved under
     * a millisecond-based .pdf name, and the result goes to the same callback.
     */
    public void downloadPatentReport(String patentId, final Context context) {
        DownloadClient client = new DownloadClient(new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {

            }
        });
        String encryptVal = "";
        try {
            JSONObject obj_text = new JSONObject();
            obj_text.put("patentId", patentId);
            encryptVal = new RequestEncryptor().encrypt(obj_text.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        client.getApi().getPatentReport(PreferenceUtils.getTokenId(context), encryptVal)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseObserver<ResponseBody>(context) {
                    @Override
                    public void onData(ResponseBody body) {
                        if (body == null)
                            return;
                        InputStream is = body.byteStream();
                        Long stamp = System.currentTimeMillis();
                        //创建目录
                        FileUtils.prepareDirectory(HttpUtils.getDownloadDir().getPath(), true);
                        String fileName = stamp.toString() + ".pdf";
                        String path = HttpUtils.getDownloadDir() + "/" + fileName;

                        if (HttpUtils.writeToFile(HttpUtils.getDownloadDir().getPath(), fileName, is)) {
                            if (callback != null)
                                callback.onSuccess(path);
                        } else {
                            if (callback != null)
                                callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Unlike downloadPatentPdf, failures here are not logged. The caller still
                        // receives onSuccess(null).
                        if (callback != null)
                            callback.onSuccess(null);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                });
    }

    /**
     * The callback is cleared after the parent's dispose. Any reply handler that still runs
     * afterwards finds callback null and reports nothing.
     */
    @Override
    public void dispose() {
        super.dispose();

        callback = null;
    }

    /**
     * 专利详情页以 requestPdf 下载专利全文，同 downloadPatentPdf
     */
    public void requestPdf(String patentId, Context context) {
        downloadPatentPdf(patentId, context);
    }

    /**
     * 价值报告页以 fetchPdf 下载专利报告，同 downloadPatentReport
     */
    public void fetchPdf(String patentId, Context context) {
        downloadPatentReport(patentId, context);
    }
}
