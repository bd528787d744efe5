/*
 * Receives the bytes read so far, the total content length, and whether the stream has ended.
 */
package com.braderex.common.network.download;

/**
 * @Description 申请下载监听接口
 */
public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
