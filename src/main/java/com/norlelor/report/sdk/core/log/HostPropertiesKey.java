package com.norlelor.report.sdk.core.log;

/**
 * The host's properties a tracker form carries, asked from ILogListener.getHostProperties.
 */
public enum HostPropertiesKey {
    VERSIONCODE, HARDINFO, UUID, MAC
}
