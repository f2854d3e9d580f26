package com.ixraren.ottplayer.external;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;

public interface IAutoPlayNextListener {
    void onPlayNextVideo(SimpleVideoBean next);
}
