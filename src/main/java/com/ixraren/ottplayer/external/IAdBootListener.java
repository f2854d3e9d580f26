package com.ixraren.ottplayer.external;

/** Boot (pre-roll) ad progress, reported to the player views. */
public interface IAdBootListener {
    void isBootAdExist(boolean exist);

    void bootAdStarted();

    void bootAdcountDown(int countDown, int total);

    void bootAdFinished();

    void bootAdSkip();

    void bootAdPause();

    void bootAdError();
}
