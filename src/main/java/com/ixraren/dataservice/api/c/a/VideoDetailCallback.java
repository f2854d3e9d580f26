package com.ixraren.dataservice.api.c.a;

import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.player.error.NetError;

/** The answer of an EPG video detail request (dataservice.api.a.VideoDetailRequest): the video, or the error. */
public interface VideoDetailCallback {
    void a(ListVideoBean listVideoBean);

    void a(NetError error);
}
