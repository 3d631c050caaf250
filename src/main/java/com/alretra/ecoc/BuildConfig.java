package com.alretra.ecoc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.alretra.ecoc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Yingyongbao";
  public static final int VERSION_CODE = 631;
  public static final String VERSION_NAME = "1.12.4";
  // Field from build type: release
  public static final boolean LOG_DEBUG = false;
}
