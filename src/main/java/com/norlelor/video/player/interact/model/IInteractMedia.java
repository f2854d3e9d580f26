/*
 * Extends the player's media contract with a URL for the video's poster image.
 */
package com.norlelor.video.player.interact.model;

import com.norlelor.sdk.player.IMedia;

public interface IInteractMedia extends IMedia {
    /**
     * @return 视频海报图url
     */
    String getPosterUrl();
}
