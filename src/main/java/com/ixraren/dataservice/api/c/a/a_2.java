package com.ixraren.dataservice.api.c.a;

import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.player.error.NetError;

/** The answer of an EPG video detail request (dataservice.api.a.a_2): the video, or the error. */
public interface a_2 {
    void a(ListVideoBean listVideoBean);

    void a(NetError error);
}
