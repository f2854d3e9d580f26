package com.ixraren.ottplayer.base;

public interface ILiveVideoView {
}
