package com.norlelor.tvapi.tv3;

import com.norlelor.tvapi.type.PlatformType;

/**
 * The TV API's settings for this process: the partner platform it runs for.
 */
public class TVApiConfig {
    static final TVApiConfig sInstance = new TVApiConfig();
    public volatile PlatformType platformType;

    public static TVApiConfig get() {
        return sInstance;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }
}
