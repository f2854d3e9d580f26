package com.ixraren.framework.tv;

/**
 * Values of PROP_TYPE. getAnalogTv and getDigitalTv search for ATV and DTV.
 */
public enum TvInput$Type {

    ATV,

    DTV,

    AV,

    HDMI,

    COMPONENT,

    VGA,

    MEDIA;

}
