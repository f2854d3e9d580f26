/*
 * Deprecated contract to open, close and query external subtitles by playback time.
 */
package com.dalsaria.media.player.subtitle;

@Deprecated
public interface IExternalSubtitleParser {

    int open();
    int open(String url);
    int close();
    ExternalSubtitleParser.ExternalSubtitleInfo getExternalSubtitleInfo(long currentMs);

}
