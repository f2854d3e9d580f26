package com.ixraren.ottplayer.external;

public interface IViewDissmissedListener {
    void onViewDissmissed();
}
