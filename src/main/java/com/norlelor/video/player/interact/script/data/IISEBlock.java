/*
 * Shared contract for script blocks: an id, a type (1 for ISEInteractBlock, 2 for ISEPlayBlock)
 * and player action codes 0 to 3.
 */
package com.norlelor.video.player.interact.script.data;

public interface IISEBlock {

    int PLAYER_ACTION_UNKOWN = 0; //未知命令

    int PLAYER_ACTION_PLAY = 1; //播放命令

    int PLAYER_ACTION_PAUSE = 2; //暂停命令
    
    int PLAYER_ACTION_STOP = 3; //停止命令

    int BLOCK_TYPE_INTERACT = 1;

    int BLOCK_TYPE_PLAY = 2;

    String getBlockId();

    int getBlockType();

}
