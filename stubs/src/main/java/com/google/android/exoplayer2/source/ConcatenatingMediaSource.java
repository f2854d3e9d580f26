package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * A play list of media; the player plays its first one.
 */
public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public ConcatenatingMediaSource(boolean isAtomic, MediaSource... sources) {
        this.sources.addAll(Arrays.asList(sources));
    }

    public void addMediaSource(MediaSource source) {
        sources.add(source);
    }

    /** Removes the media at the index (removeMediaSource). */
    public void b(int index) {
        sources.remove(index);
    }

    /** The number of media (getSize). */
    public int j() {
        return sources.size();
    }

    @Override
    public Uri getUri() {
        return sources.isEmpty() ? null : sources.get(0).getUri();
    }

    @Override
    public boolean isLooping() {
        return !sources.isEmpty() && sources.get(0).isLooping();
    }
}
