package com.norlelor.sdk.player.interact;

import java.util.List;

/**
 * A choice block of an interactive video as the player SDK shows it: when and how long it shows,
 * its look and its buttons.
 */
public interface InteractBlockInfo {
    String getInteractUIType();

    String getBlockId();

    String getInPlayBlockId();

    int getStartTime();

    int getDuration();

    boolean exeShowAnimation();

    String getImageUrl();

    String getDes();

    String getPlayState();

    List<InteractButtonInfo> getButtonList();

    String getTitle();
}
