/*
 * Static helpers that start image-related activities and load images. startCamera and
 * startPhotoPicker each have an Activity form and a Fragment form, and the result returns to
 * whichever object called startActivityForResult. When 0 is passed as the request code, they use
 * REQUEST_CAMERA or REQUEST_PHOTO instead. startCrop sends an image URI to a crop activity. The
 * remaining methods turn a URL or a Base64 string into a Drawable or Bitmap and return null on
 * failure.
 */
package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;

import com.braderex.chaapp.ui.photo.PhotoActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PhotoUtils {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_PHOTO = 1002;
    /**
     * Keys under which startPhotoPicker stores maxNum and the pre-selected path list on the intent
     * for PhotoActivity.
     */
    public static final String EXTRA_MAX_NUMBER = "intent_max_number";
    public static final String EXTRA_PATH_LIST = "pathList";

    /**
     * Must equal the authority of a FileProvider declared in the manifest, and the capture file
     * must sit under one of that provider's configured paths; otherwise FileProvider.getUriForFile
     * throws IllegalArgumentException.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.braderex.chaapp.fileprovider";

    /**
     * 启动相机
     */
    public static void startCamera(Activity activity, File file, int requestCode) {
        // A request code of 0 falls back to REQUEST_CAMERA (1001). The file needs a parent
        // directory: only that directory is created here, and the camera app writes the image into
        // the file named by EXTRA_OUTPUT.
        if (requestCode == 0) {
            requestCode = REQUEST_CAMERA;
        }
        Intent intent = new Intent();
        // 判断文件是否存在,不存在就创建文件夹
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri uri;
        // 适配Android 7.0文件权限,通过FileProvider内容提供者来访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 设置临时的读权限
        } else {
            uri = Uri.fromFile(file);//获取文件路径
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//指定系统相机输出的路径
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCamera(Fragment fragment, Context context, File file, int requestCode) {
        if (requestCode == 0) {
            requestCode = REQUEST_CAMERA;
        }
        Intent intent = new Intent();
        // 判断文件是否存在,不存在就创建文件夹
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri uri;
        // 适配Android 7.0文件权限,通过FileProvider内容提供者来访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the context argument for the provider lookup, while the fragment receives the
            // result in its own onActivityResult.
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 设置临时的读权限
        } else {
            uri = Uri.fromFile(file);//获取文件路径
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//指定系统相机输出的路径
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动相册选图
     */
    public static void startPhotoPicker(Activity activity, ArrayList<String> selectPath, int maxNum, int requestCode) {
        if (requestCode == 0) {
            requestCode = REQUEST_PHOTO;
        }
        // A null list becomes an empty one so the path-list extra is always present. The ArrayList
        // goes through putExtra's Serializable overload.
        if (null == selectPath) {
            selectPath = new ArrayList<>();
        }
        Intent intent = new Intent();
        intent.setClass(activity, PhotoActivity.class);
        intent.putExtra(EXTRA_PATH_LIST, selectPath);
        intent.putExtra(EXTRA_MAX_NUMBER, maxNum);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPhotoPicker(Fragment fragment, Context context, ArrayList<String> selectPath, int maxNum, int requestCode) {
        if (requestCode == 0) {
            requestCode = REQUEST_PHOTO;
        }
        if (null == selectPath) {
            selectPath = new ArrayList<>();
        }
        Intent intent = new Intent();
        intent.setClass(context, PhotoActivity.class);
        intent.putExtra(EXTRA_PATH_LIST, selectPath);
        intent.putExtra(EXTRA_MAX_NUMBER, maxNum);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动裁剪
     */
    public static void startCrop(Activity activity, Uri uri, int requestCode, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect extras are sent only when both values are nonzero; passing 0 for either
        // leaves both out.
        if (aspectX != 0 && aspectY != 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // Requests the cropped image as data in the returned intent.
        intent.putExtra("return-data", true);

        activity.startActivityForResult(intent, requestCode);
    }

    public static Drawable loadDrawableFromUrl(String path) {
        Drawable drawable = null;
        try {
            // Blocks while the stream is fetched, so this has to run off the main thread, where
            // Android throws NetworkOnMainThreadException for network access.
            drawable = Drawable.createFromStream(
                    new URL(path).openStream(),
                    null);
        } catch (IOException e) {
            // String.valueOf turns a null message into the text "null" before logging.
            Log.d("skythinking", String.valueOf(e.getMessage()));
        }
        if (drawable == null) {
            Log.d("skythinking", "null drawable");
        } else {
            Log.d("skythinking", "not null drawable");
        }

        return drawable;
    }

    public static Bitmap decodeBase64(String s) {
        try {
            // Any failure, from malformed Base64 to bytes that do not decode as an image, ends in
            // a null return, since decodeByteArray also returns null for undecodable data.
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadBitmapFromUrl(String path) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            // The cast assumes an HTTP or HTTPS URL; any other scheme throws ClassCastException,
            // which the catch turns into a null result. getContentLength is -1 when the server
            // sends no length, which selects the default buffer size; a length of 20000 gives a
            // 20000-byte buffer.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();

            InputStream inputStream = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bufferedInputStream = length > 0
                    ? new BufferedInputStream(inputStream, length)
                    : new BufferedInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // Errors are only printed, and the method then returns the bitmap as it stands, which
            // is null if decoding never completed.
            e.printStackTrace();
        }
        return bitmap;
    }


}
