package com.ixraren.dataservice.epg.data.loader;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;

/** The EPG data loader: each request goes through its reader. */
public interface IVideoLoader {
    void getOTTliveIdData(String sourceId, String channelKey, String programId, String version, RemoteDataReaderListener listener);
}
