package com.ixraren.player.view;

/** Watches a play's buffering for a PlayInfoForUI (see the wallpaper player's implementation). */
public abstract class PlayBufferingMonitor {
}
