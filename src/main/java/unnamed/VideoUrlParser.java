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
}
