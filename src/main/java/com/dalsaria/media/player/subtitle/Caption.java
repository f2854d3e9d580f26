package com.dalsaria.media.player.subtitle;

/**
 * Internal representation of a caption between two time points.
 */
public class Caption {
    /** The time point the caption starts */
    public Time start;

    /** The time point the caption ends */
    public Time end;

    /** The raw content of the caption */
    public String rawContent = "";

    /** The content of the caption */
    public String content = "";

    public Style style;
    public Region region;

    /**
     * Prints the style's iD, or null when no style is set. Region is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "Caption{" + start + ".." + end + ", " +
                (style != null ? style.iD : null) + ", " + region +
                ": " + content + '}';
    }
}
