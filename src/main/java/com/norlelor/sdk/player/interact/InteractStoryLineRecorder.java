package com.norlelor.sdk.player.interact;

import com.norlelor.sdk.player.DataConsumer;

import java.util.List;

/**
 * Reads the story line that a viewer has taken through an interactive video.
 */
public interface InteractStoryLineRecorder {
    void getActiveStoryLine(String albumId, String tvId, DataConsumer<List<StoryLineNode>> consumer);
}
