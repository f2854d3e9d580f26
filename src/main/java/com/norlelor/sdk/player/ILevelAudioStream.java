/*
 * Extends IAudioStream with accessors for level, id, front name and front description.
 */
package com.norlelor.sdk.player;

import java.util.List;

public interface ILevelAudioStream extends IAudioStream {
    int getLevel();

    int getId();

    String getFrontName();

    List<String> getFrontDesc();
}
