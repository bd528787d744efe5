package com.braderex.chaapp.ui.constant;

import android.os.Environment;

public class AppConstants {
  /**
   * Every path below is built on this root on external storage, and it is computed once, when the
   * class is first loaded.
   */
  public static final String appRootDir =
      Environment.getExternalStorageDirectory() + "/com.braderex.chaapp";
  public static final String cacheDir = appRootDir + "/cache";

  public static final String photoDir = appRootDir + "/photo";
  public static final String pictureDir = appRootDir + "/picture";

  public static final String chatDir = photoDir + "/chat";
  public static final String uploadDir = photoDir + "/upload";

  public static final String headDir = pictureDir + "/head";
  public static final String downDir = pictureDir + "/down";

  /**
   * Camera shots: file-name prefix relative to external storage (the upload folder of photoDir);
   * callers append a timestamp and ".jpg".
   */
  public static final String IMAGE_PATH = "com.braderex.chaapp/photo/upload/";
  public static final String IMAGE_DIR = IMAGE_PATH;
  public static final String FILE_PREFIX = IMAGE_PATH;
  public static final String PHOTO_PATH_PREFIX = IMAGE_PATH;

  /**
   * 微信支付结果：1 表示微信返回支付成功，页面读取后清零
   */
  public static int wxPayStatus = 0;
}
