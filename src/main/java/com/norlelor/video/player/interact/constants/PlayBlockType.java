/*
 * Lists two play block kinds, mid and video.
 */
package com.norlelor.video.player.interact.constants;

public enum PlayBlockType
{
  PLAY_BLOCK_TYPE_MID, PLAY_BLOCK_TYPE_VIDEO;
}
