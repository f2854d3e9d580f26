package com.norlelor.report.sdk.core.upload.config;

/**
 * Marks the classes that hold the report SDK's server addresses.
 */
public interface UrlConfig {
}
