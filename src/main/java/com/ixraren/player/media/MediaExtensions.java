package com.ixraren.player.media;

import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;

import java.util.Map;

/** What a player engine offers beyond android.media.MediaPlayer. */
public interface MediaExtensions {
    /** The player these extensions belong to; null once it is released. */
    android.media.MediaPlayer getMediaPlayer();

    /** Names of the engine's capabilities, e.g. "com.ixraren.player.SWITCH_SOURCE". */
    String[] getCaps();

    boolean hasCap(String cap);

    /** Shows the player on display; false if display is not ready for this player. */
    boolean setMediaDisplay(MediaDisplay display);

    /** Plays url in place of the current source; sync 1 keeps playing. */
    boolean switchSource(String url, Map<String, String> headers, int sync);

    long getLiveBaseTime();

    /** Names the error type of an {what, extra} error code, and may rewrite the code. */
    String translateError(int[] error);

    void translateInfo(int[] info);

    /** The play info that plays ad inside main, or null when the engine can't join them. */
    PlayInfo joint(PlayPackage pkg, PlayInfo main, PlayInfo ad);
}
