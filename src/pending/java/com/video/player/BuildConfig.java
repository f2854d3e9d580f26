package com.video.player;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.video.player";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1282;
  public static final String VERSION_NAME = "1.2.8.2";
  public static final boolean IS_LOG = true;
  public static final boolean IS_DOT_LOG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.video.player";
}
