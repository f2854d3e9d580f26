package com.dalsaria.zenith.library.provider.util.analytics;

/** The analytics app key. */
public class AnalyticsID {
    private final String keyString;

    public AnalyticsID(String keyString) {
        this.keyString = keyString;
    }

    public String getKeyString() {
        return keyString;
    }
}
