package com.norlelor.sdk.player.interact;

import com.norlelor.sdk.player.DataConsumer;
import com.norlelor.sdk.player.IMedia;

/**
 * Handed in by the app: makes the media of a video that an interactive script names by tvId.
 */
public interface InteractMediaCreator {
    void createInteractiveMedia(String tvId, int interactType, IMedia originMedia, DataConsumer<IMedia> consumer);
}
