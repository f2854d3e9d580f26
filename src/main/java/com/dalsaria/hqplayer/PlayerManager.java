package com.dalsaria.hqplayer;

import android.graphics.Bitmap;
import android.view.View;

import dalsaria.player.hqplayer.core.MediaPlayer2;

/**
 * Holds what one player screen hands on to the next: the cover picture shown while a player
 * starts, and the view and player that a screen keeps playing when it closes.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private Bitmap coverBitmap;
    private View keptView;
    private MediaPlayer2 keptPlayer;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** The cover picture handed on; null when none is. */
    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void releaseCoverBitmap() {
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
        }
        coverBitmap = null;
    }

    /** Keeps the view's player (the screen closes and its caller goes on with it). */
    public void keepPlayer(View view, MediaPlayer2 player) {
        keptView = view;
        keptPlayer = player;
    }
}
