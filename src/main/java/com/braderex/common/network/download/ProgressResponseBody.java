/*
 * Wraps a response body so that each read from its source reports the running byte count, the
 * total length and completion to a DownloadProgressListener. Content type and length come straight
 * from the wrapped body.
 */
package com.braderex.common.network.download;

import io.reactivex.annotations.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * @Description 申请下载进度返回
 */
public class ProgressResponseBody extends ResponseBody{
    private ResponseBody responseBody;
    private DownloadProgressListener progressListener;
    private BufferedSource bufferedSource;

    /** 构造函数，赋值*/
    public ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    /** 重写调用实际的响应体的contentType*/
    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /** 重写调用实际的响应体的contentLength*/
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /** 重写进行包装source*/
    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share one byte
        // counter instead of restarting at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(
                    wrapSource(responseBody.source())
            );
        }
        return bufferedSource;
    }
    /**包装实际的响应体的source，统计读取进度*/
    private Source wrapSource(Source source){

        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                //增加当前读取的字节数,如果读取完成了 byteRead 会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                // The listener runs on whichever thread reads the body; a null listener just turns
                // reporting off.
                if (progressListener != null) {
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }

                return bytesRead;
            }
        };
    }
}
