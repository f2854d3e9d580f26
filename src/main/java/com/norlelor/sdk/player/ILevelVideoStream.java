/*
 * Extends IVideoStream with accessors for level, id, names and descriptions, gear values, int
 * codes, config vip types, a br list and a certificate flag.
 */
package com.norlelor.sdk.player;

import java.util.List;

public interface ILevelVideoStream extends IVideoStream{
    int getLevel();

    int getId();

    String getFrontName();

    String getFrontNameAbbr();

    String getBidNameAbbr();

    List<String> getFrontDesc();

    int getDefaultGear();

    int getMemoryGear();

    int getItemType();

    int getCombinationType();

    int getDialogType();

    int getAnimType();

    int getAudioTipType();

    List<Integer> getConfigVipTypes();

    List<Integer> getBrList();

    boolean isVideoCertificate();
}
