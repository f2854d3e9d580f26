package com.ixraren.dataservice.api.a;

import com.ixraren.dataservice.epg.data.remote.VideoInfoUpdateReader;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.ottplayer.player.error.Type;

import java.util.HashMap;

/** An EPG video detail request: the video's episodes through VideoInfoUpdateReader. */
public class VideoDetailRequest {
    public void a(String vid, String appid, String appVer, String ppi, String appPlt, String appVerName,
                  final com.ixraren.dataservice.api.c.a.VideoDetailCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("appId", appid);
        if (appVer != null) {
            params.put("appVersion", appVer);
        }
        params.put("ppi", ppi);
        if (appPlt != null) {
            params.put("appplt", appPlt);
        }
        VideoInfoUpdateReader reader = new VideoInfoUpdateReader();
        reader.setQueryParams(params);
        reader.queryData(new RemoteDataReaderListener<ListVideoBean>() {
            @Override
            public void querySucceed(ListVideoBean video, String url) {
                callback.a(video);
            }

            @Override
            public void queryFailed(int code, String msg, String url) {
                NetError error = new NetError();
                error.code_type = Type.TYPE_CONN;
                error.urlEnum = "D1";
                error.code_real = code;
                error.msg = msg;
                error.sourceUrl = url;
                callback.a(error);
            }
        });
    }
}
