package com.ixraren.protocols.datasource;

import com.ixraren.xplayer.DataServiceMgr;

/**
 * What the data service answers a play request with (PlayDataImp): the play xml of the stream
 * handle and its address, or the error. It hears xplayer's DataServiceMgr, which answers with the
 * handle, the xml and the address.
 */
public interface DataCallback extends DataServiceMgr.DataCallback {
    void onGetUrls(long param, long handle, String xml, String url);

    void onException(String errorMsg);

    @Override
    default void onGetUrls(long handle, String playInfo, String url) {
        onGetUrls(0, handle, playInfo, url);
    }
}
