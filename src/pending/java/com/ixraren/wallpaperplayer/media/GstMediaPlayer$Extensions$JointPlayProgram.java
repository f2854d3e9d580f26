package com.ixraren.wallpaperplayer.media;

import com.ixraren.player.core.PlayProgram;

class GstMediaPlayer$Extensions$JointPlayProgram extends PlayProgram {
    /**
     * Wraps the joined sseg source with its total duration and the cumulative offsets between
     * segments.
     */
    GstMediaPlayer$Extensions$JointPlayProgram(String url, int duration, int[] timeEvent) {
        setProp(PROP_TITLE, "Segments");
        setProp(PROP_PLAY_URL, url);
        setProp(PROP_MINE_TYPE, "joint/*");
        setProp(PROP_DURATION, Integer.valueOf(duration));
        setProp(PROP_TIME_EVENT, timeEvent);
    }
}
