/*
 * Read-only view of player state that the script engine queries: boot and current video and album
 * ids, duration, positions and the current interaction type.
 */
package com.norlelor.video.player.interact.script;

public interface IInteractScriptEngineAdapter {

    String getBootTvId();

    String getBootAlbumId();

    String getCurrentTvId();

    String getCurrentAlbumId();

    int getDuration();

    long getCurrentPosition();

    long getStoppedPosition();

    int getCurrentInteractType();
    
}
