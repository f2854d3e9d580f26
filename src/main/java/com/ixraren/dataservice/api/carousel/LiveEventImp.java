package com.ixraren.dataservice.api.carousel;

import com.ixraren.dataservice.api.carousel.contract.LiveEventInfoCallback;
import com.ixraren.dataservice.epg.data.remote.LiveEventReader;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.ottplayer.player.error.Type;
import com.ixraren.protocols.databean.epg.bean.LiveEventBean;

import java.util.HashMap;

/** Requests a match's live events through LiveEventReader. */
public class LiveEventImp {
    public void getLiveEvent(String matchId, String appver, String channelId, final LiveEventInfoCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("match_id", matchId);
        if (appver != null) {
            params.put("appver", appver);
        }
        if (channelId != null) {
            params.put("channel_id", channelId);
        }
        LiveEventReader reader = new LiveEventReader();
        reader.setQueryParams(params);
        reader.queryData(new RemoteDataReaderListener<LiveEventBean>() {
            @Override
            public void querySucceed(LiveEventBean bean, String response) {
                callback.onSuccess(bean);
            }

            @Override
            public void queryFailed(int code, String msg, String url) {
                NetError error = new NetError();
                error.code_type = Type.TYPE_CONN;
                error.code_real = code;
                error.msg = msg;
                error.sourceUrl = url;
                callback.onFailed(error);
            }
        });
    }
}
