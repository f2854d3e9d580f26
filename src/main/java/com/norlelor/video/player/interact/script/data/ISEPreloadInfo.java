/*
 * What a preloaded block exposes; ISEPlayBlock implements it.
 */
package com.norlelor.video.player.interact.script.data;

public interface ISEPreloadInfo {

    String getFileName();
    
    String getBlockId();

    int getPreloadTime();

}
