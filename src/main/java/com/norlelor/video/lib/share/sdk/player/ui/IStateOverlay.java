package com.norlelor.video.lib.share.sdk.player.ui;

/**
 * A player overlay that follows the player's state (IViewController is one).
 */
public interface IStateOverlay {
}
