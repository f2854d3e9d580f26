package com.ixraren.ottplayer.external;

import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;

public interface IPlayInfoChangeListener {
    void onLoadingInfoChange(LoadingVideoInfo info);
}
