package com.ixraren.ottplayer.ui.Interface;

public interface IPlaySetting {
}
