package com.norlelor.sdk.player.interact;

/**
 * A button of an interactive video's choice block as the player SDK shows it.
 */
public interface InteractButtonInfo {
    String getId();

    String getText();

    boolean isDefaultSelect();

    String getBackImgNormal();

    /** "vip" marks a button for VIP members. */
    String getMarkType();
}
