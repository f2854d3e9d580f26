package com.ixraren.ottplayer.player.interfaces;

public interface KeyEventListener {
}
