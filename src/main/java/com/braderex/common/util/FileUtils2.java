/*
 * Saves a bitmap as the upload image in the upload directory, names a private photo file, and
 * turns file or content Uris into a path, raw bytes or a file name. Stream and provider errors are
 * printed and end in an early return or a null result rather than an exception. Callers therefore
 * check the Uri methods' results for null, and cannot learn from saveUploadImage whether the file
 * was written.
 */
package com.braderex.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.braderex.chaapp.ui.constant.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片与 Uri 文件处理
 */
public class FileUtils2 {

    /**
     * 上传图片保存的文件名
     */
    private static final String UPLOAD_IMAGE = "uploadImage.jpg";

    /**
     * 上传图片所在目录（不存在时创建）
     */
    public static File getImageDirectory() {
        // AppConstants.uploadDir is used as given; the directory is created on first use, and a
        // mkdirs failure is not reported.
        File dir = new File(AppConstants.uploadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把选中的图片保存为图片目录下的 uploadImage.jpg，供之后上传
     */
    public static void saveUploadImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Each save overwrites the same uploadImage.jpg, so a later bitmap replaces an earlier
        // one.
        File file = new File(getImageDirectory(), UPLOAD_IMAGE);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Compressed as JPEG at quality 90 straight into the file stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 拍照识别用的图片文件（应用私有目录）
     */
    public static File getPicFile(Context context) {
        // Returns only a path under getFilesDir(); the file is not created here.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * Uri 对应的文件路径：file Uri 直接取路径，content Uri 查询媒体库的 _data 列；取不到时返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the _data column is requested; a provider that does not supply it leaves
                // the index at -1, and the method returns null.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        // The return inside try still runs finally, which closes the cursor.
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // Any exception from the provider, including a refused permission, ends in null.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 读取 Uri 的全部内容，失败时返回 null
     */
    public static byte[] readUriBytes(Context context, Uri uri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider cannot open the Uri.
            if (is == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks into memory, so the whole content must fit in the heap.
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Uri 的最后一段路径，作为文件名
     */
    public static String getLastPathSegment(Uri uri) {
        // Null when the Uri has no path segments.
        return uri.getLastPathSegment();
    }
}
