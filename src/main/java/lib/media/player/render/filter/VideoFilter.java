package lib.media.player.render.filter;

/** A filter that the GL render path draws each video frame through. */
public interface VideoFilter {

    /** The filter type it was made for. */
    int getType();
}
