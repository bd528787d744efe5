/*
 * Reads a whole file from the app's assets into one String, line by line, and returns whatever
 * text was collected before any I/O error.
 */
package com.braderex.common.util;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @描述 读取Asset文件内容的类
 **/

public class AssetUtils {
    /**
     * 功能:读取asset目录下文件。
     *
     * @param context  上下文对象
     * @param fileName 文件名
     * @return 文件内容；读取出错时返回已读取的部分
     */
    public static String readAssetFile(@NonNull Context context, String fileName) {
        if (context == null && TextFormatUtils.isEmptyOrEmptyJson(fileName)) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        InputStream is = null;
        BufferedReader br = null;
        String line = null;
        try {
            is = context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(is));
            // readLine drops each line terminator and nothing is put back, so an asset holding
            // "a\nb" comes back as "ab".
            while (null != (line = br.readLine())) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Cleanup sits in finally so the asset is released even when reading fails midway; the
            // reader is closed before the underlying stream.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }
}
