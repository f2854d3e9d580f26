package com.ixraren.ottplayer.entity.play;

public class PlayHandleObj {
}
