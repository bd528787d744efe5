/*
 * Checks connectivity, downloads a url to a file with progress, and copies input streams into
 * files. Downloads share one lazily created OkHttpClient: download queues the call, and the OkHttp
 * callback streams the body to disk and reports progress, success or failure through the listener.
 * writeToFile and its three aliases copy a stream synchronously on the calling thread and then
 * close the given stream.
 */
package com.braderex.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braderex.chaapp.ui.constant.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络状态、文件下载和保存
 */
public class HttpUtils {

    /**
     * Created on first use by getClient and then reused, so every download shares one connection
     * pool and dispatcher.
     */
    private static OkHttpClient client;

    /**
     * synchronized so that two threads asking at the same moment cannot create two clients.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * 下载监听。所有回调都在下载线程上调用，不在主线程
     */
    public interface OnDownloadListener {
        /**
         * @param path 保存的文件路径
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 下载进度 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed(String msg);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only reports that a network is connected, not that any server can be reached.
        return info != null && info.isConnected();
    }

    /**
     * 下载目录
     */
    public static File getDownloadDir() {
        // Path only; the directory is not created here.
        return new File(AppConstants.downDir);
    }

    public static File getDownloadDirectory() {
        return getDownloadDir();
    }

    /**
     * 下载 url 到 savePath（目录不存在时创建）
     */
    public static void download(String url, final String savePath, final OnDownloadListener listener) {
        Request request;
        try {
            // An unparseable url is reported through onDownloadFailed at once on the calling
            // thread, before anything is queued.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e.getMessage());
            return;
        }
        // enqueue returns immediately; both callbacks below run on an OkHttp worker thread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation arrive here with the exception's
                // message.
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status such as 404 is reported as "HTTP 404"; closing the response
                // first releases the connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed("HTTP " + response.code());
                    return;
                }
                File file = new File(savePath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    // Parent directories are created so a savePath inside a new folder works; an
                    // existing file at savePath is overwritten.
                    parent.mkdirs();
                }
                // This is -1 when the server sends no length, and then onDownloading is never
                // called.
                long total = body.contentLength();
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = body.byteStream();
                    os = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Computed in long so large files do not overflow: 500 of 2000 bytes
                            // gives 500 * 100 / 2000 = 25. It is called once per chunk, so the
                            // same value can repeat, and 100 arrives only with the last chunk.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    os.flush();
                    // The file is closed before success is reported so the listener sees complete
                    // data; nulling os keeps the finally block from closing it again.
                    close(os);
                    os = null;
                    listener.onDownloadSuccess(file.getPath());
                } catch (IOException e) {
                    // A read or write error after some chunks leaves the partly written file at
                    // savePath.
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    close(is);
                    close(os);
                    // Closing the response on every path returns the connection to the pool.
                    response.close();
                }
            }
        });
    }

    /**
     * 把输入流写入 dir/fileName（目录不存在时创建），成功返回 true
     */
    public static boolean writeToFile(String dir, String fileName, InputStream inputStream) {
        // A null stream returns false without touching the disk.
        if (inputStream == null) {
            return false;
        }
        File directory = new File(dir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        OutputStream os = null;
        try {
            // An existing file with the same name is overwritten; if the directory could not be
            // created this throws and the method returns false.
            os = new FileOutputStream(new File(directory, fileName));
            byte[] buf = new byte[8192];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The caller's stream is closed here on success and on failure, so it must not be
            // reused afterwards.
            close(inputStream);
            close(os);
        }
    }

    public static boolean writeFile(String dir, String fileName, InputStream inputStream) {
        return writeToFile(dir, fileName, inputStream);
    }

    public static boolean saveFile(String dir, String fileName, InputStream inputStream) {
        return writeToFile(dir, fileName, inputStream);
    }

    public static boolean saveStreamToFile(String dir, String fileName, InputStream inputStream) {
        return writeToFile(dir, fileName, inputStream);
    }

    private static void close(java.io.Closeable closeable) {
        // Close errors are ignored; they cannot change a result already decided.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
