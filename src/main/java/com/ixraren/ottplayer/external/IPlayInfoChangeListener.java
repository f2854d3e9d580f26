package com.ixraren.ottplayer.external;

import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.protocols.databean.VideoProps;

public interface IPlayInfoChangeListener {
    void onLoadingInfoChange(LoadingVideoInfo info);

    /** What the newer engine's statistics know of the play (the carousel channel's change, ...). */
    void onPlayInfoChange(VideoProps props);
}
