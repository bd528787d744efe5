/*
 * Shows a policy document given as a url or a local path: remote image urls are loaded into an
 * ImageView, other remote files are downloaded and then rendered by a SuperFileView, and local
 * paths go straight to the SuperFileView. start() packs the path as a serializable extra,
 * initView2 reads it back along with an optional title, and showFile picks the remote or local
 * branch. The url field is shared state read by showFile and displayFile rather than passed
 * through alone. onDestroy releases the file view.
 */
package com.braderex.chaapp.ui.activity.newpolicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.SuperFileView;
import com.braderex.chaapp.util.FileNameUtils;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.ImageLoaderUtils;

import java.io.File;

public class PolicyFileActivity extends BaseActivity {
    @BindView(R.id.textView_fileweb)
    public TextView textView_fileweb;
    @BindView(R.id.policy_image)
    public ImageView policy_image;
    /**
     * Looked up by hand in initView2 rather than bound, so it stays null until initView runs;
     * onDestroy checks for that.
     */
    public SuperFileView superFileView;
    private String title;
    private String url;

    @OnClick(R.id.imageview_back)
    public void onBackClick(View view) {
        finish();
    }
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY= "title";

    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_file;
    }
    @Override
    public void initView() {
        this.initView2();
    }

    public void initView2() {
        superFileView = (SuperFileView) findViewById(R.id.mSuperFileView);
        intent = getIntent();

        // Read with getSerializableExtra to match the putSerializable call in start().
        url = (String) intent.getSerializableExtra(URL_KEY);
        // start() puts no title, so an activity opened through it always gets the fixed fallback
        // label below.
        title = intent.getStringExtra(TITLE_KEY);
        if (!TextFormatUtils.isEmptyOrEmptyJson(title)) {
            textView_fileweb.setText(title);
        } else {
            textView_fileweb.setText("相关文件");
        }

        if (!TextFormatUtils.isEmptyOrEmptyJson(url)) {
            setUrl(url);
            showFile(superFileView);
        }

        // show() is called whether or not a url was given.
        this.superFileView.show();
    }

    private void showFile( final SuperFileView fileView) {
        if (getUrl().contains("http")) {
            displayFile(getUrl(),fileView);
        } else {
            fileView.displayFile(new File(getUrl()));
        }
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.superFileView != null) {
            this.superFileView.release();
        }
    }

    /**
     * Only the path is passed, under URL_KEY; no title is set.
     */
    public static void start(Context context, String path){
        Intent intent = new Intent(context, PolicyFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(URL_KEY, path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public void setUrl(String url) {
        this.url = url;
    }
    private String getUrl() {
        return url;
    }

    private void displayFile(final String path, final SuperFileView fileView) {
        // Reads the url field, not the path argument; showFile passes getUrl(), so both hold the
        // same text here. An empty url skips straight to the cache check below.
        if (!TextUtils.isEmpty(url)) {
            // An extension containing jpg, jpeg, png or gif shows the image view and hides the
            // file view; anything else, e.g. "pdf", hides the image and is downloaded for the file
            // view.
            if (getFileExtension(url).contains("jpg") || getFileExtension(url).contains("jpeg")
                    || getFileExtension(url).contains("png") || getFileExtension(url).contains("gif")) {
                policy_image.setVisibility(View.VISIBLE);
                fileView.setVisibility(View.GONE);

                ImageLoaderUtils.loadImage(this, url, policy_image);
            } else {
                policy_image.setVisibility(View.GONE);
                fileView.setVisibility(View.VISIBLE);

                final String dirPath = HttpUtils.getDownloadDir().getPath();
                // The target is the download directory path followed directly by the current time
                // in milliseconds, a dot and the extension, e.g. dirPath + millis + ".pdf".
                String path2Download = dirPath + System.currentTimeMillis() + "." + getFileExtension(url);
                HttpUtils.download(url, path2Download, new HttpUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(final String filePath) {
                        // The downloaded file is handed to the file view through runOnUiThread, so
                        // the view is changed on the main thread rather than inside the download
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fileView.displayFile(new File(filePath));
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                        ToastUtils.showHiddenIconToast(PolicyFileActivity.this, "文件下载失败，请稍后再试");
                    }
                });
            }
        }

        // The cache path is built under the external storage root from FileNameUtils.toCacheName
        // plus the extension of path.
        File file = getCacheFile(path);
        if (file.exists()) {
            if (file.length() <= 0) {//文件大小为0时删除该文件
                file.delete();
                return;
            }
        }
    }

    private File getCacheDir(String path) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    }

    private File getCacheFile(String path) {
        File cacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/" + getCacheFileName(path));
        Log.d("TAG", "缓存文件 = " + cacheFile.toString());
        return cacheFile;
    }

    /**
     * 获取要下载的url的文件名称
     */
    private String getCacheFileName(String path)
    {
        // e.g. a path ending in "doc.pdf" becomes toCacheName(path) + ".pdf".
        return FileNameUtils.toCacheName(path) + "." + getFileExtension(path);
    }

    //获取文件后缀
    private String getFileExtension(String path) {
        // Returns the text after the last dot, e.g. "a/b.pdf" gives "pdf"; null, empty or dotless
        // input gives "".
        if (TextUtils.isEmpty(path)) {
            Log.d("TAG", "paramString---->null");
            return "";
        }
        Log.d("TAG", "paramString:" + path);
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            Log.d("TAG", "i <= -1");
            return "";
        }
        String extension = path.substring(i + 1);
        Log.d("TAG", "paramString.substring(i + 1)------>" + extension);
        return extension;
    }

}
