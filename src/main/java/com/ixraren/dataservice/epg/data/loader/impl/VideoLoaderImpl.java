package com.ixraren.dataservice.epg.data.loader.impl;

import com.ixraren.dataservice.epg.data.loader.IVideoLoader;
import com.ixraren.dataservice.epg.data.remote.OTTSdkLiveIdReader;
import com.ixraren.dataservice.epg.data.remote.SNCarouselProgramListReader;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;

import java.util.HashMap;

/** Hands each EPG request to its reader, with the parameters under the names the reader reads. */
public class VideoLoaderImpl implements IVideoLoader {
    @Override
    public void getOTTliveIdData(String sourceId, String channelKey, String programId, String version, RemoteDataReaderListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ottepg_source_id", sourceId);
        params.put("ottepg_channel_key", channelKey);
        params.put("ottepg_live_program_id", programId);
        params.put("ottepg_version", version);
        OTTSdkLiveIdReader reader = new OTTSdkLiveIdReader();
        reader.setQueryParams(params);
        reader.queryData(listener);
    }

    /** The SN carousel's program lists of a product line (SNCarouselProgramListReader). */
    public void getSNCarouselProgramList(String productLineId, String version, String ssgwChannel, String appver, String channelId, RemoteDataReaderListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sn_productLineId", productLineId);
        params.put("sn_version", version);
        params.put("sn_ssgwChannel", ssgwChannel);
        if (appver != null) {
            params.put("appver", appver);
        }
        if (channelId != null) {
            params.put("channel_id", channelId);
        }
        SNCarouselProgramListReader reader = new SNCarouselProgramListReader();
        reader.setQueryParams(params);
        reader.queryData(listener);
    }
}
