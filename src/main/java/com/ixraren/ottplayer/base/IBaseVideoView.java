package com.ixraren.ottplayer.base;

import android.view.View;

import com.ixraren.protocols.iplayer.IResizeModeView;
import com.ixraren.xplayer.entity.InnerLogoObj;

/** The player view the newer engine's controller draws into and shows its overlays on. */
public interface IBaseVideoView {
    View getSelf();

    IResizeModeView getPlayerView();

    void removeSurface();

    void resetSurface();

    void initH5Player(String url);

    void finishNatantAdPlay();

    void showNatantAd();

    void setLogoCoverData(InnerLogoObj innerLogoObj);

    void setLogoCoverWithId(String logoId, String imageCode);

    void getVodInnerLogoUrl(String imageCode);
}
