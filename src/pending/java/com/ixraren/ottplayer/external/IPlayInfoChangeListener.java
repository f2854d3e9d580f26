package com.ixraren.ottplayer.external;

public interface IPlayInfoChangeListener {
}
