package unnamed;

import video.report.VideoReportManager;

/** The play log of a small video (written from SmallVideoView): VideoReportManager's log of a video. */
public final class PlayRecorder {

    private PlayRecorder() {
    }

    public static void recordPlay(String videoId) {
        VideoReportManager.Companion.getInstance().createLog(videoId);
    }

    // The older short-video tab's main player (ShortVideoTopView) reports its start and where it stopped
    public static void reportStart(String videoId, String videoUrl, long duration, int startPosition, int videoWidth, int videoHeight) {
        VideoReportManager.Companion.getInstance().recordOnStart(videoId, videoUrl, (int) duration, startPosition);
    }

    public static void reportProgress(String videoId, String videoUrl, long position, long duration, int videoWidth, int videoHeight, int type) {
        VideoReportManager.Companion.getInstance().recordOnStop(videoId, (int) position);
    }
}
