package com.ixraren.ottplayer.player;

public class VodLogicUnit {
}
