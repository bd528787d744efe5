/*
 * Builds ACTION_VIEW intents that hand a local file to another app, with the MIME type chosen by
 * which method is called; the caller still has to start the intent.
 */
package com.braderex.common.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 用外部应用打开文件的 Intent
 */
public class FileOpenUtils {

    private static Intent viewIntent(File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }

    /**
     * 打开 Word 文件
     */
    public static Intent openWordFile(File file) {
        return viewIntent(file, "application/msword");
    }

    /**
     * 打开 Excel 文件
     */
    public static Intent openExcelFile(File file) {
        return viewIntent(file, "application/vnd.ms-excel");
    }
}
