/*
 * Keeps one process-wide GlobalConfig in a public static field, created at class load and
 * replaceable through setGlobalConfig.
 */
package com.norlelor.report.sdk.core.upload.config;

public class LogRecordConfigUtils {

    public static GlobalConfig sConfig = new GlobalConfig();

    public LogRecordConfigUtils() {
    }

    public static GlobalConfig getGlobalConfig() {
        return sConfig;
    }

    public static void setGlobalConfig(GlobalConfig config) {
        sConfig = config;
    }
}
