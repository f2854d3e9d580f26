/*
 * Two parallel arrays of background music, where an entry's file name and its display name share
 * one index, so both arrays must change together.
 */
package app.config2;

public final class BgMusicNames {

    public final static String[] bgFileNames = new String[]{
            "bg_default",
            "bg_vulnerability",
            "bg_the_right_path",
    };

    public final static String[] bgDisplayNames = new String[]{
            "默认音乐",
            "MitiS - Vulnerability",
            "Thomas Greenberg - The Right Path"
    };

}
