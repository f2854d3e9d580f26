/*
 * Contract for fetching play information for one video, with the outcome delivered through the
 * given VideoListCallback.
 */
package com.ixraren.ottplayer.api.video.callback;

import com.ixraren.ottplayer.api.listvideo.VideoListCallback;

public interface PlayInfoRequester {

    void requestPlayInfo(String gslbCode, String decode,
                         String vvid, String cn,
                         String token, String definition, VideoListCallback callback);
}
