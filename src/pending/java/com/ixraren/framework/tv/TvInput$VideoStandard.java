package com.ixraren.framework.tv;

/**
 * Values of PROP_VIDEO_STANDARD. toString gives only the family, so it is not unique.
 */
public enum TvInput$VideoStandard {

    AUTO("AUTO"),

    NTSC_443("NTSC"),

    NTSC_M("NTSC"),

    PAL_60("PAL"),

    PAL_BGHI("PAL"),

    PAL_M("PAL"),

    PAL_N("PAL"),

    SECAM("SECAM");

    String mName;

    /**
     * Several constants share one family string, e.g. NTSC_443 and NTSC_M both print "NTSC", so
     * use name() to round-trip through valueOf.
     */
    TvInput$VideoStandard(String name) {
        mName = name;
    }

    @Override
    public final String toString() {
        return mName;
    }

}
