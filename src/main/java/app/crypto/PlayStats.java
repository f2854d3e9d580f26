package app.crypto;

import java.util.UUID;

/**
 * The current playback session that the statistics reports describe: which video plays, from
 * where, and its state ("1" playing, "2" stopped). Players set the fields; reset clears them when
 * a session ends.
 */
public final class PlayStats {

    public static final PlayStats INSTANCE = new PlayStats();

    public static String sessionId = "";
    public static String eventSessionId = "";
    public static String uuid = "";
    public static String playState = "";
    public static String playStatus = "";
    public static String playtype = "";
    public static String mode = "";
    public static String statsType = "";
    public static String source = "";
    public static String sourceType = "";
    public static String cid = "";
    public static String albumId = "";
    public static String videoId = "";
    public static String videoType = "";
    public static String videoName = "";
    public static String videoDuration = "";
    public static String duration = "";
    public static String episode = "";
    public static String playEpisode = "";
    public static String contentId = "";
    public static String contentName = "";
    public static String searchKey = "";
    public static String searchKeyword = "";
    public static String filterWord = "";
    public static String filterText = "";

    public static PlayStats getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new session: clears the fields and gives the session new ids.
     */
    public static void init() {
        reset();
        sessionId = UUID.randomUUID().toString();
        uuid = UUID.randomUUID().toString();
    }

    public static void reset() {
        sessionId = eventSessionId = uuid = playState = playStatus = playtype = mode = statsType = "";
        source = sourceType = cid = albumId = videoId = videoType = videoName = videoDuration = "";
        duration = episode = playEpisode = contentId = contentName = "";
        searchKey = searchKeyword = filterWord = filterText = "";
    }
}
