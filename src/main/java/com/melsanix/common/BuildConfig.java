package com.melsanix.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.melsanix.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1303;
    public static final String VERSION_NAME = "1.3.0.3";
    public static final String SECRET = "YOUR_SECRET_HERE";
    public static final int LOG_VERSION_CODE = 1303;
    public static final String LOG_VERSION_NAME = "1.3.0.3";
    public static final String API_HOST = "api.example";
    public static final String API_URL = "http://api.example";
    public static final String BESTV_HOST = "partner.example";
    public static final String BESTV_URL = "http://partner.example";
    public static final String RECORDER_URL = "http://api.example";
    public static final String LOG_API_URL = "http://partner.example";
    public static final String WATER_MARK_API_URL = "http://gray.example";
    public static final String DEBUG_API_URL = "http://test.example";
    public static final String DEBUG_API_HOST = "test.example";
    public static final String DEBUG_LOG_API_URL = "http://test.example";
    public static final String DEBUG_BESTV_HOST = "test.example";
    public static final String DEBUG_BESTV_URL = "http://test.example";
    public static final String DEBUG_WATER_MARK_API_URL = "http://test.example";
    public static final String PLATFORM = "dalsaria";
    public static final int OS = 15;
    public static final boolean IS_LOG = true;
    public static final boolean IS_DOT_LOG = false;
    public static final boolean REALT_IMEUP_LOG = false;

    @Deprecated
    public static final String APPLICATION_ID = "com.melsanix.common";
}
