package com.norlelor.sdk.player.interact;

/**
 * One block of an interactive video's story line as the player SDK shows it: its ids, time,
 * description, type and whether it ends the story.
 */
public interface StoryLineNode {
    String getBlockId();

    String getTvid();

    String getCurrenttime();

    String getDes();

    boolean isEndingBlock();

    String getType();
}
