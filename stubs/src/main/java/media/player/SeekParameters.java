package media.player;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * (ExoPlayer's SeekParameters, relocated: d_4 is the default, an exact seek.)
 */
public class SeekParameters {
    public static final SeekParameters d_4 = new SeekParameters();
}
