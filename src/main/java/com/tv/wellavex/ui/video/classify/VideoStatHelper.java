package com.tv.wellavex.ui.video.classify;

import com.tv.wellavex.statistics.StatisticsHttpManager;

/**
 * The classify page's show record: VideosActivity records one when its page is built and one more
 * when the first nav entry is a short-play source ("77"); each goes out as an exposure of the page
 * "dbys_sec_nav", like the page's item reports.
 */
public final class VideoStatHelper {

    private VideoStatHelper() {
    }

    public static void record() {
        StatisticsHttpManager.getInstance().reportExposure("dbys_sec_nav", System.currentTimeMillis(), null);
    }
}
