package com.ixraren.framework.tv;

/**
 * Values of PROP_AUDIO_STANDARD. toString gives the same text as name().
 */
public enum TvInput$AudioStandard {

    AUTO("AUTO"),

    BG("BG"),

    DK("DK"),

    I("I"),

    L("L"),

    M("M");

    String mName;

    TvInput$AudioStandard(String name) {
        mName = name;
    }

    @Override
    public final String toString() {
        return mName;
    }

}
