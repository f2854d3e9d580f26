package unnamed;

import video.report.VideoReportManager;

/** The play log of a small video (written from SmallVideoView): VideoReportManager's log of a video. */
public final class PlayRecorder {

    private PlayRecorder() {
    }

    public static void recordPlay(String videoId) {
        VideoReportManager.Companion.getInstance().createLog(videoId);
    }
}
