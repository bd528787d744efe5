/*
 * Base for screens that capture a photo with the device's camera app and get the result back
 * through onActivityResult. takePhoto creates a timestamped JPEG under the app's external pictures
 * directory and records its file URI. It then builds a URI the camera app may write to and starts
 * the camera with a request code chosen from the caller's type. Subclasses read outputUri or
 * imageFileUri once the result arrives, which is why both are protected fields set before the
 * camera starts.
 */
package com.braderex.chaapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.braderex.common.util.LogHelper;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseSelectPhotoActivity extends BaseActivity {

    /**
     * Must equal the authority of a FileProvider declared for this app; getUriForFile throws
     * IllegalArgumentException otherwise.
     */
    protected static final String FILE_PROVIDER_AUTHORITY = "com.braderex.chaapp.fileprovider";

    /**
     * takePhoto maps type 0 to code 3, type 1 to code 6 and every other type to code 1, so
     * onActivityResult can tell which slot the photo was for.
     */
    protected final int requestCodeDefault = 1;

    protected final int requestCodeFirst = 3;

    protected final int requestCodeSecond = 6;

    /**
     * Not final, unlike the codes above, so a subclass can assign its own values.
     */
    protected  int requestCodeAlbum = 2;

    protected  int requestCodeExtra = 4;


    /**
     * Set to a content URI on API 24 and later and a file URI before that; it is where the camera
     * app writes the picture.
     */
    protected Uri outputUri;
    protected Uri imageFileUri;

    protected void takePhoto(int type) {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有相机应用来处理意图
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            // 创建File来存储图像
            File photoFile = createImageFile();
            // This runs before the null check below and is skipped when createImageFile fails.
            if (photoFile != null) {
                imageFileUri = Uri.fromFile(photoFile);
            }
            LogHelper.logDebug("takePhoto: uriFromFile " + imageFileUri);
            // 继续仅当文件成功创建
            if (photoFile != null) {

                // From API 24, passing a file URI to another app throws FileUriExposedException,
                // so the camera gets a content URI through FileProvider instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0 适配获取 uri，公开使用的 File 不允许提供给其他 APP 使用
                    outputUri = FileProvider.getUriForFile(
                            this,
                            FILE_PROVIDER_AUTHORITY,
                            photoFile);
                } else {
                    outputUri = Uri.fromFile(photoFile);
                }

                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri); // 设置拍照输出位置

                // Any exception while starting the camera, such as a refused permission, ends in a
                // toast instead of a crash.
                try {
                    if (type == 0) {
                        startActivityForResult(takePhotoIntent, requestCodeFirst);
                    } else if (type == 1) {
                        startActivityForResult(takePhotoIntent, requestCodeSecond);
                    } else {
                        startActivityForResult(takePhotoIntent, requestCodeDefault);
                    }
                } catch (Exception e) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请打开相机权限");
                }
            }
        }
    }

    /**
     * 创建一个图片文件，失败时返回 null
     */
    private File createImageFile() {
        // 创建一个具有唯一性的图片文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile adds random characters after this prefix, so two photos taken in the same
        // second still get distinct names.
        String imageFileName = timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* 前缀 */
                    ".jpg",         /* 后缀 */
                    storageDir      /* 文件夹 */
            );
        } catch (IOException e) {
            // On failure image stays null, and takePhoto then does nothing.
            e.printStackTrace();
        }
        return image;
    }

}
