/*
 * Fixed values for the analytics code: a log tag, platform and version strings, millisecond time
 * spans, log size limits and log endpoint strings.
 */
package com.umeng.analytics;

public class AnalyticsConstants
{
  public static final String LOG_TAG = "MobclickAgent";

  public static final String PLATFORM = "Android";

  /**
   * 60 * 60 * 1000 milliseconds; ONE_DAY_MILLIS below is 24 times this.
   */
  public static final long ONE_HOUR_MILLIS = 3600000L;

  public static final long ONE_DAY_MILLIS = 86400000L;

  public static final String SDK_VERSION = "5.6.1";

  public static final String SDK_VERSION_FULL = "5.6.1.0";

  public static final String OS = "Android";

  public static final boolean DEBUG_MODE = false;

  public static final int MIN_LOG_SIZE = 32;

  public static final int MAX_LOG_SIZE = 64;

  public static final int LOG_BUFFER_SIZE = 64;

  public static final String[] LOG_ENDPOINTS = { "http://alog.umeng.com/app_logs", "http://alog.umeng.co/app_logs" };
}
