package com.norlelor.report.sdk.core.upload.config;

/**
 * The process-wide upload settings LogRecordConfigUtils keeps.
 */
public class GlobalConfig {
}
