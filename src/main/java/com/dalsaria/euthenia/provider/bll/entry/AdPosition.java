package com.dalsaria.euthenia.provider.bll.entry;

/**
 * The ad positions of the SDK; the id is the "adposition" value the ad server and the database
 * use.
 */
public enum AdPosition {
    SPLASH(1),
    AD_EXIT(2),
    SCREEN_SAVER(3),
    VIDEO_PRE(4),
    VIDEO_PAUSE(5),
    VIDEO_FLOAT(6);

    private final int id;

    AdPosition(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
