package com.ixraren.ottplayer.external;

import com.ixraren.playerservice.iplayer.MediaPlayInfo;

public interface IControlProgress {
    void onProgressUpdate(MediaPlayInfo info);
}
