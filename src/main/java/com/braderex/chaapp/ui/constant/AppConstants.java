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
}
