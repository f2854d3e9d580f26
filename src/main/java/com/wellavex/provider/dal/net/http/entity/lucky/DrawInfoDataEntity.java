package com.wellavex.provider.dal.net.http.entity.lucky;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.AppDownloadEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DrawInfoDataEntity implements Serializable {

    public List<AppDownloadEntity> app;
    public List<RewardEntity> rewards;
    /** The line of the latest winners that scrolls under the wheel. */
    public String log;

    public List<AppDownloadEntity> getApp() {
        return app;
    }

    public List<RewardEntity> getRewards() {
        return rewards;
    }

    public String getLog() {
        return log;
    }
}
