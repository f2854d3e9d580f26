package unnamed;

/**
 * A small video's address as the player takes it (written from SmallVideoView): the server's
 * small-video list gives playable addresses, so the address is handed on as it is.
 */
public final class VideoUrlParser {

    private VideoUrlParser() {
    }

    public static String parse(String video) {
        return video;
    }

    // The older short-video tab's players (ShortVideoTopView): a small video's address as it is; a short
    // video's address signed, as the app signs media addresses (ApiRequest.signUrl: valid for expires ms from now)
    public static String resolve(String video) {
        return parse(video);
    }

    public static String resolveWithTime(long expires, long now, String video) {
        return app.net.ApiRequest.signUrl(expires, now, video);
    }
}
