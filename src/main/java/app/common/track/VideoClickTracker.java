/*
 * Records video play clicks. Each call builds an ID from "vedio_click" and the current millisecond
 * time, keeps it and the package or ID in two shared static lists, and reports the click through
 * StatisticsApi.sendSkeletonAdd. Both methods are synchronized on the class, so the lists are
 * appended by one call at a time. startDetailVideo also sends an analytics event and a watch
 * report under the same ID.
 */
package app.common.track;

import com.tv.wellavex.TV_application;

import app.net.ApiRequests;
import app.net.LoggingCallback;
import app.net.StatisticsApi;

import java.util.ArrayList;
import java.util.List;

public class VideoClickTracker {
    public static final List<String> clickedPackages = new ArrayList<>();
    public static final List<String> pendingIds = new ArrayList<>();

    /**
     * 记录一次视频点击
     */
    public static synchronized void startVideo(String packageOrId, String cover, int pageType) {
        try {
            // 生成唯一 ID
            String skeletonId = "vedio_click" + System.currentTimeMillis();
            // The ID is kept before sending, so it stays in pendingIds even if the send throws.
            pendingIds.add(skeletonId);

            StatisticsApi.sendSkeletonAdd(
                    TV_application.getInstance(),
                    packageOrId,
                    cover,
                    pageType,
                    skeletonId,
                    new LoggingCallback()
            );

            // Added only after sendSkeletonAdd returns without throwing. Any exception is printed
            // and swallowed, so callers never see it.
            clickedPackages.add(packageOrId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录一次详情页播放点击
     */
    public static synchronized void startDetailVideo(String packageOrId, String cover, int pageType) {
        try {
            String skeletonId = "vedio_click" + System.currentTimeMillis();
            pendingIds.add(skeletonId);

            StatisticsApi.sendSkeletonAdd(
                    TV_application.getInstance(),
                    packageOrId,
                    cover,
                    pageType,
                    skeletonId,
                    new LoggingCallback()
            );

            clickedPackages.add(packageOrId);

            // The event and the watch report run only if the click was sent without an exception,
            // and the watch report reuses the same skeletonId, tying it to that click.
            StatsTracker.getInstance().trackEvent("click_detail_play");
            ApiRequests.reportWatch(
                    skeletonId,
                    TV_application.getInstance().userId,
                    packageOrId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
