package com.norlelor.sdk.player;

/**
 * Provide the version description of SDK.
 */
public class Build {

    /**
     * head version of dynamic sdk.
     */
    public static final String HEADER_VERSION = "2.1403.1";

    /**
     * commit version of dynamic sdk code.
     */
    public static final String COMMIT_VERSION = "250625";

    /**
     * type of jar.
     */
    public static final int BUILD_TYPE_JAR = 0;
    
    /**
     * type of apk.
     */
    public static final int BUILD_TYPE_APK = 1;
    
    /**
     * type of dynamic sdk.
     */
    public static final int BUILD_TYPE = BUILD_TYPE_APK;
    
    /**
     * Provide the version description of SDK.
     */
    public static String getVersion() {
        // Joins with a dot: "2.1403.1" + "." + "250625" gives "2.1403.1.250625".
        return HEADER_VERSION + "." + COMMIT_VERSION;
    }
    
    /**
     * Provide the build type of SDK.
     * 
     * <br>I. jar type
     * <br>II. apk type
     */
    public static int getBuildType() {
        // Always 1 (BUILD_TYPE_APK). Callers that read the constant directly get it inlined at
        // compile time.
        return BUILD_TYPE;
    }
}
