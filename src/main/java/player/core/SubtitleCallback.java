/*
 * Receives SubtitleCue objects; MediaPlayerWrapper delivers one for each timed-text event.
 */
package player.core;

public interface SubtitleCallback {
    void onSubtitle(SubtitleCue cue);
}
