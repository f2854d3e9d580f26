package com.ixraren.framework.tv;

/**
 * Values of PROP_HDMI_EDID_VERSION. EDID_DEFAULT leaves the version unforced.
 */
public enum TvInput$HdmiVersion {
    EDID_DEFAULT,
    EDID_1_4,
    EDID_2_0;
}
