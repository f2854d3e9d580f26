package com.tv.wellavex;

/** The app's build constants (the manifest's package and version). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.tv.wellavex";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
