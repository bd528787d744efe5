package com.braderex.chaapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braderex.chaapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "0.0.8";

  public static final boolean isStagingEnabled = false;
  public static final boolean isLogEnabled = false;
}
