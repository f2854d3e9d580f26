/*
 * SubtitleData subtype adding nothing; MediaPlayerWrapper fills type, times and UTF-8 data.
 */
package player.core;

import com.dalsaria.media.player.subtitle.SubtitleData;

public class SubtitleCue extends SubtitleData {
}
